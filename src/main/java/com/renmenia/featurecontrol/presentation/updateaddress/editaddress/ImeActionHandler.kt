package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

internal class ImeActionHandler(
    private val fragment: EditAddressFragment,
) : (Int) -> Unit {

    override fun invoke(actionId: Int) {
        // Code 13 continues the flow without the prompt.
        if (actionId == 13) {
            fragment.navigateToNextStep()
        }
    }
}
