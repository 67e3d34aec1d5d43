/*
 * Parcelable cashback category with four optional fields, written and read back in one fixed
 * order: categoryName, categoryType, categoryCode, percentage.
 */
package com.aldania.networkcorelib.connections.cashback.data

import android.os.Parcel
import android.os.Parcelable

class CashBackCategory(val categoryName:String?=null,val categoryType:Int?=null,val categoryCode:String?=null,val percentage:Int?=null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        // Each nullable Int is written with a flag. Null gives a single 0, while a value such as 5
        // gives 1 then 5, so createFromParcel knows whether a second read follows.
        if(categoryType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(categoryType?:0)
        }
        parcel.writeString(categoryCode)
        if(percentage == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(percentage?:0)
        }
    }
    companion object CREATOR : Parcelable.Creator<CashBackCategory> {
        override fun createFromParcel(parcel: Parcel): CashBackCategory {
            // Kotlin evaluates arguments left to right, so these reads run in the same order as
            // the writes.
            return CashBackCategory(parcel.readString(),if(parcel.readInt()==0) null else parcel.readInt(),parcel.readString(),if(parcel.readInt()==0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<CashBackCategory?> {
            return arrayOfNulls(size)
        }
    }
}
