/*
 * Prefills two fields from a pair: the first value goes to securityCodeField and the second to
 * sourceField.
 */
package com.renmenia.linkaccount.presentation.debitcard

internal class PrefillCardFieldsHandler(
    private val fragment: LinkDebitCardDetailsFragment
) : (Pair<CharSequence?, CharSequence?>?) -> Unit {

    override fun invoke(data: Pair<CharSequence?, CharSequence?>?) {
        // A null pair leaves both fields untouched.
        if (data != null) {
            fragment.binding.securityCodeField.editText.setText(data.first)
            fragment.binding.sourceField.editText.setText(data.second)
        }
    }
}
