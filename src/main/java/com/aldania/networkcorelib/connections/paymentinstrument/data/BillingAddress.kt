/*
 * Billing address record in which every field is non-null, including the default, returned and
 * verified flags and a last-update timestamp string.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

data class BillingAddress(
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val countryCode: String,
    val county: String,
    val isDefault: Boolean,
    val isReturned: Boolean,
    val isVerified: Boolean,
    val lastUpdatedDateTime: String,
    val state: String,
    val type: String,
    val zipCode: String
)
