/*
 * Shows the unknown-error modal in error style over the fragment's activity. Confirming it runs
 * ShowDialogAction2, which leaves the screen.
 */
package com.renmenia.vault.presentation.addvault

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

class ShowErrorDialogAction(private val fragment: VaultAddOrEditVaultFragment) : () -> Unit {
    override fun invoke() {
        // No buttonText is passed here, unlike the notice modal in EffectHandler.
        fragment.requireActivity().showModalResult(
            ModalStyle.ERROR,
            title = fragment.getString(StringRes.vault_unknown_error_title),
            message = fragment.getString(StringRes.vault_unknown_error_message),
            primaryCallback = ShowDialogAction2(fragment),
        )
    }
}
