package com.renmenia.help.presentation

internal class HelpCenterSearchCallback(
    private val fragment: HelpCenterFragment,
) : (String) -> Unit {
    /**
     * Passes the query text unchanged to the FAQ search.
     */
    override fun invoke(it: String) = HelpCenterFragment.searchFaq(fragment, it)
}
