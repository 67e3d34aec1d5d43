package com.renmenia.help.presentation

internal class HelpCenterViewAllCallback(
    private val fragment: HelpCenterFragment,
) : () -> Unit {
    /**
     * Forwards straight to the FAQ menu and holds no state.
     */
    override fun invoke() = HelpCenterFragment.navigateBackOrHome(fragment)
}
