package com.aldania.networkcorelib.connections.externalcards.data

import android.os.Parcel
import android.os.Parcelable

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.util.ArrayList

class GetDebitCardsResponse : GatewayResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<GetDebitCardsResponse> {
        override fun createFromParcel(parcel: Parcel): GetDebitCardsResponse {
            // Reads back the single int that writeToParcel writes, so the parcel stays aligned.
            parcel.readInt()
            return GetDebitCardsResponse()
        }

        override fun newArray(size: Int): Array<GetDebitCardsResponse?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only this marker int is written; maxcardsallowed and externalcards are not, so a
        // recreated instance has them null.
        out.writeInt(1)
    }

    enum class NetworkType(val type: String){
        MASTERCARD("MasterCard"),
        VISA("Visa")
    }

    var maxcardsallowed : Int? = null
    var externalcards : ArrayList<CardItem>? = null
}
