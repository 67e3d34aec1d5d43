package com.aldania.core.features.dashboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLookupImpl(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * It returns the [CreationExtras] associated with this [ViewModelStoreOwner].
     */
    override fun invoke(): CreationExtras {
        val owner = owner.value
        // Falls back to CreationExtras.Empty when the owner does not implement
        // HasDefaultViewModelProviderFactory, so null is never returned.
        return (owner as? HasDefaultViewModelProviderFactory)?.
            defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
