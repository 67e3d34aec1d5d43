/*
 * On a successful update, calls the fragment's confirmAndRun with the Unit result and null.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import kotlin.Unit

class HandleAddressUpdateSuccessFunction(
    private val fragment: EditAddressFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) =
        fragment.confirmAndRun(p1, null)
}
