/*
 * Phone entry with default and verified flags; every field is required and non-null.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

data class PhoneNumber(val isDefault: Boolean, val isVerified: Boolean, val lastUpdatedDateTime: String, val number: String, val type: String)
