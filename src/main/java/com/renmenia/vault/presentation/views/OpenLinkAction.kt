/*
 * Callback that parses the stored link into a Uri and opens it through AndroidUtils with the
 * dialog's context; requireContext throws if the dialog is detached.
 */
package com.renmenia.vault.presentation.views

import android.net.Uri
import com.renmenia.core.extentions.AndroidUtils

class OpenLinkAction(private val dialog: VaultAboutTermsDialog, private val link: String) : Function0<Unit> {
    override fun invoke() {
        AndroidUtils.openUri(
            context = dialog.requireContext(),
            uri = Uri.parse(link)
        )
    }
}
