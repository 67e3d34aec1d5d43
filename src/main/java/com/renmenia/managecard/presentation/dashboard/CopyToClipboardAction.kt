/*
 * Copies the given text to the clipboard from the dashboard fragment, showing the localized copied
 * message in the fragment's theme.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.commonui.ext.copyTextToClipboard
import com.renmenia.greendotmobilesdk.R

class CopyToClipboardAction(
    private val fragment: ManageCardDashboardFragment,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        fragment.copyTextToClipboard(
            textToCopy = text,
            message = fragment.getString(R.string.copied_to_clipboard),
            theme = fragment.theme
        )
    }
}
