/*
 * Wraps the "featureControls" JSON array, mapped by Gson, so that two wrappers are equal and hash
 * alike exactly when their lists are.
 */
package com.renmenia.featurecontrol.domain.model

import com.google.gson.annotations.SerializedName

class FeatureControls {
    @SerializedName("featureControls")
    lateinit var featureControls: List<FeatureControlItem>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureControls) return false

        // List equality compares elements pairwise in order with FeatureControlItem.equals, so the
        // same items in a different order are not equal.
        return featureControls == other.featureControls
    }

    override fun hashCode(): Int {
        return featureControls.hashCode()
    }

    override fun toString(): String {
        return "FeatureControls(featureControls=$featureControls)"
    }

}
