package com.aldania.core.features.settings.managecard

/** The card's delivery could not be loaded: after the message, back to manage card. */
class TrackCardLoadErrorAction(private val fragment: TrackCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
