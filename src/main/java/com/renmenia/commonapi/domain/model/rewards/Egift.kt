/*
 * Models an e-gift card that Gson reads from JSON and that is passed between Android components as
 * a Parcelable. writeToParcel sets a fixed field order, and EgiftCreator.createFromParcel reads
 * the fields back in that same order, so the two must change together. Nullable Int and Boolean
 * fields are written as a presence flag followed by the value, while strings and the Date are
 * written directly. remainingBalanceChecks works out how many balance checks are left from the two
 * counters.
 */
package com.renmenia.commonapi.domain.model.rewards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class Egift(
    @SerializedName("egiftid")
    val egiftid: String? = null,
    @SerializedName("balance")
    val balance: String? = null,
    @SerializedName("balanceasofdate")
    var balanceasofdate: String? = null,
    @SerializedName("numberoftimesbalancechecked")
    var numberoftimesbalancechecked: Int? = null,
    @SerializedName("cardimage")
    val cardimage: String? = null,
    @SerializedName("maxbalancecheckallowed")
    val maxbalancecheckallowed: Int? = null,
    @SerializedName("brandname")
    val brandname: String? = null,
    @SerializedName("accountnumber")
    val accountnumber: String? = null,
    @SerializedName("pin")
    val pin: String? = null,
    @SerializedName("barcodetype")
    val barcodetype: String? = null,
    @SerializedName("barcode3rdlinedata")
    val barcode3rdlinedata: String? = null,
    @SerializedName("purchasedate")
    val purchasedate: Date? = null,
    @SerializedName("purchaseamount")
    val purchaseamount: String? = null,
    @SerializedName("displayinwallet")
    val displayinwallet: Boolean? = null
) : Parcelable {
    /**
     * Subtracts the checks used from the maximum allowed, so max 5 with 2 used returns 3. It
     * returns -1 when either counter is null.
     */
    fun remainingBalanceChecks(): Int {
        // Copies the var property into a local because Kotlin cannot smart-cast a mutable property
        // after the null check.
        val numberoftimesbalancechecked = this.numberoftimesbalancechecked
        return if (maxbalancecheckallowed != null && numberoftimesbalancechecked != null) {
            maxbalancecheckallowed - numberoftimesbalancechecked
        } else -1
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel format that createFromParcel reads positionally.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(egiftid)
        dest.writeString(balance)
        dest.writeString(balanceasofdate)
        val numberoftimesbalancechecked = this.numberoftimesbalancechecked
        // The int is 0 for null. Otherwise it is 1, followed by the value, which keeps null
        // distinct from any real count.
        if (numberoftimesbalancechecked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numberoftimesbalancechecked)
        }
        dest.writeString(cardimage)
        if (maxbalancecheckallowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxbalancecheckallowed)
        }
        dest.writeString(brandname)
        dest.writeString(accountnumber)
        dest.writeString(pin)
        dest.writeString(barcodetype)
        dest.writeString(barcode3rdlinedata)
        // The Date goes through Java serialization, which also accepts null.
        dest.writeSerializable(purchasedate)
        dest.writeString(purchaseamount)
        // The Boolean takes two ints: a presence flag, then 1 for true or 0 for false.
        if (displayinwallet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (displayinwallet) 1 else 0)
        }
    }

    class EgiftCreator : Parcelable.Creator<Egift> {
        override fun createFromParcel(`in`: Parcel): Egift {
            // Arguments follow the constructor's declaration order and must match the write order.
            // Each flag read of 0 yields null, and otherwise the next int is read.
            return Egift(
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readSerializable() as Date?,
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt() != 0
            )
        }

        /**
         * Android uses this to build typed arrays when it unparcels lists of Egift.
         */
        override fun newArray(size: Int): Array<Egift?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Egift> = EgiftCreator()
    }
}
