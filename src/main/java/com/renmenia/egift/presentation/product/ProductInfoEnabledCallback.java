package com.renmenia.egift.presentation.product;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import java.util.List;

/**
 * Recomputes the fragment's amountWithinBalance flag on any watched property change. The flag is true
 * only when every condition holds and the money input is not empty.
 */
public final class ProductInfoEnabledCallback extends Observable.OnPropertyChangedCallback {
    public final EGiftRewardsProductInfoFragment fragment;
    public final List<ObservableBoolean> conditions;

    public ProductInfoEnabledCallback(EGiftRewardsProductInfoFragment fragment, List<? extends ObservableBoolean> conditions) {
        super();
        this.fragment = fragment;
        this.conditions = (List<ObservableBoolean>) conditions;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        // True when every condition is set (or there are none)
        boolean allConditionsMet = true;
        for (ObservableBoolean condition : this.conditions) {
            if (!condition.get()) {
                allConditionsMet = false;
                break;
            }
        }
        // With an empty conditions list, the money input alone decides the flag.
        boolean flag = allConditionsMet && !this.fragment.getBinding().amountInput.getMoney().isZero();
        this.fragment.getAmountWithinBalance().set(flag);
        // Runs after the flag is set, on every change.
        this.fragment.updateAmountHint();
    }
}
