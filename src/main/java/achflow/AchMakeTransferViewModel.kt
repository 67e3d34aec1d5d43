package achflow

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.achpull.data.BankAccount
import java.math.BigDecimal

/**
 * The bank transfer page's state: the amount typed, the direction (from the checking account to
 * the bank: [isFromCheckSelected], else from the bank into it), the bank picked, the two sides'
 * names as the page shows them, the limits of the direction and whether Continue may go on.
 */
class AchMakeTransferViewModel : ViewModel() {
    val amount = MutableLiveData("")
    val isFromCheckSelected = MutableLiveData(false)
    /** While set, only the side of the checking account (from, or to) can be picked. */
    val isFromCheckEnabled = MutableLiveData(false)
    val isToCheckEnabled = MutableLiveData(false)
    val isContinueEnabled = MutableLiveData(false)
    /** Set when the amount typed is outside the limits (the page then says so). */
    val isContinueDisabled = MutableLiveData(false)
    val balanceError = MutableLiveData<String?>()
    val fromText = MutableLiveData("")
    val toText = MutableLiveData("")
    val lowerLimit = MutableLiveData(BigDecimal.ZERO)
    val upperLimit = MutableLiveData(BigDecimal.ZERO)
    var selectedAccount: BankAccount? = null

    /** Sets the direction and names its two sides: the checking account and the picked bank. */
    fun updateContinue(context: Context, fromCheckSelected: Boolean) {
        isFromCheckSelected.value = fromCheckSelected
        val checking = context.getString(R.string.ach_transfer_checking_account)
        val bank = selectedAccount?.let {
            context.getString(R.string.ach_transfer_bank_account, it.institutionname, it.last4bankaccountnumber)
        } ?: context.getString(R.string.ach_transfer_add_bank)
        fromText.value = if (fromCheckSelected) checking else bank
        toText.value = if (fromCheckSelected) bank else checking
    }

    /** The limits of the direction, as the flow's assessments give them; a balance error is cleared. */
    fun updateLimits(flow: AchFlowViewModel, fromCheckSelected: Boolean) {
        val (lower, upper) = flow.getLimitsFor(fromCheckSelected)
        lowerLimit.value = lower
        upperLimit.value = upper
        balanceError.value = null
    }
}
