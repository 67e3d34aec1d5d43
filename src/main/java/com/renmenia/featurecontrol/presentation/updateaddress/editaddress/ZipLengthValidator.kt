/*
 * Accepts a zip of five or more characters and does not check what those characters are.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

internal object ZipLengthValidator : (String) -> Boolean {

    override fun invoke(zip: String): Boolean = zip.length >= 5
}
