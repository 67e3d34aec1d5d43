/*
 * Enables the fragment's back button on any watched property change, based on the supplied
 * ObservableBoolean conditions and the text in firstInputView.
 */
package com.renmenia.egift.presentation.product.purchase;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import com.renmenia.commonui.components.buttons.BorderlessButton;

import java.util.List;

public final class PurchaseNoteEnabledCallback extends Observable.OnPropertyChangedCallback {
    public final EGiftRewardsPurchaseNoteFragment fragment;
    public final List<ObservableBoolean> conditions;

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {

        BorderlessButton var10000 = this.fragment.getBinding().backButton;
        // True when every condition is set (or there are none)
        boolean allConditionsMet = true;
        for (ObservableBoolean condition : this.conditions) {
            if (!condition.get()) {
                allConditionsMet = false;
                break;
            }
        }
        // Every condition must be true and the input must hold at least two characters; e.g. a
        // one-letter entry keeps the button disabled even when all conditions hold.
        boolean var2 = allConditionsMet
                && this.fragment.getBinding().firstInputView.getText().length() > 0
                && this.fragment.getBinding().firstInputView.getText().length() >= 2;
        var10000.setEnabled(var2);
    }

    /**
     * The list is kept by reference, so later changes to it affect the next check.
     */
    public PurchaseNoteEnabledCallback(EGiftRewardsPurchaseNoteFragment fragment, List<? extends ObservableBoolean> conditions) {
        this.fragment = fragment;
        this.conditions = (List<ObservableBoolean>) conditions;
    }
}
