/*
 * Parcelable tier configuration holding a tier level, a list of category rates and a marketing
 * message. It writes nested CashBackCategory records inline and reads them back through their
 * CREATOR, so both sides must keep the same field order.
 */
package com.aldania.networkcorelib.connections.cashback.data

import android.os.Parcel
import android.os.Parcelable

class CashBackConfig (val tierlevel:Int?=null,val cashbackrewardcategoryrates:ArrayList<CashBackCategory>?=null,val marketingmessage:String?=null) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if(tierlevel == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(tierlevel?:0)
        }
        // A null list writes only 0. Otherwise 1, the size and each category follow, so an empty
        // list (1, 0) stays distinct from null.
        if(cashbackrewardcategoryrates == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(cashbackrewardcategoryrates.size)
            for (c in cashbackrewardcategoryrates)
                c.writeToParcel(parcel,flags)
        }
        parcel.writeString(marketingmessage)
    }

    companion object CREATOR : Parcelable.Creator<CashBackConfig> {
        override fun createFromParcel(parcel: Parcel): CashBackConfig {
            val tierlevel:Int? = if(parcel.readInt() == 0) null else parcel.readInt()
            var rates:ArrayList<CashBackCategory>? = null
            if(parcel.readInt() != 0){
                val size = parcel.readInt()
                rates = ArrayList<CashBackCategory>(size)
                for(i in 0 until size) rates.add(CashBackCategory.CREATOR.createFromParcel(parcel))
            }
            // marketingmessage is read last because it was written after the rates.
            return CashBackConfig(tierlevel,rates,parcel.readString())
        }

        override fun newArray(size: Int): Array<CashBackConfig?> {
            return arrayOfNulls(size)
        }
    }
}
