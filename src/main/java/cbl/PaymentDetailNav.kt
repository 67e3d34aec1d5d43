/*
 * Carries a loan transaction's detail page arguments into and out of a Bundle, names the move from
 * a scheduled payment's detail to the auto-pay page, and answers that page's cancel dialog.
 * CancelDialogListener reads the transaction back through CBLPaymentDetailFragmentArgs.fromBundle,
 * so the page must have been opened with a parcelable under "transaction". It then shows loading
 * and asks the page's view model to cancel by the transaction's token.
 */
package cbl

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cbl.data.response.CBLTransaction
import com.renmenia.creditbuilderloan.model.CBLPaymentInfo
import com.renmenia.creditbuilderloan.ui.CBLPaymentDetailFragment

/** A loan transaction's detail page: the loan's name ([accountData]), the transaction, the loan's payment info. */
class CBLPaymentDetailFragmentArgs(val accountData: String, val transaction: CBLTransaction, val paymentInfo: CBLPaymentInfo?) : NavArgs {
    fun toBundle(): Bundle = bundleOf("accountData" to accountData, "transaction" to transaction, "paymentInfo" to paymentInfo)

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CBLPaymentDetailFragmentArgs {
            // The class loader is set before any parcelable is read so the Bundle can rebuild
            // CBLPaymentInfo; "transaction" is force-unwrapped and throws when absent, while a
            // missing "accountData" becomes an empty string.
            bundle.classLoader = CBLPaymentInfo::class.java.classLoader
            return CBLPaymentDetailFragmentArgs(
                bundle.getString("accountData").orEmpty(), bundle.getParcelable("transaction")!!, bundle.getParcelable("paymentInfo")
            )
        }
    }
}

/** From a scheduled auto-payment's detail to editing the auto-pay. */
class PaymentDetailToCancelAction(private val paymentInfo: CBLPaymentInfo) : NavDirections {
    override val actionId: Int = R.id.action_cbl_payment_detail_to_auto_pay
    override val arguments: Bundle get() = bundleOf("paymentInfo" to paymentInfo)
}

/** The cancel question answered: "Cancel payment" cancels the scheduled payment the page shows. */
class CancelDialogListener(private val fragment: CBLPaymentDetailFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        val transaction = CBLPaymentDetailFragmentArgs.fromBundle(fragment.requireArguments()).transaction
        fragment.showLoading()
        fragment.getViewModel().cancelPayment(transaction.transactiontoken)
    }
}
