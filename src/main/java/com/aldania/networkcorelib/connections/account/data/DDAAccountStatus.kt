/*
 * Account states paired with lowercase strings; CLOSE pairs with "closed".
 */
package com.aldania.networkcorelib.connections.account.data

enum class DDAAccountStatus(val status: String) {
	NORMAL("normal"),
	PENDING("pending"),
	RESTRICTED("restricted"),
	LOCKED("locked"),
	CLOSE("closed")
}
