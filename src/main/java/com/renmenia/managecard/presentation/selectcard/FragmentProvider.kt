package com.renmenia.managecard.presentation.selectcard

import androidx.fragment.app.Fragment

/** Store owner provider for the view model of [SelectCardFragment] */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the fragment itself, so the view model store belongs to this fragment rather than
     * its activity.
     */
    override fun invoke(): Fragment = fragment
}
