/*
 * Returns the fragment from the given FragmentSelfResolver typed as ViewModelStoreOwner; the hard
 * cast throws ClassCastException otherwise.
 */
package com.aldania.core.features.dashboard

import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentOwnerCastResolver(
    private val lookup: FragmentSelfResolver,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = lookup() as ViewModelStoreOwner
}
