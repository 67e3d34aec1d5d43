/*
 * Holds the library's feature list read from the features key.
 */
package com.renmenia.commonapi.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

data class Library(
    @SerializedName(value = "features")
    var features: List<Feature>
)
