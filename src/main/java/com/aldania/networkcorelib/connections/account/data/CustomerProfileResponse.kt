/*
 * Customer profile response; each SerializedName binds a capitalized JSON key, such as FirstName,
 * to its lowercase property, and the nested Address follows the same pattern.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var defaulting to null, so absent keys leave it null.
 */
class CustomerProfileResponse(
	@SerializedName("FirstName")
	var firstname: String? = null,

	@SerializedName("LastName")
	var lastname: String? = null,

	@SerializedName("CardLastFourDigit")
	var cardlastfourdigit: String? = null,

	@SerializedName("Email")
	var email: String? = null,

	@SerializedName("MobilePhone")
	var mobilephone: String? = null,

	@SerializedName("Address")
	var address: Address? = null
) : GatewayResponse() {
	/**
	 * Address fields default to null; postalcode, zip5 and zip4 are separate keys, so callers pick
	 * which to read.
	 */
	class Address(
		@SerializedName("AddressType")
		var addresstype: String? = null,

		@SerializedName("AddressLine1")
		var addressline1: String? = null,

		@SerializedName("AddressLine2")
		var addressline2: String? = null,

		@SerializedName("AddressLine3")
		var addressline3: String? = null,

		@SerializedName("City")
		var city: String? = null,

		@SerializedName("State")
		var state: String? = null,

		@SerializedName("PostalCode")
		var postalcode: String? = null,

		@SerializedName("CountryCode")
		var countrycode: String? = null,

		@SerializedName("Zip4")
		var zip4: String? = null,

		@SerializedName("Zip5")
		var zip5: String? = null
	)
}
