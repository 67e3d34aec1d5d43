package util

import android.os.Bundle

/** Navigation arguments from key-value pairs. */
object ArgumentsUtil {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /** A bundle of the key-value pairs given. */
    @JvmStatic
    fun createBundle(vararg pairs: Pair<out String?, *>): Bundle =
        androidx.core.os.bundleOf(*pairs.map { it.first.orEmpty() to it.second }.toTypedArray())

    /** A bundle that carries nothing (a fragment result that only tells something happened). */
    @JvmStatic
    fun emptyBundle(): Bundle = Bundle()
}
