/*
 * Returns the given account details response unchanged, as an identity mapper.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse

internal val AccountPassthrough: (AccountDetailsResponse) -> AccountDetailsResponse = { data ->
    data
}
