package com.renmenia.help.presentation

internal class HelpCenterSearchSubmitCallback(
    private val fragment: HelpCenterFragment,
) : (String) -> Unit {
    /**
     * Passes the submitted text unchanged to onSearchClick.
     */
    override fun invoke(it: String) = fragment.onSearchClick(it)
}
