/*
 * Returns, on each call, the host activity's ViewModelStore; requireActivity throws when the
 * fragment is not attached to any activity.
 */
package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreSupplier(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
