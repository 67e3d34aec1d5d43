/*
 * Handles a change of the card lock switch. It updates the primary card's locked flag locally,
 * then launches the lock update, whose result goes to contactUsResultLive.
 */
package com.renmenia.managecard.presentation.dashboard

class ToggleCardLockHandler(
    private val fragment: ManageCardDashboardFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        // Switching off is ignored while cardLockStatus is true; a false or null status lets the
        // request through.
        if (!isChecked && fragment.cardLockStatus == true) return
        val viewModel = fragment.viewModel
        val primaryCard = fragment.viewModel.selectedCard.primaryCard
        val paymentInstrumentIdentifier = primaryCard.cardIdentifier
        val accountIdentifier = fragment.viewModel.selectedCard.accountIdentifier
        // The local flag is set before the request is launched.
        primaryCard.isCardLocked = isChecked
        viewModel.launchWithLiveData(
            { UpdateCardLockCoroutine(viewModel, paymentInstrumentIdentifier, isChecked, accountIdentifier)() },
            viewModel.contactUsResultLive
        )
    }
}
