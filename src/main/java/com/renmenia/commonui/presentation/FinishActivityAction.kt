/*
 * Callback that finishes its BaseActivity when invoked, such as from a modal button.
 */
package com.renmenia.commonui.presentation

class FinishActivityAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
