package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment

/**
 * Exposes a single Fragment instance through a no-argument function type.
 */
class FragmentSupplierImpl(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
