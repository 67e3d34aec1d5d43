/*
 * Gson model of an account details payload: the outer data class holds top-level account fields
 * with defaults, so absent keys yield an empty identifier and nulls, while the nested holder, user
 * and KYC classes use lateinit fields that Gson fills by reflection. Equality and hashing for the
 * nested classes are written by hand over those fields, so every field they read must have been
 * set.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

data class AccountDetailsResponse(
	@SerializedName(value = "accountidentifier") val accountIdentifier: String = "",
	@SerializedName(value = "productcode") private val productCode: String? = null,
	@SerializedName(value = "currency") private val currency: String? = null,
	@SerializedName(value = "status") val status: String? = null,
	@SerializedName(value = "statusreasons") val statusReasons: List<String>? = null,
	@SerializedName(value = "directdepositinformation") val directDepositInformation: DirectDepositInformation? = null,
	@SerializedName(value = "accountholders") val accountHolders: List<AccountHolder>? = null
) {
	/**
	 * Holder entry; paymentInstruments is typed List<Any>, so Gson fills it with whatever generic
	 * values the JSON holds.
	 */
	class AccountHolder {
		@SerializedName(value = "user") lateinit var user: AccountHolderUser
		@SerializedName(value = "paymentinstruments") private lateinit var paymentInstruments: List<Any>

		class AccountHolderUser {
			@SerializedName(value = "useridentifier") private lateinit var userIdentifier: String
			@SerializedName(value = "status") private lateinit var status: String
			// Stays false when the key is absent, since Gson leaves the initializer's value in
			// place.
			@SerializedName(value = "isprimaryaccountholder") var primaryAccountHolder: Boolean = false
			@SerializedName(value = "kycstatedata") lateinit var kycStateData: KycStateData

			class KycStateData {
				@SerializedName(value = "ofacstatus") private lateinit var ofacStatus: String
				@SerializedName(value = "kycstatus") private lateinit var kycStatus: String
				@SerializedName(value = "kycpendinggate") lateinit var kycPendingGate: String

				override fun equals(other: Any?): Boolean {
					if (this === other) return true
					if (other !is KycStateData) return false

					// Comparison reads each lateinit field, so both objects must have all three
					// keys set before equals is called.
					if (ofacStatus != other.ofacStatus) return false
					if (kycStatus != other.kycStatus) return false
					if (kycPendingGate != other.kycPendingGate) return false

					return true
				}

				override fun hashCode(): Int {
					// Combines the three field hashes as ((a*31)+b)*31+c; field hashes 1, 2 and 3
					// give (31+2)*31+3 = 1026.
					var result = ofacStatus.hashCode()
					result = result * 31 + kycStatus.hashCode()
					result = result * 31 + kycPendingGate.hashCode()
					return result
				}

				override fun toString(): String {
					return "KycStateData(ofacStatus=$ofacStatus, kycStatus=$kycStatus, kycPendingGate=$kycPendingGate)"
				}
			}

		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AccountHolder) return false

			if (user != other.user) return false
			if (paymentInstruments != other.paymentInstruments) return false

			return true
		}

		override fun hashCode(): Int {
			var result = user.hashCode()
			result = result * 31 + paymentInstruments.hashCode()
			return result
		}

		override fun toString(): String {
			return "AccountHolders(user=$user, paymentInstruments=$paymentInstruments)"
		}
	}

}
