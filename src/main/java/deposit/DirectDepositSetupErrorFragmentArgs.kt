package deposit

import android.os.Bundle
import androidx.navigation.NavArgs

/** The direct deposit set-up error page's navigation arguments (in the style of generated safe args). */
class DirectDepositSetupErrorFragmentArgs(
    val isGenericError: Boolean
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isGenericError", isGenericError)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DirectDepositSetupErrorFragmentArgs {
            bundle.classLoader = DirectDepositSetupErrorFragmentArgs::class.java.classLoader
            return DirectDepositSetupErrorFragmentArgs(bundle.getBoolean("isGenericError"))
        }
    }
}
