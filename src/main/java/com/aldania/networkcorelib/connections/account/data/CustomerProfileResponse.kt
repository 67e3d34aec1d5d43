package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import qc.b_2

/**
 * Tags are capitalized while property names are lowercase; keep each tag unchanged when renaming a
 * property.
 */
class CustomerProfileResponse(
	@b_2("FirstName")
	var firstname: String? = null,

	@b_2("LastName")
	var lastname: String? = null,

	@b_2("CardLastFourDigit")
	var cardlastfourdigit: String? = null,

	@b_2("Email")
	var email: String? = null,

	@b_2("MobilePhone")
	var mobilephone: String? = null,

	@b_2("Address")
	var address: Address? = null
) : GatewayResponse() {
	/**
	 * Every field defaults to null, so a no-argument Address is empty rather than rejected.
	 */
	class Address(
		@b_2("AddressType")
		var addresstype: String? = null,

		@b_2("AddressLine1")
		var addressline1: String? = null,

		@b_2("AddressLine2")
		var addressline2: String? = null,

		@b_2("AddressLine3")
		var addressline3: String? = null,

		@b_2("City")
		var city: String? = null,

		@b_2("State")
		var state: String? = null,

		@b_2("PostalCode")
		var postalcode: String? = null,

		@b_2("CountryCode")
		var countrycode: String? = null,

		@b_2("Zip4")
		var zip4: String? = null,

		@b_2("Zip5")
		var zip5: String? = null
	)
}
