/*
 * Carries the inputs for an address-editing step and makes them Parcelable by hand. Those inputs
 * are the issue kind, an optional user identifier, an update-only flag, an optional loss type and
 * an optional fee. writeToParcel and the creator must handle the fields in exactly the same order,
 * because the parcel stores no field names.
 */
package com.renmenia.managecard.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType

import java.math.BigDecimal

@Keep
data class EditAddressModel(
    val editAddressDetailsEnum: ManageCardIssue,
    val userIdentifier: String?=null,
    val isOnlyUpdateAddress: Boolean = false,
    val cardLossType: CardLossType?=null,
    val fee: BigDecimal?= null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nested ManageCardIssue writes itself first, so its CREATOR must read back exactly
        // what this writes.
        editAddressDetailsEnum.writeToParcel(out,flags)
        out.writeString(userIdentifier)
        out.writeInt(if(isOnlyUpdateAddress) 1 else 0)
        // A 0/1 marker comes before the optional loss type, so null needs no string: null writes
        // only 0, while a set value writes 1 and then its name.
        if(cardLossType==null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(cardLossType.name)
        }
        out.writeSerializable(fee)
    }

    class EditAddressModelCreator : Parcelable.Creator<EditAddressModel> {
        override fun createFromParcel(parcel: Parcel): EditAddressModel {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the same
            // order as the writes.
            return EditAddressModel(
                ManageCardIssue.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt()!=0,
                if(parcel.readInt()==0) null else CardLossType.valueOf(parcel.readString()!!) ,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<EditAddressModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditAddressModel> = EditAddressModelCreator()
    }
}
