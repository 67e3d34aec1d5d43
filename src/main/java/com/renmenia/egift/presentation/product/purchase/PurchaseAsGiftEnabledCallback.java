/*
 * Recomputes the fragment's observableFlag each time a watched property changes: true only when
 * every supplied ObservableBoolean is true and the fragment reports a valid selection.
 */
package com.renmenia.egift.presentation.product.purchase;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import java.util.List;

public final class PurchaseAsGiftEnabledCallback extends Observable.OnPropertyChangedCallback {
    public final EGiftRewardsPurchaseAsGiftFragment fragment;
    public final List<ObservableBoolean> conditions;

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        // True when every condition is set (or there are none)
        boolean allConditionsMet = true;
        for (ObservableBoolean condition : this.conditions) {
            if (!condition.get()) {
                allConditionsMet = false;
                break;
            }
        }
        // hasValidSelection is called only when all conditions hold, because && short-circuits;
        // e.g. one false condition sets the flag false without consulting the fragment.
        boolean flag = allConditionsMet && this.fragment.hasValidSelection();
        this.fragment.observableFlag.set(flag);
    }

    public PurchaseAsGiftEnabledCallback(EGiftRewardsPurchaseAsGiftFragment fragment, List<? extends ObservableBoolean> conditions) {
        super();
        this.fragment = fragment;
        this.conditions = (List<ObservableBoolean>) conditions;
    }
}
