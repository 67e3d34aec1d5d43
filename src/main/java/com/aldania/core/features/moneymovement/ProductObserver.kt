package com.aldania.core.features.moneymovement

import androidx.lifecycle.Observer
import com.aldania.networkcorelib.connections.achpull.data.EligibilityStatus

/** The account's bank transfer eligibility: an account not eligible is told bank transfers are unavailable. */
class ProductObserver(private val fragment: ManageDebitCardsFragment) : Observer<EligibilityStatus?> {
    override fun onChanged(value: EligibilityStatus?) {
        if (value == EligibilityStatus.UnEligibile) fragment.showUnavailableDialog()
    }
}
