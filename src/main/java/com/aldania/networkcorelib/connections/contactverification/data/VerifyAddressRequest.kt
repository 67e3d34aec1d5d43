/*
 * Holds the five address parts sent for checking, each a required non-null string.
 */
package com.aldania.networkcorelib.connections.contactverification.data

data class VerifyAddressRequest (
    val addresslineone: String,
    val addresslinetwo: String,
    val city: String,
    val state: String,
    val zipcode: String)
