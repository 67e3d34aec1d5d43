package com.aldania.core.features.dashboard

import accordion.AccordionUtils
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Looks up the store through AccordionUtils on each call, so nothing is cached here.
 */
class ViewModelStoreLookupImpl(
    private val owner: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {

    /**
     * It returns the [ViewModelStore] associated with this [ViewModelStoreOwner].
     */
    override fun invoke(): ViewModelStore = AccordionUtils.ownerOf(owner).viewModelStore
}
