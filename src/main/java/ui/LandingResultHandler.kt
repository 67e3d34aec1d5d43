package ui

import androidx.navigation.fragment.findNavController
import com.aldania.core.features.ach.fragment.AchLandingFragment
import com.aldania.networkcorelib.connections.achpull.data.AchPullExternalBankAccountsResponse

/**
 * The linked banks asked again after the link flow reported back: once the customer has a bank the landing
 * (for customers without one) closes, back to Move money, whose bank transfer then opens the transfer page.
 */
class LandingResultHandler(private val fragment: AchLandingFragment) : (AchPullExternalBankAccountsResponse) -> Unit {
    override fun invoke(accounts: AchPullExternalBankAccountsResponse) {
        if (accounts.isResponseSuccessful && (accounts.hasexternalaccounts == true || !accounts.bankaccounts.isNullOrEmpty())) {
            fragment.findNavController().popBackStack()
        }
    }
}
