/*
 * Reads the hosting activity's default view-model creation extras anew on each call;
 * requireActivity throws if the fragment is unattached.
 */
package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasLookup(
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
