/*
 * Describes a tracking request body; Gson writes each private field under its SerializedName key,
 * such as user_id, events and user_properties.
 */
package com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain

import com.google.gson.annotations.SerializedName

data class GARequest(
    @SerializedName("user_id") private val userId: String?,
    @SerializedName("events") private val events: List<GAEvent>,
    @SerializedName("app_instance_id") private val appInstanceId: String?,
    @SerializedName("user_properties") private val userProperties: UserProperty,
)
