/*
 * Confirm handler for the payment sheet that builds a DoPaymentLoader from the view model's
 * amount, account, date and other-amount flag. It runs the loader through launchWithLiveData into
 * paymentStatusResult with the card update handlers. Before that, it sets bottomDialog, which
 * PaymentFailureHandler later uses to dismiss the sheet.
 */
package com.renmenia.scc.presentation.payment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.Unit

class ConfirmPaymentAction(
    private val dialog: SCCPaymentConfirmSheetDialog
) : () -> Unit {
    override fun invoke() {
        val fragment = dialog.sccFragment
        fragment.bottomDialog = PaymentConfirmDismissListener(dialog)
        val vm = fragment.viewModel
        // With no amount the action ends here, after bottomDialog has already been replaced.
        vm.amount.value ?: return
        val accountId = vm.selectedAccount?.accountIdentifier.orEmpty()
        val date = vm.paymentDate.value ?: Calendar.getInstance()
        // The time part is always written as midnight, followed by the device zone's offset.
        val formattedDate =
            SimpleDateFormat("yyyy-MM-dd'T00:00:00'ZZZZZ", Locale.US).format(date.time)
        val other = vm.isOtherAmount
        val accountType = if (other) "achpull" else "DDABalance"
        val tokenType = if (other) "sccPaymentByAchpull" else "sccPayment"
        // A blank selectedSourceId falls back to the account identifier, which is empty when no
        // account is selected.
        val sourceId = vm.selectedSourceId.ifBlank { accountId }
        val loader = DoPaymentLoader(vm, formattedDate, accountType, sourceId, tokenType)
        vm.launchWithLiveData(
            block = { loader.load() },
            liveData = vm.paymentStatusResult,
            onSuccess = CardUpdateSuccessHandler(vm),
            onError = CardUpdateFailureHandler(vm)
        )
    }
}
