/*
 * Fetches refer-a-friend content through the gateway: it builds the gateway headers, makes the
 * service call and passes that call with the target response class to fetch.
 */
package com.aldania.networkcorelib.connections.referfriend

import com.aldania.networkcorelib.connections.referfriend.data.ReferFriendContentResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class ReferFriendConnection : GatewayConnection() {

    suspend fun getContent(): ReferFriendContentResponse {
        return fetch(
            service.getReferFriendContent(
                headers = getGatewayHeader()
                ), ReferFriendContentResponse::class.java)
    }

}
