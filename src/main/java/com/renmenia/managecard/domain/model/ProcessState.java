/*
 * Lists the three states a process can be in, in progress, completed or not started; each state
 * carries the string resource id of its display text, which getStateDescription returns.
 */
package com.renmenia.managecard.domain.model;

import com.renmenia.greendotmobilesdk.StringRes;

public enum ProcessState {
    IN_PROGRESS(StringRes.stateInProgress),
    COMPLETED(StringRes.stateCompleted),
    NOT_STARTED(StringRes.stateNotStarted);

    private final int stateDescription;

    private ProcessState(int descriptionId) {
        stateDescription = descriptionId;
    }

    public final int getStateDescription() {
        return this.stateDescription;
    }
}
