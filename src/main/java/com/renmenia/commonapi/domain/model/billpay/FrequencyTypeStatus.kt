/*
 * Lists bill-payment frequencies. Gson maps the JSON strings "1" to "11" to entries through
 * @SerializedName, and each entry's frequencyValue equals that same number. Parcelling writes the
 * constant's name, and the creator looks it up with valueOf. Renaming a constant therefore breaks
 * reading parcels written under the old name.
 */
package com.renmenia.commonapi.domain.model.billpay

import android.os.Parcelable.Creator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class FrequencyTypeStatus(val frequencyValue: Int) : Parcelable{
    /**
     * The empty JSON string maps to this entry, whose value 0 lies outside the 1 to 11 range of
     * the others.
     */
    @SerializedName("")
    FREQUENCY_INVALID(0),
    @SerializedName("1")
    FREQUENCY_ONE_TIME(1),
    @SerializedName("2")
    FREQUENCY_WEEKLY(2),
    @SerializedName("3")
    FREQUENCY_EVERY_TWO_WEEKS(3),
    @SerializedName("4")
    FREQUENCY_EVERY_FOUR_WEEKS(4),
    @SerializedName("5")
    FREQUENCY_TWICE_MONTH(5),
    @SerializedName("6")
    FREQUENCY_MONTHLY(6),
    @SerializedName("7")
    FREQUENCY_EVERY_TWO_MONTH(7),
    @SerializedName("8")
    FREQUENCY_EVERY_FOUR_MONTH(8),
    @SerializedName("9")
    FREQUENCY_EVERY_THREE_MONTHS(9),
    @SerializedName("10")
    FREQUENCY_EVERY_SIX_MONTHS(10),
    @SerializedName("11")
    FREQUENCY_ANNUALLY(11);

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR:Creator<FrequencyTypeStatus> = FrequencyTypeStatusCreator()
    }
    internal class FrequencyTypeStatusCreator : Creator<FrequencyTypeStatus> {
        override fun createFromParcel(parcel: Parcel): FrequencyTypeStatus {
            // valueOf throws IllegalArgumentException for a name that is not a constant, and !!
            // throws if the parcel holds null.
            return FrequencyTypeStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FrequencyTypeStatus?> {
            return arrayOfNulls(size)
        }

    }
}
