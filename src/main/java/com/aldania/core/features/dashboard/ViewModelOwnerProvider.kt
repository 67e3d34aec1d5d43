package com.aldania.core.features.dashboard

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the fragment from ActivityFragmentProvider typed as a ViewModelStoreOwner.
 */
class ActivityProvider(
    private val provider: ActivityFragmentProvider,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // androidx Fragment implements ViewModelStoreOwner, so the cast holds.
        return provider.invoke() as ViewModelStoreOwner
    }
}
