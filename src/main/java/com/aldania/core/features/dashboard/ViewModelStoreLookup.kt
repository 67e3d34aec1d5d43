package com.aldania.core.features.dashboard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Looks up the store through the lazy owner on each call, so nothing is cached here.
 */
class ViewModelStoreLookupImpl(
    private val owner: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {

    /**
     * It returns the [ViewModelStore] associated with this [ViewModelStoreOwner].
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
