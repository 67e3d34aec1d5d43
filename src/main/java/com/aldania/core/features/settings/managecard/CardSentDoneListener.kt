package com.aldania.core.features.settings.managecard

import com.aldania.baseuilib.basecomponent.BaseDialogHandle

/** The new card's confirmation closed: the page closes. */
class CardSentDoneListener(private val page: CardNotReceivedFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick() = page.navigateBack()
}
