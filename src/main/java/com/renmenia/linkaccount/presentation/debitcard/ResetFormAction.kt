/*
 * Only hides the soft keyboard for the fragment; it clears no field values.
 */
package com.renmenia.linkaccount.presentation.debitcard

import com.renmenia.core.extentions.AndroidUtils

internal class ResetFormAction(
    private val fragment: LinkDebitCardDetailsFragment
) : () -> Unit {

    override fun invoke() {
        AndroidUtils.hideKeyboardFromFragment(fragment, null)
    }
}
