/*
 * Shows the link-account landing dialog on the fragment's activity, tagged with the dialog's class
 * name, with a NavigateBackAction for this fragment as its back action.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.linkaccount.presentation.account.dialog.LinkAccountLandingDialogFragment

class LinkAccountDialogAction(private val fragment: SCCPaymentFragment) : () -> Unit {
    override fun invoke() {
        val dialog = LinkAccountLandingDialogFragment()
        dialog.navigateBackAction = NavigateBackAction(fragment = fragment)
        dialog.show(
            fragment.requireActivity().supportFragmentManager,
            "LinkAccountLandingDialogFragment"
        )
    }
}
