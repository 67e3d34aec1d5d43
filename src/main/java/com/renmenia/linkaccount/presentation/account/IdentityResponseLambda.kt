/*
 * Identity transform that returns a GetLinkTokenResponse unchanged, for getLinkAccountToken.
 */
package com.renmenia.linkaccount.presentation.account

import com.renmenia.commonapi.domain.model.ach.GetLinkTokenResponse

val IdentityResponseLambda = { it: GetLinkTokenResponse ->
    it
}
