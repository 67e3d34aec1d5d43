/*
 * Returns the ViewModelStore of the lazily supplied owner, resolving the Lazy on the first call.
 */
package com.aldania.core.features.dashboard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreGetter(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
