/*
 * Runs the confirmation step of a card-to-account transfer. It first asks the transfer repository
 * for a quote and caches the fee and total, then executes the transfer through the transfer use
 * case. Results reach the screen only through the callbacks each suspend function is given, as
 * localized messages or Money values. Error codes are matched against fixed string resources,
 * falling back to a generic message. After each executed transfer it writes the outcome onto the
 * reporting event shared with the parent view model, tracks it, and swaps in a fresh event so the
 * next attempt is reported separately.
 */
package com.renmenia.debitcardtransfer.logic

import com.renmenia.banktransfer.logic.formatAmount
import com.renmenia.commonapi.domain.model.transfer.request.CurrencyCode
import com.renmenia.commonapi.domain.model.transfer.request.FundingSourceType
import com.renmenia.commonapi.domain.model.transfer.request.HandleData
import com.renmenia.commonapi.domain.model.transfer.request.TransferAction
import com.renmenia.commonapi.domain.model.transfer.request.TransferAssessmentRequest
import com.renmenia.commonapi.domain.model.transfer.request.TransferEndpoint
import com.renmenia.commonapi.domain.model.transfer.request.TransferRoute
import com.renmenia.core.data.Money
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.debitcardtransfer.event.DebitCardTransferReportingEvent
import com.renmenia.debitcardtransfer.usecase.DebitCardDoTransferUseCase
import com.renmenia.debitcardtransfer.usecase.DebitCardTransferDependencies
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.ApplicationProvider
import java.math.BigDecimal
import java.util.Locale

/**
 * Holds no transfer state of its own beyond the cached quote. Reporting state lives on
 * activityViewModel, so this class and the parent must agree on when the event is replaced. The
 * dependencies object is used here only for its shared storage and transfer repository.
 */
public class DebitCardTransferVerifyCvvViewModel(
    private val activityViewModel: DebitCardTransferViewModel,
    private val debitCardDoTransferUseCase: DebitCardDoTransferUseCase,
    private val calculateTransferFeeAndAmountUseCase: DebitCardTransferDependencies,
    private val surveyManager: SurveyTracker,
) : BaseViewModel() {

    /**
     * Both quote fields are assigned together, and only after a successful quote. Once both are
     * set, calculateTransferFeeAndTotalAmount returns them without making another request.
     */
    private var transferFee: Money? = null
    private var totalAmount: Money? = null

    /**
     * The caller's onSuccess or onFailure runs before the reporting event is updated, so a
     * callback that reads activityViewModel.event still sees the event for this attempt.
     */
    public suspend fun doDebitCardTransfer(
        fromCard: String,
        amount: BigDecimal,
        toCard: String,
        onSuccess: (successMsg: String) -> Unit,
        onFailure: (errorMsg: String) -> Unit
    ) {
        val result = debitCardDoTransferUseCase(fromCard, toCard, amount)
        if (result is ApiResult.Success) {
            // The survey hook runs only when both the survey and its action are non-null, and only
            // on success.
            surveyManager.cardLinkSurvey?.transferAction?.invoke()
            val successMsg = getLocalizedString(
                StringRes.transfer_success,
                amount.formatAmount(Locale.US, true, 2)
            )
            onSuccess(successMsg)

            // The outcome fields must be set before trackEvent, because trackEvent reads them from
            // the same event object.
            activityViewModel.event.cancelTransfer = false
            activityViewModel.event.results = "success"
            activityViewModel.trackEvent(activityViewModel.event)

            // Start a fresh event of the same type for the next transfer
            activityViewModel.event =
                DebitCardTransferReportingEvent().apply {
                    // Inside apply, activityViewModel.event still refers to the old event, because
                    // the assignment happens only after apply returns. That is how the type is
                    // carried over.
                    type = activityViewModel.event.type
                }
            // Set on both success and failure, so a finished attempt counts as reported whichever
            // way it ended.
            activityViewModel.reported = true
        } else if (result is ApiResult.Failure) {
            // Branches are tried top to bottom. If a failure matches several codes, the earliest
            // one listed here picks the message. For example, a failure carrying 500563 and 500567
            // shows the 500563 text.
            val errorMsg = when {
                result.hasErrorCode(500554) -> getLocalizedString(
                    StringRes.transfer_error_500554,
                )
                result.hasErrorCode(500555) -> getLocalizedString(
                    StringRes.transfer_error_500555,
                )
                result.hasErrorCode(500556) -> getLocalizedString(
                    StringRes.transfer_error_500556,
                )
                result.hasErrorCode(500558) -> getLocalizedString(
                    StringRes.transfer_error_500558,
                )
                result.hasErrorCode(500559) -> getLocalizedString(
                    StringRes.transfer_error_500559,
                )
                result.hasErrorCode(500561) -> getLocalizedString(
                    StringRes.transfer_error_500561,
                )
                result.hasErrorCode(500562) -> getLocalizedString(
                    StringRes.transfer_error_500562,
                )
                result.hasErrorCode(500566) -> getLocalizedString(
                    StringRes.transfer_error_500566,
                )
                result.hasErrorCode(500563) -> getLocalizedString(
                    StringRes.transfer_error_500563,
                )
                result.hasErrorCode(500567) -> getLocalizedString(
                    StringRes.transfer_error_500567,
                )
                result.hasErrorCode(500560) -> getLocalizedString(
                    StringRes.transfer_error_500560,
                )
                result.hasErrorCode(500568) -> getLocalizedString(
                    StringRes.transfer_error_500568,
                )
                result.hasErrorCode(500564) -> getLocalizedString(
                    StringRes.transfer_error_500564,
                )
                result.hasErrorCode(500565) -> getLocalizedString(
                    StringRes.transfer_error_500565,
                )
                else -> getLocalizedString(
                    StringRes.transfer_error_generic,
                )
            }
            onFailure(errorMsg)

            // Only the first error's code is reported, and it may be null when the failure carries
            // no errors. A null code is stored on the event as is.
            val code = result.error.firstError?.code

            activityViewModel.event.cancelTransfer = false
            activityViewModel.event.results = "failed"
            activityViewModel.event.code = code
            activityViewModel.trackEvent(activityViewModel.event)

            // Start a fresh event of the same type for the next transfer
            activityViewModel.event =
                DebitCardTransferReportingEvent().apply {
                    type = activityViewModel.event.type
                }
            activityViewModel.reported = true
        }
    }

    /**
     * Calls exactly one of onResult or onFailure when the quote returns Success or Failure. A
     * cached quote returns at once without a request.
     */
    public suspend fun calculateTransferFeeAndTotalAmount(
        fromCard: String,
        amount: BigDecimal,
        onResult: (Money, Money) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Reuse the fee and total from an earlier assessment
        val transferFee = transferFee
        // The fields are copied into locals because Kotlin cannot smart-cast mutable properties to
        // non-null. The null check below relies on these copies.
        val totalAmount = totalAmount
        if (transferFee != null && totalAmount != null) {
            // onResult returns Unit, so this both reports the cached values and leaves the
            // function.
            return onResult(transferFee, totalAmount)
        }

        // If nothing is stored under this key, or the value is not a String, the empty string
        // becomes both the initiator and the target account identifier.
        val uniqueUser = calculateTransferFeeAndAmountUseCase.sharedStorage.read(
            String::class, "account_identifier", ""
        ) as? String ?: ""
        // The quote is for the card as source and the user's account as target, both in USD, for
        // the full requested amount.
        val result = calculateTransferFeeAndAmountUseCase.transferRepository.getTransferQuote(
            TransferAssessmentRequest(
                transferType = "iftLoad",
                transferAuthorizationType = TransferAction.EXECUTE.id,
                initiator = uniqueUser,
                transferRoute = TransferRoute(
                    transactionAmount = amount,
                    sourceTransferEndPoint = TransferEndpoint(
                        transferEndPointType = FundingSourceType.CARD.id,
                        identifier = fromCard,
                        currency = CurrencyCode.USD.id,
                        handleData = HandleData()
                    ),
                    targetTransferEndPoint = TransferEndpoint(
                        transferEndPointType = FundingSourceType.ACCOUNT.id, //always an account
                        identifier = uniqueUser,
                        currency = CurrencyCode.USD.id,
                        handleData = HandleData()
                    )
                )
            )
        )
        if (result is ApiResult.Success) {
            // Only the first fee entry is used. When the fee list is null or empty, Money receives
            // a null amount.
            val fee = Money(result.value.fees?.firstOrNull()?.amount)
            this.transferFee = fee
            val total = Money(result.value.calculatedTotal)
            this.totalAmount = total
            // The cache is filled before the callback, so a repeat call made from inside onResult
            // already hits the cache.
            onResult(fee, total)
        } else if (result is ApiResult.Failure) {
            val errorMsg = when {
                result.hasErrorCode(300501) -> getLocalizedString(
                    StringRes.fee_error_300501,
                )
                result.hasErrorCode(300502) -> getLocalizedString(
                    StringRes.fee_error_300502,
                )
                result.hasErrorCode(300503) -> getLocalizedString(
                    StringRes.fee_error_300503
                )
                result.hasErrorCode(300504) -> getLocalizedString(
                    StringRes.fee_error_300504
                )
                result.hasErrorCode(300505) -> getLocalizedString(
                    StringRes.fee_error_300505
                )
                result.hasErrorCode(300506) -> getLocalizedString(
                    StringRes.fee_error_300506
                )
                result.hasErrorCode(10014) -> getLocalizedString(
                    StringRes.fee_error_10014
                )
                result.hasErrorCode(10015) -> getLocalizedString(
                    StringRes.fee_error_10015
                )
                result.hasErrorCode(300507) -> getLocalizedString(
                    StringRes.transfer_error_500560
                )
                result.hasErrorCode(300508) -> getLocalizedString(
                    StringRes.fee_error_300508
                )
                result.hasErrorCode(300509) -> getLocalizedString(
                    StringRes.fee_error_300509
                )
                result.hasErrorCode(300510) -> getLocalizedString(
                    StringRes.fee_error_300510
                )
                result.hasErrorCode(300511) -> getLocalizedString(
                    StringRes.fee_error_300511
                )
                result.hasErrorCode(300512) -> getLocalizedString(
                    StringRes.fee_error_300512
                )
                else -> getLocalizedString(
                    StringRes.transfer_error_generic,
                )
            }
            // A failure leaves the cache empty, so the next call sends a new quote request.
            onFailure(errorMsg)
        }

    }

    private fun getLocalizedString(resId: Int, vararg args: Any): String {
        // Returns an empty string when no application is available, so callers may get a blank
        // message rather than an exception.
        return ApplicationProvider.getApplication()?.getString(resId, *args) ?: ""
    }


}
