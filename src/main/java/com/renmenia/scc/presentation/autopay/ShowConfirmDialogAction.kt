/*
 * Action that asks the fragment to show its confirm dialog, passing true.
 */
package com.renmenia.scc.presentation.autopay

class ShowConfirmDialogAction(private val fragment: SCCAutoPayFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.showConfirmDialog(true)
    }
}
