package hub

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

/** The hub's navigation arguments (in the style of generated safe args): a payment to show first, if any. */
class HubArgs(val paymentInfo: Parcelable?) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("paymentInfo", paymentInfo) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): HubArgs {
            bundle.classLoader = HubArgs::class.java.classLoader
            return HubArgs(bundle.getParcelable("paymentInfo"))
        }
    }
}
