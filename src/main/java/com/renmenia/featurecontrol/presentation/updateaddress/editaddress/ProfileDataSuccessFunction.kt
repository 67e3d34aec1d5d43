/*
 * Passes the name and address on to populateAddress only when an address exists; for ("Ana Lee",
 * null) nothing happens and the name is dropped.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonapi.domain.model.account.Address
import kotlin.Pair
import kotlin.Unit

class ProfileDataSuccessFunction(
    private val fragment: EditAddressFragment
) : (Pair<String, Address?>) -> Unit {
    override fun invoke(pair: Pair<String, Address?>) =
        pair.second?.let { fragment.populateAddress(pair.first to it) } ?: Unit
}
