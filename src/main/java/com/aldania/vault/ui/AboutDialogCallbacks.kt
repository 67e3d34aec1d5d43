package com.aldania.vault.ui

/** The about page's failure dialog, "Try again": the summary is loaded again. */
class PositiveCallback(private val fragment: VaultAboutFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.loadSummary()
}

/** The about page's failure dialog, "Cancel": the page is left. */
class NegativeCallback(private val fragment: VaultAboutFragment) : () -> Unit {
    override fun invoke() = fragment.navigateBack()
}
