package com.renmenia.help.presentation

internal class HelpCenterSearchCallback(
    private val fragment: HelpCenterFragment,
) : (String) -> Unit {
    /**
     * Passes the query text unchanged to onSearchClick.
     */
    override fun invoke(it: String) = fragment.onSearchClick(it)
}
