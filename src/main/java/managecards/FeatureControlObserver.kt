package managecards

import androidx.lifecycle.Observer
import featureflags.FeatureFlags

/**
 * Watches the feature library while the linked cards and accounts page shows, which keeps its load
 * going; the page reads the library once, when it opens, and a later answer changes nothing on it.
 */
class FeatureControlObserver private constructor() : Observer<FeatureFlags> {
    override fun onChanged(value: FeatureFlags) = Unit

    companion object {
        @JvmField
        val INSTANCE = FeatureControlObserver()
    }
}
