/*
 * Fetches challenges from the gateway by building the gateway header and passing the versioned
 * getChallenges service call, with ChallengesResponse as the target class, to fetch.
 */
package com.aldania.networkcorelib.connections.challenges

import com.aldania.networkcorelib.connections.challenges.data.ChallengesResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

class ChallengesConnection : GatewayConnection() {

    suspend fun fetchItems() : ChallengesResponse {
        val header = getGatewayHeader()
        return fetch(
                service.getChallenges(
                        headerMap = header,
                        version = "1"
                ), ChallengesResponse::class.java
        )
    }
}
