/*
 * Returns the fragment from the given FragmentSelfSupplier typed as ViewModelStoreOwner; the hard
 * cast throws ClassCastException otherwise.
 */
package com.aldania.core.features.dashboard

import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentOwnerCastSupplier(
    private val lookup: FragmentSelfSupplier,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = lookup() as ViewModelStoreOwner
}
