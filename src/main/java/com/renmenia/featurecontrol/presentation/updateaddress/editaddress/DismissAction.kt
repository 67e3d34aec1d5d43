/*
 * Wraps hiding the soft keyboard for the edit-address fragment as a no-argument action, passing
 * null as the second argument.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.core.extentions.AndroidUtils

internal class DismissAction(
    private val fragment: EditAddressFragment,
) : () -> Unit {

    override fun invoke() {
        AndroidUtils.hideKeyboardFromFragment(fragment, null)
    }
}
