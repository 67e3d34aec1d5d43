/*
 * Reply to a user lookup: an account identifier and an Int status whose values 1 to 5 are named by
 * AccountStatus through id.
 */
package com.aldania.networkcorelib.connections.automoneymovement.data

import com.aldania.networkcorelib.gateway.GatewayResponse

@Suppress("unused")
class FindUserResponse(val accountidentifier: String?=null,
    val accountstatus:Int?=null): GatewayResponse()
{
    enum class AccountStatus(val id: Int) {
        pending(1),
        normal(2),
        restricted(3),
        closed(4),
        locked(5)
    }
}
