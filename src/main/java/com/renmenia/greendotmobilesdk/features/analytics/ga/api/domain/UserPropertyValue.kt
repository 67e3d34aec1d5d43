/*
 * Wraps one user property value, which Gson writes as a value field.
 */
package com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain

import com.google.gson.annotations.SerializedName

data class UserPropertyValue(@SerializedName("value") private val value: String?)
