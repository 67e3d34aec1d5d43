/*
 * Models a bill-pay payee as Gson fills it from JSON: address parts, identifiers, type, names,
 * account, contact details and memo. Two formatters build display text from the address fields and
 * skip null or empty parts. getNameInitial derives a one-letter index key from name. As a
 * Parcelable it writes and reads one int only, so unparcelling yields a new Payee with the
 * defaults below.
 */
package com.renmenia.commonapi.domain.model.billpay

import android.os.Parcelable.Creator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Locale

/**
 * Payee has a no-argument constructor, so Gson starts from these field defaults and keeps them for
 * keys missing from the JSON.
 */
class Payee() : Parcelable {
    @SerializedName("address1")
    var address1: String? = null
    @SerializedName("address2")
    var address2: String? = null
    @SerializedName("city")
    var city: String? = null
    @SerializedName("state")
    var state: String? = null
    @SerializedName("zip")
    var zip: String? = null
    @SerializedName("merchantziprequired")
    var merchantZipRequired: Boolean? = null
    @SerializedName("inputAmount")
    var inputAmount: BigDecimal? = null
    @SerializedName("payeeidentifier")
    var payeeIdentifier: String = ""
    @SerializedName("payeestatus")
    var payeeStatus: String? = ""
    @SerializedName("payeetype")
    var payeeType: String = ""
    @SerializedName("name")
    var name: String = ""
    @SerializedName("nickname")
    val nickname: String = ""
    @SerializedName("accountnumber")
    var accountNumber: String? = ""
    @SerializedName("country")
    val country: String? = "USA"
    @SerializedName("phonenumber")
    val phoneNumber: String? = ""
    @SerializedName("email")
    val email: String? = ""
    @SerializedName("merchantid")
    val merchantId: String = ""
    @SerializedName("memo")
    var memo: String? = ""
    @SerializedName("upLetter")
    var upLetter: String = ""

    // Only a marker value is written; the fields are not parcelled
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * function to generate full address for the current Payee
     */
    fun getFullAddress(): String {
        // Builds at most two lines: the street parts joined by ", ", then the city joined by ", "
        // to "state zip". Example: address1 "A1", address2 "A2", city "C", state "S" and zip "Z"
        // give "A1, A2\nC, S Z". With only city set the result is "C", and with nothing set it is
        // "".
        val list: ArrayList<String> = ArrayList()
        val addressLine: ArrayList<String> = ArrayList()
        val cityLine: ArrayList<String> = ArrayList()
        val stateZipLine: ArrayList<String> = ArrayList()

        if (!address1.isNullOrEmpty()) address1?.let { addressLine.add(it) }
        if (!address2.isNullOrEmpty()) address2?.let { addressLine.add(it) }
        if (addressLine.isNotEmpty()) addressLine.joinToString(", ").let { list.add(it) }

        // The trailing space separates state from zip once they are joined with ""; if zip is
        // empty the space stays, giving for example "C, S ".
        if (!state.isNullOrEmpty()) state?.let { stateZipLine.add("$it ") }
        if (!zip.isNullOrEmpty()) zip?.let { stateZipLine.add(it) }

        if (!city.isNullOrEmpty()) city?.let { cityLine.add(it) }
        if (stateZipLine.isNotEmpty()) stateZipLine.joinToString("").let { cityLine.add(it) }

        if (cityLine.isNotEmpty()) cityLine.joinToString(", ").let { list.add(it) }
        return if (list.isNotEmpty()) list.joinToString("\n") else ""
    }

    /**
     * @return first initial from the name of the current Payee
     */
    fun getNameInitial(): String {
        // An empty name falls back to "#" before uppercasing; otherwise the first char is
        // uppercased with Locale.ROOT so the result does not change with the device locale.
        val sub = name.let { if (it.isEmpty()) "#" else it.subSequence(0, 1).toString() }.uppercase(Locale.ROOT)
        // Only a single ASCII letter passes, so "zeta" gives "Z", while "42" or an accented first
        // letter gives "#".
        return if (sub.matches("[A-Z]".toRegex())) sub else "#"
    }

    /**
     * function to generate mailing address for the current Payee
     */
    fun getMailingAddress(): String {
        // Unlike getFullAddress, each street part gets its own line, so the same fields give
        // "A1\nA2\nC, S Z".
        val list: ArrayList<String> = ArrayList()
        val cityLine: ArrayList<String> = ArrayList()
        val stateZipLine: ArrayList<String> = ArrayList()

        if (!address1.isNullOrEmpty()) address1?.let { list.add(it) }
        if (!address2.isNullOrEmpty()) address2?.let { list.add(it) }

        if (!state.isNullOrEmpty()) state?.let { stateZipLine.add("$it ") }
        if (!zip.isNullOrEmpty()) zip?.let { stateZipLine.add(it) }

        if (!city.isNullOrEmpty()) city?.let { cityLine.add(it) }
        if (stateZipLine.isNotEmpty()) stateZipLine.joinToString("").let { cityLine.add(it) }

        if (cityLine.isNotEmpty()) cityLine.joinToString(", ").let { list.add(it) }
        return if (list.isNotEmpty()) list.joinToString("\n") else ""
    }

    companion object {

        @JvmField
        val CREATOR:Creator<Payee> = PayeeCreator()

    }

    internal class PayeeCreator : Creator<Payee> {
        override fun createFromParcel(parcel: Parcel): Payee? {
            // Consumes the marker int written by writeToParcel, keeping the parcel position
            // aligned for whatever is read next.
            parcel.readInt()
            return Payee()
        }

        override fun newArray(size: Int): Array<Payee?> {
            return arrayOfNulls(size)
        }

    }
}
