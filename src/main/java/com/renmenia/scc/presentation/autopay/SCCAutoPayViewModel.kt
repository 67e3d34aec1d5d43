/*
 * Holds auto-pay form state on top of SCCPaymentViewModel and turns it into save and cancel
 * requests. Callers set paymentOption, amountString, dayOfMonth and the source, then call
 * validateSaveEnabled, which posts isSaveEnabled. formatDueDate and resetBalanceLabel keep the
 * display LiveData in step with the form. submit and cancelAutoPay hand suspend calls to
 * launchWithLiveData, which reports into autoPayResult or cancelResult.
 */
package com.renmenia.scc.presentation.autopay

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.securedcreditcard.RecurringPayment
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAutoPayResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.GetAccountUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCBalanceInfoUseCase
import com.renmenia.commonapi.domain.usecase.ScraStatusUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.presentation.payment.SCCPaymentViewModel
import com.renmenia.theme.ApplicationProvider
import java.math.BigDecimal
import java.util.Calendar

class SCCAutoPayViewModel(
    accountRepositoryImpl: AccountRepository,
    loadAndStoreLast4PanUseCase: GetAccountUseCase,
    getSCCBalanceInfoUseCase: GetSCCBalanceInfoUseCase,
    getSCCPaymentResourcesUseCase: ScraStatusUseCase,
    sccRepository: SecuredCreditCardRepository,
    achRepository: AchRepository,
    sharedStorage: SharedPrefsStore
) : SCCPaymentViewModel(
    accountRepositoryImpl,
    loadAndStoreLast4PanUseCase,
    getSCCBalanceInfoUseCase,
    getSCCPaymentResourcesUseCase,
    sccRepository,
    achRepository,
    sharedStorage
) {
    var titleRes = MutableLiveData(StringRes.auto_pay_title)

    /**
     * The rule being edited, compared field by field in validateSaveEnabled. While it is null, its
     * payday prints as "null", so an edit form always counts as changed.
     */
    var recurringPayment: RecurringPayment? = null

    init {
        // Created but not kept
        MutableLiveData(false)
    }

    /**
     * Starts on the statement-balance text to match the default paymentOption. It is null when no
     * application is available.
     */
    var balanceLabel: MutableLiveData<String?> =
        MutableLiveData<String?>(ApplicationProvider.getApplication()?.getString(StringRes.auto_pay_statement_balance))
    var paymentOption: String = "statementBalance"

    /**
     * Parsed by BigDecimal here and in doAutoPay, so it must stay a plain decimal string.
     */
    var amountString = "0.00"

    var amountDueText = MutableLiveData<String>("")
    /**
     * Today's day of month with no padding, e.g. "7". Edits compare it with
     * recurringPayment.payday as text.
     */
    var dayOfMonth: String = Calendar.getInstance()[Calendar.DAY_OF_MONTH].toString()

    var autoPayResult = SingleLiveEvent<UiState<SccAutoPayResponse>>()

    /**
     * The bound is inclusive: an amount equal to resolveMaxAmount's result passes.
     */
    fun isAmountWithinDueLimit(): Boolean =
        BigDecimal(amountString) <= SccOtherAmountFragment.resolveMaxAmount(isOtherAmount)

    fun validateSaveEnabled(): Boolean {
        // Other amount needs a value above zero that stays within the limit, so "0.00" fails. Any
        // other non-empty option passes without parsing amountString.
        val isValidAmount = (paymentOption == "otherAmount").let { isOtherAmount ->
            if (isOtherAmount) BigDecimal(amountString) > BigDecimal(0) && isAmountWithinDueLimit() else paymentOption.isNotEmpty()
        }
        // Uses selectedSourceId unless it is blank, then the selected account's identifier; with
        // neither, the source is invalid.
        val isValidSource =
            selectedSourceId.ifBlank { selectedAccount?.accountIdentifier ?: "" }.isNotEmpty()
        // Falls back to today when paymentDate has no value.
        val isValidDate =
            (paymentDate.value ?: Calendar.getInstance())[Calendar.DAY_OF_MONTH].toString().isNotEmpty()
        // In edit mode, payday, label or source must also differ from recurringPayment. Example:
        // payday 15 with dayOfMonth "15", and the same label and source, gives false.
        val isFormValid =
            isValidAmount && isValidSource && isValidDate && (isEdit.value != true ||
                recurringPayment?.payday.toString() != dayOfMonth ||
                recurringPayment?.label != balanceLabel.value ||
                recurringPayment?.sourceaccountidentifier != selectedSourceId)

        // postValue delivers later, so callers that need the answer at once use the return value.
        isSaveEnabled.postValue(isFormValid)
        return isFormValid
    }

    fun formatDueDate(): String {
        var baseNumber = dayOfMonth
        val stringNumber: String = baseNumber
        // toInt throws on an empty or non-numeric dayOfMonth before the suffix checks run.
        val number = stringNumber.toInt()

        // The last digit picks the ordinal, with 11, 12 and 13 taking "th": "1" gives "1st", "22"
        // gives "22nd", "12" gives "12th".
        baseNumber = when {
            stringNumber.last() == '1' && number != 11 -> stringNumber + "st"
            stringNumber.last() == '2' && number != 12 -> stringNumber + "nd"
            stringNumber.last() == '3' && number != 13 -> stringNumber + "rd"
            else -> stringNumber + "th"
        }

        // With no application the suffix is empty, leaving a trailing space, e.g. "21st ".
        val suffix = ApplicationProvider.getApplication()?.getString(StringRes.auto_pay_day_suffix) ?: ""
        val result = "$baseNumber $suffix"

        amountDueText.postValue(result)
        return result

    }

    fun resetBalanceLabel() {
        // Any other option, including otherAmount, gets the statement-balance label.
        when (paymentOption) {
            "currentBalance" -> {
                // Assigning value must happen on the main thread, unlike the postValue calls
                // elsewhere.
                balanceLabel.value =
                    ApplicationProvider.getApplication()?.getString(StringRes.auto_pay_current_balance)

            }

            "minimumPayment" -> {
                balanceLabel.value =
                    ApplicationProvider.getApplication()?.getString(StringRes.auto_pay_minimum_payment)

            }

            else -> {
                balanceLabel.value =
                    ApplicationProvider.getApplication()?.getString(StringRes.auto_pay_statement_balance)

            }
        }
        // Every reset clears the amount, so an other-amount form stays unsaveable until a positive
        // amount is entered.
        amountString = "0.00"
    }

    /**
     * Fills both format arguments of auto_pay_day_label with "1 day".
     */
    var payDayLabel = MutableLiveData<String?>(
        ApplicationProvider.getApplication()?.getString(StringRes.auto_pay_day_label, "1 day", "1 day")
    )

    var isEdit = MutableLiveData(false)
    var isSaveEnabled = MutableLiveData(false)

    val cancelResult = SingleLiveEvent<UiState<SccCancelResponse>>()

    /** The schedule row's state: a linked bank (ACH) source takes its own processing days. */
    val isScheduleDateButtonEnabled = MutableLiveData(true)

    /** Saves the rule (a new one when ruleId is empty) on the card account [accountId]: [autoPayResult]. */
    fun submit(ruleId: String, createDate: String, sourceId: String, sourceType: String, accountId: String) {
        // doAutoPay reads dayOfMonth, amountString and paymentOption only when the block runs.
        // Arguments pass in order, so createDate fills its securityToken parameter and accountId
        // its last one.
        launchWithLiveData(
            block = { doAutoPay(this@SCCAutoPayViewModel, ruleId, createDate, sourceId, sourceType, accountId) },
            liveData = autoPayResult
        )
    }

    /** Turns the card account's auto-pay off as of [cancelDate]: [cancelResult]. */
    fun cancelAutoPay(accountId: String, cancelDate: String) {
        // accountId becomes cancelSccAutoPay's scraId and cancelDate its securityToken.
        launchWithLiveData(
            block = { cancelSccAutoPay(this@SCCAutoPayViewModel, accountId, cancelDate) },
            liveData = cancelResult
        )
    }
}
