/*
 * Holds one non-null, immutable username string, with value-based equality.
 */
package com.aldania.networkcorelib.connections.account.data

data class UpdateUserNameRequest(val username: String)
