/*
 * Opens the link-account landing dialog on the activity's fragment manager, with
 * AutoPayLinkAccountResultHandler as its listener.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.linkaccount.presentation.account.dialog.LinkAccountLandingDialogFragment

internal class LinkAccountLauncher(private val fragment: SCCAutoPayFragment) : () -> Unit {
    override fun invoke() {
        val f = fragment
        LinkAccountLandingDialogFragment().apply {
            listener = AutoPayLinkAccountResultHandler(f)
        }.show(f.requireActivity().supportFragmentManager, "LinkAccountLandingDialogFragment")
    }
}
