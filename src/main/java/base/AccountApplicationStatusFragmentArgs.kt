package base

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The account application status page's navigation arguments (in the style of generated safe
 * args): which status to show (1 incomplete, 2 declined, 3 received and under review; 0 none).
 */
data class AccountApplicationStatusFragmentArgs(val applicationStatus: Int = 0) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("applicationStatus", applicationStatus) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountApplicationStatusFragmentArgs {
            bundle.classLoader = AccountApplicationStatusFragmentArgs::class.java.classLoader
            return AccountApplicationStatusFragmentArgs(bundle.getInt("applicationStatus", 0))
        }
    }
}
