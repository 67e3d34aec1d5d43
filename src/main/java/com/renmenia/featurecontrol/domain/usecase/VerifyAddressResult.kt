/*
 * The four outcomes of address verification are: not eligible, verified, no suggestions, or
 * candidate addresses to choose from.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.featurecontrol.domain.model.VerifyAddressListModel

sealed class VerifyAddressResult {
    object NotEligible : VerifyAddressResult()
    object NoAddresses : VerifyAddressResult()
    class Addresses(val addresses: VerifyAddressListModel) : VerifyAddressResult()
    object Verified : VerifyAddressResult()
}
