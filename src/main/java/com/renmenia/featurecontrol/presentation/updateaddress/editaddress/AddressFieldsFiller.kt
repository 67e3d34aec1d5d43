/*
 * Takes a zip-code lookup result and copies its suggestion into two edit-address fields; a null
 * result or a null suggestion leaves both fields untouched.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.core.extentions.toTitleCase
import com.renmenia.database.domain.model.ZipCodeResponse
import kotlin.Unit

class AddressFieldsFiller(
    private val fragment: EditAddressFragment
) : (ZipCodeResponse?) -> Unit {
    override fun invoke(it: ZipCodeResponse?) {
        it?.let {
            // Suggestion is "CITY, STATE"; only fill the fields when both parts are present
            val parts = it.suggestion?.split(", ")?.takeIf { list -> list.size >= 2 }
            parts?.let { values ->
                fragment.binding.emailField.editText.setText(values[0].lowercase().toTitleCase())
                fragment.binding.dropdownField.editText.setText(values[1])
            }
        }
    }
}
