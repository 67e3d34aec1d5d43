/*
 * Attaches a minimum-length check to the third input on its first text change. The check requires
 * at least five characters and shows the account number error text. Later edits add nothing
 * because a validator is already present.
 */
package com.renmenia.billpay.presentation.billers.global

import android.text.Editable
import android.text.TextWatcher
import com.renmenia.greendotmobilesdk.StringRes

internal class MinLengthFieldWatcher(
    val fragment: GlobalBillerInformationFragment
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Attach the validator only once
        if (fragment.binding.thirdInput.validators.isEmpty()) {
            fragment.binding.thirdInput.addValidator(fragment.getString(StringRes.account_number_title_error), MinLengthFiveValidator)
        }
    }
}
