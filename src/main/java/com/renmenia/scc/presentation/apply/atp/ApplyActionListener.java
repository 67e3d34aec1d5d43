/*
 * Actions the apply screen's buttons trigger; ButtonClickListener calls one per click.
 */
package com.renmenia.scc.presentation.apply.atp;

public interface ApplyActionListener {
    void onApprove();

    void onDecline();

    void onRetry();
}
