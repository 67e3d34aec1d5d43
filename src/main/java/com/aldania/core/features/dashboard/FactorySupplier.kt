/*
 * Returns the owner's default ViewModelProvider.Factory when it has one, else the given fragment's
 * default factory.
 */
package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactorySupplierImpl(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved on the first invoke, not at construction.
        val owner = owner.value
        // The safe cast yields null for owners without a default factory, which selects the
        // fragment branch.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
