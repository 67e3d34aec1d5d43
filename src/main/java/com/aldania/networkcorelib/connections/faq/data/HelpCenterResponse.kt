/*
 * Gateway reply for the help center, with category links, guides, a search URL and top questions,
 * any of which may be absent.
 */
package com.aldania.networkcorelib.connections.faq.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class HelpCenterResponse(
    val categoryLinks: CategoryLinks? = null,
    val guides: List<Guide>? = null,
    val searchUrl: String? = "",
    val topQuestions: List<TopQuestion>? = null
): GatewayResponse()
