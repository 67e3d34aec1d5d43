/*
 * One profile extension attribute name paired with its string value.
 */
package com.aldania.networkcorelib.connections.scc.data

import androidx.annotation.Keep

@Keep
data class ConsumerProfileExtension (
    val consumerProfileExtensionAttribute: String,
    val consumerProfileExtensionAttributeValue: String
)
