/*
 * Maps an account type to its card-name resource id; every type other than SCC and DEBIT throws.
 */
package com.renmenia.commonui.ext

import com.renmenia.core.data.AccountType
import com.renmenia.greendotmobilesdk.ResourceIds

fun AccountType.getCardTypeNameRes() = when (this) {
    AccountType.SCC -> ResourceIds.sccCardRes
    AccountType.DEBIT -> ResourceIds.debitCardRes
    else -> throw Exception("Unhandled card type")
}
