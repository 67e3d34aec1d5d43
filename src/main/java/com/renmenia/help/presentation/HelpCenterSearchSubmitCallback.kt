package com.renmenia.help.presentation

internal class HelpCenterSearchSubmitCallback(
    private val fragment: HelpCenterFragment,
) : (String) -> Unit {
    /**
     * Passes the submitted text unchanged to the FAQ search.
     */
    override fun invoke(it: String) = HelpCenterFragment.searchFaq(fragment, it)
}
