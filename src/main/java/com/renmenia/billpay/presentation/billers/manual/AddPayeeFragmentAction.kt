/*
 * Hides the soft keyboard of the given fragment when invoked as a no-argument function.
 */
package com.renmenia.billpay.presentation.billers.manual

import com.renmenia.core.extentions.AndroidUtils

internal class AddPayeeFragmentAction(val fragment: AddManuallyBillPayeeFragment) : () -> Unit {
    override fun invoke() {
        AndroidUtils.hideKeyboardFromFragment(fragment, null)
    }
}
