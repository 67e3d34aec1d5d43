/*
 * Holds one e-gift card record and implements Parcelable by hand, so it can travel through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel
 * reads them back in that same order. Any field that is added or moved must therefore change in
 * both places. Nullable Int and Boolean fields go out as a presence flag followed by the value.
 */
package com.aldania.networkcorelib.connections.rewards.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Egift(
    val egiftid: String? = null,
    val balance: String? = null,
    var balanceasofdate: String? = null,
    var numberoftimesbalancechecked: Int? = null,
    val cardimage: String? = null,
    val maxbalancecheckallowed: Int? = null,
    val brandname: String? = null,
    val accountnumber: String? = null,
    val pin: String? = null,
    val barcodetype: String? = null,
    val barcode3rdlinedata: String? = null,
    val purchasedate: Date? = null,
    val purchaseamount: String? = null,
    val displayinwallet: Boolean? = null) : Parcelable
{
    // Returning 0 declares no special contents, such as file descriptors, in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(egiftid)
        out.writeString(balance)
        out.writeString(balanceasofdate)
        // Null writes only a 0 flag, and a value writes 1 and then the value. For example, 3 is
        // written as 1, 3. On reading, a 0 flag means no second int is consumed, so the stream
        // stays aligned.
        if(numberoftimesbalancechecked == null)
            out.writeInt(0)
        else
        {
            out.writeInt(1)
            out.writeInt(numberoftimesbalancechecked!!)
        }
        out.writeString(cardimage)
        if(maxbalancecheckallowed == null)
            out.writeInt(0)
        else
        {
            out.writeInt(1)
            out.writeInt(maxbalancecheckallowed!!)
        }
        out.writeString(brandname)
        out.writeString(accountnumber)
        out.writeString(pin)
        out.writeString(barcodetype)
        out.writeString(barcode3rdlinedata)
        // The Date goes out through Java serialization, which also handles null. The reader gets
        // it back with readSerializable and casts it to Date?.
        out.writeSerializable(purchasedate)
        out.writeString(purchaseamount)
        if(displayinwallet == null)
            out.writeInt(0)
        else
        {
            out.writeInt(1)
            // After the flag, the Boolean is stored as an int. So true writes 1, 1; false writes
            // 1, 0; and null writes just 0.
            out.writeInt(if(displayinwallet) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Egift> {
        override fun createFromParcel(parcel: Parcel): Egift {
            // The arguments are positional, so they must follow both the constructor order and the
            // write order. Kotlin evaluates them left to right, so each flag readInt happens
            // before its value readInt.
            return Egift(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Egift?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Egift> = Creator()
    }
}
