package bf

import android.os.Bundle
import androidx.navigation.NavArgs
import com.renmenia.creditbuilderloan.model.CBLApplyInfo

/** The set-up page's navigation arguments (in the style of generated safe args): the application. */
class CBLSetupFragmentArgs(val applyInfo: CBLApplyInfo?) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("applyInfo", applyInfo) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CBLSetupFragmentArgs {
            bundle.classLoader = CBLSetupFragmentArgs::class.java.classLoader
            return CBLSetupFragmentArgs(bundle.getParcelable("applyInfo"))
        }
    }
}
