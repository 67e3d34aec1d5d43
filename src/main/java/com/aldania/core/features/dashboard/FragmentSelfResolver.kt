/*
 * Returns on every call the same fragment it was constructed with.
 */
package com.aldania.core.features.dashboard

import androidx.fragment.app.Fragment

internal class FragmentSelfResolver(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
