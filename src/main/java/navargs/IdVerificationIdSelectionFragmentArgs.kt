package navargs

import android.os.Bundle

/** The ID choice's arguments: the names of the ID types the gateway allows. */
class IdVerificationIdSelectionFragmentArgs(val allowedIdTypes: Array<String>) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IdVerificationIdSelectionFragmentArgs {
            bundle.classLoader = IdVerificationIdSelectionFragmentArgs::class.java.classLoader
            val types = bundle.getStringArray("allowed_id_types")
                ?: throw IllegalArgumentException("Required argument \"allowed_id_types\" is missing")
            return IdVerificationIdSelectionFragmentArgs(types)
        }
    }
}
