/*
 * Picks the default ViewModelProvider.Factory of a lazily resolved owner, falling back to the
 * fragment's own default factory.
 */
package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerFactoryResolver(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast yields null for owners that do not implement
        // HasDefaultViewModelProviderFactory, which selects the fragment fallback below.
        val resolved = owner.value as? HasDefaultViewModelProviderFactory
        return resolved?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
