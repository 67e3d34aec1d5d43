/*
 * Gives the default creation extras of a lazily resolved ViewModelStoreOwner, or
 * CreationExtras.Empty when that owner has no default factory.
 */
package com.aldania.core.features.dashboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerCreationExtrasSupplier(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value resolves the Lazy on the first call; the safe cast yields null instead of
        // throwing.
        val resolved = owner.value as? HasDefaultViewModelProviderFactory
        return resolved?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
