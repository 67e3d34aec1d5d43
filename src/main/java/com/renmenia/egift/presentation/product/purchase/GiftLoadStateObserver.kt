/*
 * Turns the result of one recipient lookup into the next step of the gift flow. An error records a
 * failed lookup and shows either a specific modal or the generic error dialog. A success with a
 * found account either carries the purchase on to the note screen or, when the account is not
 * normal, records a failure and explains why. It works through the fragment's viewModel,
 * selectedTransactor and purchaseModel and its dialog, progress and navigation helpers.
 */
package com.renmenia.egift.presentation.product.purchase

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.rewards.RewardsFindUserResponse
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.isAccountNumber
import com.renmenia.core.presentation.UiState
import com.renmenia.egift.model.EGiftPurchaseModel
import com.renmenia.egift.model.EGiftTransactorInfo
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

internal class GiftLoadStateObserver(private val fragment: EGiftRewardsPurchaseAsGiftFragment) :
    (UiState<EGiftTransactorInfo>) -> Unit {
    override fun invoke(state: UiState<EGiftTransactorInfo>) {
        with(fragment) {
            // On error, the failure flag comes from whether a contact is selected, and the reason
            // is the first error's description or null. Only error code 90023 gets its own text,
            // formatted with AppConfig.baseUrl; every other error shows the generic dialog. On
            // success with a null findUserResponse, the screen only hides progress and stays put.
            handleUiState(
                uiState = state,
                onErrorState = {
                    viewModel.trackHandleFailure(
                        selectedTransactor != null,
                        it.errorResponse.errors?.firstOrNull()?.description
                    )
                    val message =
                        if (it.containsErrorCode(90023)) getString(
                            StringRes.recipient_lookup_error_text, AppConfig.baseUrl
                        )
                        else null

                    message?.let { txt -> showModal(message = txt) } ?: showGenericErrorDialog(null)
                },
                onSuccess = {

                    hideProgress()
                    it.findUserResponse?.let { response ->
                        if (isNormalAccount(response)) {
                            viewModel.logEvent(
                                "Rewards_Handle",
                                prefix = if (it.recentTransactors != null) "contact name" else "email",
                                eventValue = "success"
                            )
                            // purchaseModel is read once; if it is null, the category item, eGift
                            // and both amounts go into the new model as null. transactorTitleID is
                            // always the looked-up accountID. transactorEmail is that ID only when
                            // it passes isAccountNumber, otherwise the contact's referenceid, or
                            // null when the request carried no contact.
                            val currentModel = purchaseModel
                            /* Category Item, EGift, purchase amount, cashback amount, account identifier,
                             Transactor Name, account ID, and Reference ID */
                            val args = bundleOf(
                                "intent_purchase_detail_key" to EGiftPurchaseModel(
                                    currentModel?.categoryItem,
                                    currentModel?.egift,
                                    currentModel?.purchaseAmount,
                                    currentModel?.cashBackAmount,
                                    it.findUserResponse?.accountidentifier,
                                    buildDisplayName(it.recentTransactors),
                                    transactorTitleID = it.accountID,
                                    transactorEmail = it.accountID
                                        .takeIf { id -> isAccountNumber(id) }
                                        ?: it.recentTransactors?.referenceid
                                )
                            )
                            findNavController().navigate(
                                ViewIds.purchase_note_destination,
                                args
                            )
                        }
                        else {
                            viewModel.trackHandleFailure(it.recentTransactors != null, null)
                            // Only CLOSED and LOCKED have their own message. Any other non-normal
                            // status leaves message null, so the generic error dialog appears
                            // instead.
                            val message = when (response.accountstatus) {
                                RewardsFindUserResponse.AccountStatus.CLOSED.id -> getString(StringRes.account_closed_error_text)
                                RewardsFindUserResponse.AccountStatus.LOCKED.id -> getString(
                                    StringRes.account_locked_error_text
                                )

                                else -> null
                            }
                            message?.let { txt ->
                                showModal(message = txt)
                            } ?:showGenericErrorDialog(null)
                        }

                    }
                }
            )
        }
    }
}
