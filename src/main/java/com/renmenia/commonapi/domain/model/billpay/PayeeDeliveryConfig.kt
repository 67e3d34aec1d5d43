package com.renmenia.commonapi.domain.model.billpay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Delivery config of a payee type, as listed in [DeliveryConfigResponse].
 * */
class PayeeDeliveryConfig() : Parcelable {

    /**
     * The key is the lowercase "increasedays". The value stays 0 when it is absent.
     */
    @SerializedName("increasedays")
    var increaseDays: Int = 0

    @SerializedName("payeetype")
    var payeeType: String = ""

    // Only a marker is parcelled; the fields are not carried over
    constructor(parcel: Parcel) : this() {
        // Consumes the single marker int so reads of any following data stay aligned.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A restored copy has increaseDays 0 and an empty payeeType.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PayeeDeliveryConfig> {
        override fun createFromParcel(parcel: Parcel): PayeeDeliveryConfig {
            return PayeeDeliveryConfig(parcel)
        }

        override fun newArray(size: Int): Array<PayeeDeliveryConfig?> {
            return arrayOfNulls(size)
        }
    }
}
