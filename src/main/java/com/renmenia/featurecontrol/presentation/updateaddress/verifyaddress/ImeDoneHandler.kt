/*
 * Calls navigateToNext only when the value, cast to Number, equals 13; a null or non-Number value
 * throws ClassCastException.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

internal class ImeDoneHandler(private val fragment: VerifyAddressFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if ((value as Number).toInt() == 13) fragment.navigateToNext()
    }
}
