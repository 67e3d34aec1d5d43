/*
 * Exposes secured credit card data as LiveData fed by two repositories that share one connection.
 * The account mediator, also published as combinedLiveData, asks the card repository to update
 * when it gains an active observer, and the gateway mediator does the same with the gateway
 * repository. On construction, while the stored initialization flag is false, the session is
 * initialized and flagged, and the mediators are fed from a cached response or the card
 * repository. Otherwise no sources are attached until refresh runs.
 */
package com.aldania.core.features.dashboard.adapter

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import xf.AccountDataHolder
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.connections.scc.data.Payment
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import com.aldania.networkcorelib.connections.scc.data.Sccbalance
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import repositories.SecuredCreditCardGatewayRepository
import repositories.SecuredCreditCardRepository
import xm.AppSession

class SecuredCardViewModel(securedCreditCardConnection: SecuredCreditCardConnection) : ViewModel() {
    private val cardRepository: SecuredCreditCardRepository
    private val accountRepository: SecuredCreditCardGatewayRepository

    private val accountLiveData: MediatorLiveData<SecuredCreditCardResponse?>
    val gatewayLiveData: MediatorLiveData<GatewayResponse?>
    val combinedLiveData: MediatorLiveData<SecuredCreditCardResponse?>
    /**
     * Asks the gateway repository to refresh, then reattaches both streams. Each source is removed
     * first because MediatorLiveData rejects a source that is added again with a different
     * observer, which would happen on a second call or after the constructor's wiring.
     */
    fun refresh() {
        accountRepository.refresh()
        accountLiveData.removeSource(cardRepository.data)
        accountLiveData.addSource(cardRepository.data) { response ->
            accountLiveData.setValue(response)
        }
        accountLiveData.removeSource(accountRepository.data)
        // Gateway responses come through the account mediator but are pushed into gatewayLiveData,
        // so they are forwarded only while the account mediator is active.
        accountLiveData.addSource(accountRepository.data) { gatewayResponse: GatewayResponse? ->
            gatewayLiveData.setValue(gatewayResponse)
        }
    }

    var account: Sccaccount

    init {
        cardRepository = SecuredCreditCardRepository(securedCreditCardConnection)
        accountRepository = SecuredCreditCardGatewayRepository(securedCreditCardConnection)
        // takes and releases the session lock before the shared instance is read
        synchronized(AppSession) {}
        val session = AppSession.instance
        val prefs = session.applicationPrefs
        val accountInitialized = prefs.getBoolean("db_secured_credit_card_has_been_initialized", false)
        accountLiveData = object : MediatorLiveData<SecuredCreditCardResponse?>() {
            override fun onActive() {
                super.onActive()
                cardRepository.onLifecycleChanged()
            }
        }

        gatewayLiveData = object : MediatorLiveData<GatewayResponse?>() {
            override fun onActive() {
                super.onActive()
                accountRepository.onLifecycleChanged()
            }

        }
        // This is the same instance as accountLiveData, not a copy, so sources added under either
        // name feed one mediator.
        combinedLiveData = accountLiveData
        if (!accountInitialized) {
            AppSession.initialize()
            session.setSecuredCreditCardInitialized(true)
            val cachedCreditCardResponse = AccountDataHolder.cachedSecuredCreditCardResponse
            if (null == cachedCreditCardResponse) {
                // With no cached response, each card repository emission is stored in
                // AccountDataHolder before it is published.
                combinedLiveData.addSource(
                    cardRepository.data) { response ->
                        AccountDataHolder.cacheSecuredCreditCardResponse(response)
                        accountLiveData.setValue(response)
                    }
            } else {
                // A cached response is published directly, and the card repository is not attached
                // here.
                combinedLiveData.setValue(cachedCreditCardResponse)
            }

            combinedLiveData.addSource(
                accountRepository.data) { gatewayResponse: GatewayResponse? ->
                    gatewayLiveData.setValue(gatewayResponse)
            }
        }

        account = Sccaccount(emptyList(), "", "", "", Payment.empty, "", Sccbalance.empty, "", "", emptyList(), emptyList(), "", "")
    }

    companion object {
        /**
         * Returns null when sccaccounts is null or empty; otherwise it returns the first account's
         * identifier, which may itself be null.
         */
        fun firstAccountIdentifier(securedCreditCardResponse: SecuredCreditCardResponse): String? {
            return securedCreditCardResponse.sccaccounts?.firstOrNull()?.accountidentifier
        }
    }
}
