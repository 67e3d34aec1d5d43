/*
 * Returns, per call, the default view-model creation extras of the fragment's host activity;
 * requireActivity throws when no activity is attached.
 */
package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasSupplier(
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
