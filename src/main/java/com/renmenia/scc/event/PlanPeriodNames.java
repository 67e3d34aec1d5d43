/*
 * Maps a plan period code to its name: 1 gives MONTHLY, 2 gives YEARLY, and any other code throws
 * a NullPointerException.
 */
package com.renmenia.scc.event;

public final class PlanPeriodNames {
    public static String periodName(int period) {
        switch (period) {
            case 1:
                return "MONTHLY";
            case 2:
                return "YEARLY";
        }
        throw null;
    }
}
