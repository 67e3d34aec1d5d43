package com.renmenia.greendotmobilesdk.features.menu.logic.managers

import android.content.Context
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository

/**
 * Answers the menu's questions about the account's secured card from the last fetched card data
 * (SecuredCardCache); its context gives the menu its titles.
 */
class VaultSavingManager(val context: Context) {

    /** True when a secured card account of the cached response is in NORMAL status. */
    fun isSecuredCardActive(): Boolean =
        SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts
            ?.any { it.status == SecuredCardStatus.NORMAL.status } == true

    /** True when the cached response holds any secured card account. */
    fun isVaultSavingShow(): Boolean =
        SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.isNotEmpty() == true
}
