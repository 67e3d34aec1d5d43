package com.aldania.networkcorelib.connections.account.data

import qc.b_2

/**
 * Tags are full phrases with spaces and mixed case; keep them exactly as written.
 */
enum class DeliveryStatus {
	@b_2("Card In Production")
	Printing,

	@b_2("Card Mailed")
	Shipped,

	@b_2("Card At Local Post Office")
	Delivered,

	@b_2("Card Returned")
	Returned,

	@b_2("not available")
	NotAvailable
}
