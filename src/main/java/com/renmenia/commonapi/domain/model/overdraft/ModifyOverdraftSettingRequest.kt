/*
 * Request body naming the overdraft feature to change by identifier.
 */
package com.renmenia.commonapi.domain.model.overdraft

import com.google.gson.annotations.SerializedName

data class ModifyOverdraftSettingRequest(@SerializedName("featureId") val featureId: String)
