/*
 * Maps one JSON feature control entry through Gson annotations, with the "id" key filling
 * featureId, and compares two entries by both fields.
 */
package com.renmenia.featurecontrol.domain.model

import com.google.gson.annotations.SerializedName

class FeatureControlItem {
    @SerializedName("id")
    lateinit var featureId: String

    @SerializedName("controlStatus")
    lateinit var controlStatus: FeatureStatus

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureControlItem) return false

        if (featureId != other.featureId) return false
        if (controlStatus != other.controlStatus) return false

        return true
    }

    /**
     * This, equals and toString all read both lateinit fields, so calling them before the fields
     * are set throws an uninitialized property error.
     */
    override fun hashCode(): Int {
        var result = featureId.hashCode()
        result = 31 * result + controlStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeatureControlItem(id=$featureId, controlStatus=$controlStatus)"
    }
}
