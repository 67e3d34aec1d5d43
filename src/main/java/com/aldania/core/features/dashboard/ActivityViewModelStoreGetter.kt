/*
 * Returns the hosting activity's ViewModelStore on each call; requireActivity throws if the
 * fragment is not attached.
 */
package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreGetter(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
