/*
 * Handles a boolean outcome: true shows the activation error, while false reloads card tracking
 * through the fragment's view model.
 */
package com.renmenia.managecard.presentation.trackcard

class CardActionHandler(
    private val fragment: TrackCardFragment
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (it) {
            fragment.showActivationError()
        } else {
            with(fragment) {
                // When no card is selected, the identifier passed is null.
                viewModel.fetchTrackCardResponse(selectedCard?.accountIdentifier)
            }
        }
    }
}
