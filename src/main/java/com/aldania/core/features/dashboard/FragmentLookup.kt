package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment

/**
 * Wraps one fixed Fragment as a function returning that same instance.
 */
class FragmentLookupImpl(
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
