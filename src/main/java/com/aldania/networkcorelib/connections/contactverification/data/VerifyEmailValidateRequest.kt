/*
 * Wraps one email address for checking, defaulting to an empty string.
 */
package com.aldania.networkcorelib.connections.contactverification.data

data class VerifyEmailValidateRequest(var email : String = "")
