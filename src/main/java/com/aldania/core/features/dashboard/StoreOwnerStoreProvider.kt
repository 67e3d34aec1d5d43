package com.aldania.core.features.dashboard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the ViewModelStore of a lazily resolved owner, read again on every call.
 */
class StoreOwnerStoreProviderImpl(
    private val owner: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // The first call initializes the lazy owner.
        return owner.value.viewModelStore
    }

}
