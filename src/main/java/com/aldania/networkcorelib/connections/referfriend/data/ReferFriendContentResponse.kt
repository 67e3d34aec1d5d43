/*
 * Response model for refer-a-friend content: a page URL plus nested call-to-action texts for the
 * menu, the tile and the page, each of them nullable.
 */
package com.aldania.networkcorelib.connections.referfriend.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import com.google.gson.annotations.SerializedName

/**
 * Get Refer Friend Content response model.
 */
class ReferFriendContentResponse (
    val pageurl: String? = null,
    @SerializedName("callstoaction")
    val callsToAction: CallsToAction? = null
) : GatewayResponse() {

    /**
     * SerializedName maps the snake_case JSON keys onto camelCase properties; page needs no
     * annotation because its name already matches.
     */
    class CallsToAction (
        @SerializedName("mobile_menu_cta")
        val mobileMenuCTA: MobileMenuCTA? = null,
        @SerializedName("mobile_tile_cta")
        val mobileTileCTA: MobileTileCTA? = null,
        val page: PageContent? = null
    )

    class MobileMenuCTA (
        val message: String? = null
    )

    class MobileTileCTA (
        val headline: String? = null,
        val image: String? = null,
        val message: String? = null
    )

    class PageContent (
        val title: String? = null
    )
}
