/*
 * Groups the menu message, the tile and the page content, each read by Gson from a snake_case key
 * and null when that key is absent.
 */
package com.renmenia.commonapi.domain.model.usermanagement

import com.google.gson.annotations.SerializedName

data class CallsToAction(
    @SerializedName("mobile_menu_cta") val mobileMenuCTA: MobileMenuCTA? = null,
    @SerializedName("mobile_tile_cta") val mobileTileCTA: MobileTileCTA? = null,
    @SerializedName("page") val page: PageContent? = null
)
