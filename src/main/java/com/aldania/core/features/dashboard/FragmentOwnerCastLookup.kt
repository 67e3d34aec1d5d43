/*
 * Returns the fragment from the given FragmentSelfLookup typed as ViewModelStoreOwner; the hard
 * cast throws ClassCastException otherwise.
 */
package com.aldania.core.features.dashboard

import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentOwnerCastLookup(
    private val lookup: FragmentSelfLookup,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = lookup() as ViewModelStoreOwner
}
