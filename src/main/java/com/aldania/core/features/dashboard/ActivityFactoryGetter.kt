/*
 * Returns, on each call, the hosting activity's default ViewModelProvider.Factory; requireActivity
 * throws while the fragment is not attached to an activity.
 */
package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryGetter(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
