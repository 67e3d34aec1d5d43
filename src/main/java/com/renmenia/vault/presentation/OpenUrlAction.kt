/*
 * Runs AndroidUtils.dialPhone for the fragment with the phone number after digitsOrEmpty;
 * ModalTextBinder uses it as the number span's action.
 */
package com.renmenia.vault.presentation

import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.digitsOrEmpty

internal class OpenUrlAction(
    private val fragment: VaultEntranceFragment,
    private val phoneNumber: String,
) : () -> Unit {
    override fun invoke() {
        AndroidUtils.dialPhone(
            fragment,
            phoneNumber.digitsOrEmpty()
        )
    }
}
