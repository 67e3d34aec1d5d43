package com.renmenia.help.presentation

internal class HelpCenterViewAllCallback(
    private val fragment: HelpCenterFragment,
) : () -> Unit {
    /**
     * Forwards straight to onViewAllFAQClick and holds no state.
     */
    override fun invoke() = fragment.onViewAllFAQClick()
}
