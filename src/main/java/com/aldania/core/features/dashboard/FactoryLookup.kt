/*
 * Picks the ViewModelProvider.Factory for this screen, preferring the owner's default factory over
 * the fragment's.
 */
package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryLookupImpl(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Accessing value resolves the lazy owner here, at the first call.
        val owner = owner.value
        // An owner that is not a HasDefaultViewModelProviderFactory falls through to the
        // fragment's default factory, so a factory is always returned.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
