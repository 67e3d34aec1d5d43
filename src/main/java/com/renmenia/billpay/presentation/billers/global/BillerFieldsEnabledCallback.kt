/*
 * Recomputes the action button's enabled state whenever an observed property changes. The button
 * is enabled only when every flag in enabledFlags is true and isFormValid also returns true; an
 * empty list counts as all true.
 */
package com.renmenia.billpay.presentation.billers.global

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

internal class BillerFieldsEnabledCallback(
    private val fragment: GlobalBillerInformationFragment,
    val enabledFlags: ArrayList<ObservableBoolean>
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
        fragment.binding.actionButton.apply {
            isEnabled = enabledFlags.all { it.get() } && fragment.isFormValid()
        }
    }
}
