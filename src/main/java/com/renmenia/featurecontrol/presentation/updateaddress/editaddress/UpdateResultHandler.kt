/*
 * Routes a VerifyAddressResult. A Verified result moves on, either directly or through a biometric
 * prompt. NotEligible logs analytics and shows an inline error, Addresses opens address
 * verification with the returned list, and NoAddresses logs analytics and shows a modal. Progress
 * is hidden on every path.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import android.view.View
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressResult as UpdateResult
import com.renmenia.greendotmobilesdk.StringRes

internal class UpdateResultHandler(
    private val fragment: EditAddressFragment,
) : (UpdateResult) -> Unit {

    override fun invoke(result: UpdateResult) {
        // success is kept so the final hideProgress can skip Verified, whose branch already hid
        // progress first.
        val success = result is UpdateResult.Verified
        when {
            success -> {
                fragment.hideProgress()
                // When the fragment has no context, biometric login counts as disabled and the
                // flow moves on without a prompt.
                val biometricEnabled = fragment.context?.let {
                    fragment.authUtils.value.isBiometricLoginEnabled(it)
                } ?: false
                if (!biometricEnabled) {
                    fragment.navigateToNextStep()
                } else {
                    // A failed prompt goes to ImeActionHandler, and a successful one hands its
                    // token to SecureTokenHandler to submit the password.
                    fragment.authUtils.value.showPrompt(
                        fragment = fragment,
                        failedAction = ImeActionHandler(fragment),
                        successAction = SecureTokenHandler(fragment),
                        tooManyAttempts = true
                    )
                }
            }
            result is UpdateResult.NotEligible -> {
                fragment.addressViewModel.analytics.trackEvent(
                    eventName = "ChangeAddress",
                    type = fragment.titleText,
                    results = "failed",
                    code = "not valid"
                )
                fragment.binding.errorView.visibility = View.VISIBLE
                fragment.binding.errorView.text =
                    fragment.getString(StringRes.address_not_valid_error)
            }
            result is UpdateResult.Addresses -> {
                fragment.navigateToVerifyAddress(result.addresses)
            }
            result is UpdateResult.NoAddresses -> {
                fragment.addressViewModel.analytics.trackEvent(
                    eventName = "ChangeAddress",
                    type = fragment.titleText,
                    results = "failed",
                    code = "address list empty"
                )
                fragment.showModal(
                    message = fragment.getString(StringRes.address_list_empty_error),
                )
            }
        }
        // Result types with no branch in the when still reach this line and hide progress.
        if (!success) fragment.hideProgress()
    }
}
