/*
 * Keeps one mutable transfer event for the lifetime of the view model and sends it through
 * trackEvent when the view model is cleared, unless reported has been set to true. Other code
 * fills the public event object and may set reported, so the event is not sent a second time.
 */
package com.renmenia.debitcardtransfer.logic;

import com.renmenia.core.presentation.BaseViewModel;
import com.renmenia.debitcardtransfer.event.DebitCardTransferReportingEvent;

import org.jetbrains.annotations.NotNull;

public final class DebitCardTransferViewModel extends BaseViewModel {
    @NotNull
    public DebitCardTransferReportingEvent event = new DebitCardTransferReportingEvent();
    /**
     * When true, onCleared skips sending; it starts false, so an event is sent by default.
     */
    public boolean reported;

    @Override
    public final void onCleared() {
        // The base cleanup runs before the event is tracked.
        super.onCleared();
        // Send the collected event unless it has already been reported
        if (!this.reported) {
            DebitCardTransferReportingEvent pendingEvent = this.event;
            this.trackEvent(pendingEvent);
        }
    }
}
