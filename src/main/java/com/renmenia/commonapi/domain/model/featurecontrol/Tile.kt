package com.renmenia.commonapi.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

/**
 * Model for a tile in the API response for Feature Library
 */
data class Tile(
    @SerializedName(value = "tilename")
    var tileName: String,
    @SerializedName(value = "order")
    var order: Int
)
