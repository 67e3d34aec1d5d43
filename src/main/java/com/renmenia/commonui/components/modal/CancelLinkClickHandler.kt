package com.renmenia.commonui.components.modal

/**
 * Click handler for the cancel link in a modal result dialog.
 *
 * This class handles clicks on the cancel link in a modal result dialog
 * by triggering the cancel link callback.
 *
 * @property fragment The ModalResultDialogFragment that contains the cancel link
 */
class CancelLinkClickHandler(
    val fragment: ModalResultDialogFragment
) : (String) -> Unit {
    /**
     * Invoked when the link text is clicked.
     * Triggers the cancel link callback.
     *
     * @param linkText The text of the link that was clicked
     */
    override fun invoke(linkText: String) {
        // The clicked link text is ignored. Nothing happens when no cancel link callback was set.
        fragment.cancelAction?.invoke()
    }
}
