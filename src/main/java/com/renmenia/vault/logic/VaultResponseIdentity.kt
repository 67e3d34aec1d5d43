/*
 * A function object that returns its VaultsResponse argument unchanged.
 */
package com.renmenia.vault.logic

import com.renmenia.commonapi.domain.model.vault.response.VaultsResponse

object VaultResponseIdentity : (VaultsResponse) -> VaultsResponse {
    override fun invoke(data: VaultsResponse): VaultsResponse = data
}
