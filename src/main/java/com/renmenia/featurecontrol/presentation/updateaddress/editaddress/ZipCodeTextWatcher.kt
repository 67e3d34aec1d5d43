/*
 * Watches the zip field and launches a location lookup in the view model scope once the text is
 * exactly five digits, for example "12345" but not "1234a". The lookup fills mutableAddress. Every
 * change hides the validation error.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ZipCodeTextWatcher(
    private val fragment: EditAddressFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val zip = s.toString()
        if (TextUtils.isDigitsOnly(zip) && zip.length == 5) {
            // Lookups happen only while this field has focus, so text set while another view is
            // focused starts no query.
            if (fragment.binding.amountField.editText.hasFocus()) {
                with(fragment.addressViewModel) {
                    viewModelScope.launch {
                        LocationByZipCodeLoader(this@with, zip).load()
                    }
                }
            }
        }
        // Runs on every text change, whether or not a lookup was started.
        fragment.hideValidationError()
    }
}
