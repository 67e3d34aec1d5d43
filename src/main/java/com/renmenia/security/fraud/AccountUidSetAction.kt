/*
 * Sets the Forter SDK's merchant account ID to the constructor's string each time the object is
 * invoked.
 */
package com.renmenia.security.fraud

import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.models.ForterAccountIDType

class AccountUidSetAction(private val accountUid: String) : () -> Unit {
    override operator fun invoke() {
        ForterSDK.getInstance()
            .setAccountUID(ForterAccountIDType.MERCHANT_ACCOUNT_ID, accountUid)
    }
}
