package com.aldania.core.features.dashboard

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Presents the fragment from FragmentLookupImpl as a ViewModelStoreOwner on each call.
 */
class OwnerCastLookupImpl(
    private val provider: FragmentLookupImpl
): () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // The cast holds because androidx Fragment implements ViewModelStoreOwner.
        return provider.invoke() as ViewModelStoreOwner
    }

}
