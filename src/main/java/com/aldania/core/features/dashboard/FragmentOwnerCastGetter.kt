/*
 * Returns the fragment from the given FragmentSelfGetter typed as ViewModelStoreOwner; the hard
 * cast throws ClassCastException otherwise.
 */
package com.aldania.core.features.dashboard

import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentOwnerCastGetter(
    private val lookup: FragmentSelfGetter,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = lookup() as ViewModelStoreOwner
}
