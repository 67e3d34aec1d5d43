/*
 * Reads the verification result page's argument from its bundle under the key resultState. It
 * fails at once when the argument is absent.
 */
package d

import android.os.Bundle
import com.aldania.core.features.idv.IdVerificationMultiUserResultFragment.ResultState

/** The verification result page's argument: the result to show. */
class MultiUserResultArgs(val resultState: ResultState) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MultiUserResultArgs {
            // The safe cast turns a value of another type into the same missing-argument error.
            @Suppress("DEPRECATION")
            val state = bundle.getSerializable("resultState") as? ResultState
                ?: throw IllegalArgumentException("Required argument \"resultState\" is missing")
            return MultiUserResultArgs(state)
        }
    }
}
