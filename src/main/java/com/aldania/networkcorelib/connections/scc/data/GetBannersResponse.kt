/*
 * Gateway response holding an optional list of Banner items, which is null when absent.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class GetBannersResponse(val banners: List<Banner>? = null) : GatewayResponse()
