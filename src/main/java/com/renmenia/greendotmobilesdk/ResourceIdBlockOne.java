package com.renmenia.greendotmobilesdk;

/**
 * Compile-time constants, so their values are copied into every class reading them.
 */
public final class ResourceIdBlockOne {
    public static final int firstId = 2130903042;
    public static final int secondId = 2130903052;
    public static final int thirdId = 2130903053;
    public static final int fourthId = 2130903059;

    /** The addresses at which the financial-health web page is left. */
    public static final int financial_health_exit_url = R.array.financial_health_exit_url;
}
