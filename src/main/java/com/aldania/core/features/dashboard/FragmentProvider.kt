package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment

/**
 * Returns the Fragment passed at construction, unchanged, on every call.
 */
class ActivityFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
