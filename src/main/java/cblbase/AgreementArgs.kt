package cblbase

import android.os.Bundle
import androidx.navigation.NavArgs
import com.renmenia.creditbuilderloan.model.CBLApplyInfo

/** The loan agreement page's navigation arguments (in the style of generated safe args): the application with its plan. */
class AgreementArgs(val applyInfo: CBLApplyInfo?) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("applyInfo", applyInfo) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AgreementArgs {
            bundle.classLoader = AgreementArgs::class.java.classLoader
            return AgreementArgs(bundle.getParcelable("applyInfo"))
        }
    }
}
