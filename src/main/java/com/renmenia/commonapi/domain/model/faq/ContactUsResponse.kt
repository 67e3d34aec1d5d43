/*
 * Holds customer-care contact details parsed from JSON and formats the mailing address for
 * display. Gson fills the fields by reflection, so the private setters only stop other code from
 * changing values after parsing. programCode and careEmail have no public getter. equals, hashCode
 * and toString are written by hand over the same nine fields, much as a data class would generate
 * them.
 */
package com.renmenia.commonapi.domain.model.faq

import com.google.gson.annotations.SerializedName

class ContactUsResponse {
    /**
     * Not readable from outside, yet it still takes part in equals, hashCode and toString.
     */
    @SerializedName("programcode")
    private var programCode: String? = null
    @SerializedName("carephonenumber")
    var carePhoneNumber: String? = null
        /**
         * Only this class, or Gson through reflection, can assign this value.
         */
        private set
    @SerializedName("carehours")
    var careHours: String? = null
        private set
    @SerializedName("careaddress1")
    var careAddress1: String? = null
        private set
    @SerializedName("careaddress2")
    var careAddress2: String? = null
        private set
    @SerializedName("careaddresscity")
    var careAddressCity: String? = null
        private set
    @SerializedName("careaddressstate")
    var careAddressState: String? = null
        private set
    @SerializedName("careaddresszip")
    var careAddressZip: String? = null
        private set
    @SerializedName("careemail")
    private var careEmail: String? = null
    /**
     * Recomputed on every read from the current fields, so it is never stale.
     */
    val fullAddress: String
        get() {
            // Street 1 is followed by a space, street 2 by a line break, then city, state and zip,
            // and each null part is skipped along with its separator. E.g. "A1", null, "C", "S",
            // "Z" gives "A1 C S Z", while street 2 "A2" gives "A1 A2\nC S Z". An empty string is
            // not null, so an empty street 2 still adds the break.
            val sb = StringBuilder()
            careAddress1?.let { sb.append(it).append(" ") }
            careAddress2?.let { sb.append(it).append("\n") }
            careAddressCity?.let { sb.append(it).append(" ") }
            careAddressState?.let { sb.append(it).append(" ") }
            careAddressZip?.let { sb.append(it) }
            return sb.toString()
        }

    /**
     * Compares all nine fields in turn and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactUsResponse) return false
        if (programCode != other.programCode) return false
        if (carePhoneNumber != other.carePhoneNumber) return false
        if (careHours != other.careHours) return false
        if (careAddress1 != other.careAddress1) return false
        if (careAddress2 != other.careAddress2) return false
        if (careAddressCity != other.careAddressCity) return false
        if (careAddressState != other.careAddressState) return false
        if (careAddressZip != other.careAddressZip) return false
        if (careEmail != other.careEmail) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable String is Kotlin's extension that returns 0 for null, so missing
        // fields never throw. Mixing in 31 per step over the same fields keeps the hash consistent
        // with equals.
        var result = programCode.hashCode()
        result = 31 * result + carePhoneNumber.hashCode()
        result = 31 * result + careHours.hashCode()
        result = 31 * result + careAddress1.hashCode()
        result = 31 * result + careAddress2.hashCode()
        result = 31 * result + careAddressCity.hashCode()
        result = 31 * result + careAddressState.hashCode()
        result = 31 * result + careAddressZip.hashCode()
        result = 31 * result + careEmail.hashCode()
        return result
    }

    /**
     * Prints careEmail and programCode too, even though they have no public getter.
     */
    override fun toString(): String {
        return "ContactUsResponse(" +
                "programCode=$programCode, " +
                "carePhoneNumber=$carePhoneNumber, " +
                "careHours=$careHours, " +
                "careAddress1=$careAddress1, " +
                "careAddress2=$careAddress2, " +
                "careAddressCity=$careAddressCity, " +
                "careAddressState=$careAddressState, " +
                "careAddressZip=$careAddressZip, " +
                "careEmail=$careEmail" +
                ")"
    }
}
