package com.renmenia.commonui.presentation

/**
 * A fragment that shows one progress indicator for itself and its child fragments: children that
 * call showProgress/hideProgress are routed to it (see BaseFragment).
 */
interface ShareableProgress {
    fun showProgress()
    fun hideProgress()
}
