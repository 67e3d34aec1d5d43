/*
 * Gateway response that carries the user list, which is empty by default rather than null.
 */
package com.aldania.networkcorelib.connections.idv

import com.aldania.networkcorelib.gateway.GatewayResponse

class IdvUsersResponse(
    var users: List<IdvUser> = ArrayList()
) : GatewayResponse()
