/*
 * Wraps the card shop gateway calls as suspend functions: shop info, credit card info, ordering a
 * physical card, replacing a basic card, and reading, creating or cancelling a custom card. Each
 * method gets the header map and passes it, with any request, to the matching service call, then
 * hands the result to the inherited fetch. Calls that name a response class decode into a
 * ShopResponse type. The rest use the one-argument fetch and return a plain GatewayResponse. No
 * state is held between calls.
 */
package com.aldania.networkcorelib.connections.customcardshop

import com.aldania.networkcorelib.connections.customcardshop.data.ShopRequest
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceRequest
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class ShopConnection : GatewayConnection() {

    suspend fun info(): ShopResponse.Info {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        return fetch(
            service.shopInfo(headerParams),
            ShopResponse.Info::class.java
        )
    }

    // The first API parameter is left at its default value
    suspend fun orderPhysical(): GatewayResponse {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        return fetch(
            service.orderPhysical(headers = headerParams)
        )
    }

    /**
     * Decodes into the same Info type as info, so callers read both replies through the same
     * fields.
     */
    suspend fun creditCardInfo(): ShopResponse.Info {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        return fetch(
            service.creditCardInfo(headers = headerParams),
            ShopResponse.Info::class.java
        )
    }

    /**
     * The request, a type from the payment instrument package, is forwarded unchanged.
     */
    suspend fun replaceBasicCard(request: CardReplaceRequest): ShopResponse.ReplaceBasicCard {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        return fetch(
            service.replaceBasicCard(request = request, headers = headerParams),
            ShopResponse.ReplaceBasicCard::class.java
        )
    }

    suspend fun getCustomCard(): ShopResponse.GetCustomCard {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        return fetch(
            service.getCustomCard(headers = headerParams),
            ShopResponse.GetCustomCard::class.java
        )
    }

    suspend fun createCustomCard(request: ShopRequest.CreateCustomCard): GatewayResponse {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        return fetch(
            service.createCustomCard(request = request, headers = headerParams)
        )
    }

    suspend fun cancelCustomCard(): GatewayResponse {
        val headerParams = getGatewayHeader() as MutableMap<String, String>
        return fetch(
            service.cancelCustomCard(headers = headerParams)
        )
    }
}
