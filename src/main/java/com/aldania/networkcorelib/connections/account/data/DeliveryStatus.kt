/*
 * Card delivery stages; Gson maps the listed JSON phrases onto constants, e.g. "Card Mailed"
 * becomes Shipped.
 */
package com.aldania.networkcorelib.connections.account.data

import com.google.gson.annotations.SerializedName

enum class DeliveryStatus {
	@SerializedName("Card In Production")
	Printing,

	@SerializedName("Card Mailed")
	Shipped,

	@SerializedName("Card At Local Post Office")
	Delivered,

	@SerializedName("Card Returned")
	Returned,

	@SerializedName("not available")
	NotAvailable
}
