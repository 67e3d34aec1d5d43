package util

import android.os.Bundle

/** Navigation arguments from key-value pairs. */
object ArgumentsUtil {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
