package df

import android.os.Bundle
import androidx.navigation.NavArgs
import com.renmenia.creditbuilderloan.model.CBLPaymentConfirm

/** The payment outcome page's arguments: the payment as confirmed, with whether it was made. */
class PaymentCompleteArgs(val confirmInfo: CBLPaymentConfirm) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PaymentCompleteArgs {
            bundle.classLoader = CBLPaymentConfirm::class.java.classLoader
            return PaymentCompleteArgs(bundle.getParcelable("confirmInfo")!!)
        }
    }
}
