package com.aldania.core.features.settings.help

import androidx.fragment.app.Fragment

/** The support FAQ page's failure dialog: the page is shown again, which reads its arguments and asks again. */
class RetryAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() = reshow(fragment)
}

/** The support FAQ page's help center failure dialog: the page is shown again, which loads the help center again. */
class ReloadAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() = reshow(fragment)
}

private fun reshow(fragment: Fragment) {
    if (fragment.isAdded) fragment.parentFragmentManager.beginTransaction().detach(fragment).commit()
    if (fragment.isAdded) fragment.parentFragmentManager.beginTransaction().attach(fragment).commit()
}
