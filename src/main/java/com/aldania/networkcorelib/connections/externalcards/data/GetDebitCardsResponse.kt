package com.aldania.networkcorelib.connections.externalcards.data

import android.os.Parcel
import android.os.Parcelable

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.util.ArrayList

class GetDebitCardsResponse : GatewayResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<GetDebitCardsResponse> {
        override fun createFromParcel(parcel: Parcel): GetDebitCardsResponse {
            // Reads back the marker int, the card limit and the cards in the order writeToParcel writes them.
            parcel.readInt()
            return GetDebitCardsResponse().apply {
                maxcardsallowed = parcel.readValue(Int::class.java.classLoader) as Int?
                externalcards = parcel.createTypedArrayList(CardItem.CREATOR)
            }
        }

        override fun newArray(size: Int): Array<GetDebitCardsResponse?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A marker int, then maxcardsallowed and externalcards; either may be null.
        out.writeInt(1)
        out.writeValue(maxcardsallowed)
        out.writeTypedList(externalcards)
    }

    enum class NetworkType(val type: String){
        MASTERCARD("MasterCard"),
        VISA("Visa")
    }

    var maxcardsallowed : Int? = null
    var externalcards : ArrayList<CardItem>? = null
}
