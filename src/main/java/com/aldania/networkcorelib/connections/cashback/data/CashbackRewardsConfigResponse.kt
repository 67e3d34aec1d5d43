/*
 * Gateway response listing cashback tier configurations. It is made Parcelable by writing the list
 * as a null flag and a size, followed by each CashBackConfig record.
 */
package com.aldania.networkcorelib.connections.cashback.data

import android.os.Parcel
import android.os.Parcelable
import com.aldania.networkcorelib.gateway.GatewayResponse

class CashbackRewardsConfigResponse(val cashbackrewardtierconfigs:ArrayList<CashBackConfig>? =null ) : GatewayResponse(),Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only cashbackrewardtierconfigs is written, so nothing else the instance holds survives
     * parcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(cashbackrewardtierconfigs == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(cashbackrewardtierconfigs.size)
            for (c in cashbackrewardtierconfigs)
                c.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CashbackRewardsConfigResponse> {
        override fun createFromParcel(parcel: Parcel): CashbackRewardsConfigResponse {
            var data:ArrayList<CashBackConfig>? = null
            // Mirrors writeToParcel. For two configs the parcel holds 1, 2 and then two
            // CashBackConfig records, each read in sequence. A leading 0 leaves data null.
            if(parcel.readInt() != 0) {
                val size = parcel.readInt()
                data = ArrayList<CashBackConfig>(size)
                for(i in 0 until size) data.add(CashBackConfig.CREATOR.createFromParcel(parcel))
            }
            return CashbackRewardsConfigResponse(data)
        }

        override fun newArray(size: Int): Array<CashbackRewardsConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
