/*
 * Shows the dispute sheet in the hub fragment's child fragment manager under a fixed tag. Any
 * fragment already holding that tag is removed in the same transaction, so at most one sheet with
 * that tag stays attached.
 */
package com.renmenia.scc.presentation.hub

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

internal class ShowDisputeSheetAction(private val hubFragment: SCCHubFragment) : () -> Unit {
    override fun invoke() {
        val dialog: DialogFragment = SccDisputeSheetDialog()
        val fragmentManager: FragmentManager? = hubFragment.childFragmentManager
        if (fragmentManager != null) {
            val transaction = fragmentManager.beginTransaction()
            val existing = fragmentManager.findFragmentByTag("DisputeSheetDialog")
            if (existing != null) {
                transaction.remove(existing)
            }
            // show adds the dialog to this transaction and commits it, together with the removal
            // above.
            dialog.show(transaction, "DisputeSheetDialog")
        }
    }
}
