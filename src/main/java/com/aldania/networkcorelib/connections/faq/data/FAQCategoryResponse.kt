/*
 * Wraps the FAQ category list, which stays null when the response omits it.
 */
package com.aldania.networkcorelib.connections.faq.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class FAQCategoryResponse(
    val categorys: List<FAQResponse.CategoryItem>? = null,
) : GatewayResponse()
