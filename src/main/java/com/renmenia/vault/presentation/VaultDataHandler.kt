/*
 * Routes a successful vault fetch after hiding progress. It opens the vault list when vaults
 * exist, and shows an error modal with a care number when InterestOnVault is enabled and SSN
 * attempts are used up. Otherwise it opens the vault start screen. Branches are checked in that
 * order, so existing vaults win over exhausted attempts.
 */
package com.renmenia.vault.presentation

import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.vault.response.VaultsResponse
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel

internal class VaultDataHandler(
    private val fragment: VaultEntranceFragment,
) : (VaultsResponse) -> Unit {
    override fun invoke(data: VaultsResponse) {
        // Progress is hidden before every branch, including the modal one.
        fragment.hideProgress()

        when {
            !data.vaults.isNullOrEmpty() -> {
                fragment.findNavController().navigate(ViewIds.action_to_vault_list)
            }

            // Once the ssn attempt threshold has been reached
            fragment.isFeatureEnabled(
                FeatureKey.InterestOnVault,
                fragment.accountIdentifier,
                false
            ) && (data.ssnMaximumAttemptThreshold - data.ssnValidationAttempt) <= 0 -> {
                // For the check above, a threshold of 3 with 3 attempts gives 0 and 4 attempts
                // gives -1, so both reach this branch. With 2 attempts the result is 1, which
                // falls through to the start screen.
                val theme: ThemeModel = fragment.themeModel
                val fallback = fragment.resources.getString(StringRes.care_phone_number)
                val careResponse = ContactUsUseCase.cachedFaq
                // The cached FAQ care number is used first, then the string resource, then an
                // empty string.
                val carePhoneNumber =
                    if (careResponse != null && careResponse.carePhoneNumber != null) {
                        careResponse.carePhoneNumber
                    } else {
                        fallback
                    } ?: ""

                fragment.activity?.showModalResult(
                    style = ModalStyle.ERROR,
                    title = fragment.getString(StringRes.payat_tax_modal_title),
                    descriptionConfigurator = ModalTextBinder(fragment, carePhoneNumber, theme)
                )
            }

            else -> {
                val navController = fragment.findNavController()
                navController.navigate(ViewIds.action_to_vault_start)
            }
        }
    }
}
