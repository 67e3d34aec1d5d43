/*
 * Describes what a credit limit picker exposes: the selected amount within a minimum, a maximum
 * and a step, its display text and confirm availability, and a reset. It also gives access to the
 * component's live state and a slot for the dismiss callback.
 */
package com.renmenia.scc.presentation.creditlimit;

import com.renmenia.commonui.bottomdialog.BottomDialogCallback;
import com.renmenia.scc.presentation.creditlimit.component.CreditLimitComponentState;

import org.jetbrains.annotations.NotNull;

public interface CreditLimitState {
    @NotNull
    String getDisplayText();

    int getSelectedLimit();

    int getIncrement();

    int getMaximumLimit();

    int getMinimumLimit();

    boolean isConfirmEnabled();

    void resetLimit();

    CreditLimitComponentState getLimitComponent();

    void setDismissListener(BottomDialogCallback dialogCallback);
}
