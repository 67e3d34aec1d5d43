/*
 * Body built by fetchReAuthenticateValidation. Both fields default to empty strings and also
 * accept null.
 */
package com.aldania.networkcorelib.connections.auth.data

class ReAuthenticateValidationRequest(var password: String? = "", var logintoken: String? = "")
