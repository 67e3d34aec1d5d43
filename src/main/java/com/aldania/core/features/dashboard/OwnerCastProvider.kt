package com.aldania.core.features.dashboard

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reads the fragment from FragmentSupplierImpl and returns it typed as a ViewModelStoreOwner.
 */
class OwnerCastProviderImpl(
    private val provider: FragmentSupplierImpl
): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // androidx Fragment implements ViewModelStoreOwner, so this cast succeeds.
        return provider.invoke() as ViewModelStoreOwner
    }

}
