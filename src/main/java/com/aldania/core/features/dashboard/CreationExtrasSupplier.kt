/*
 * Returns the lazy owner's ViewModel creation extras each time it is invoked, and Empty when the
 * owner supplies none.
 */
package com.aldania.core.features.dashboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplierImpl(
    private val owner: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value resolves the lazy owner on the first invoke, not at construction.
        val owner = owner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.
                defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
