/*
 * Requires at least two characters and that isValidZipCode accepts the zip, so both conditions
 * must hold.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.core.extentions.isValidZipCode

internal object ZipCodeFormatCheck : (String) -> Boolean {

    override fun invoke(zip: String): Boolean = zip.length >= 2 && zip.isValidZipCode()
}
