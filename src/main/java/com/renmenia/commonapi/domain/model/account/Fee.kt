/*
 * Parcelable Gson model of a fee amount and its delay period, both kept as nullable strings.
 */
package com.renmenia.commonapi.domain.model.account

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Fee(
	@SerializedName("feeamount") val feeAmount: String?,
	@SerializedName("graceperiodinhour") val delayPeriod: String?
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Fee> = FeeCreator()
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flag: Int) {
		// Write order must match createFromParcel, which reads the amount first and then the delay
		// period; swapping either side exchanges the two values.
		out.writeString(feeAmount)
		out.writeString(delayPeriod)
	}

	class FeeCreator : Parcelable.Creator<Fee> {
		override fun createFromParcel(source: Parcel): Fee {
			return Fee(source.readString(), source.readString())
		}

		override fun newArray(size: Int): Array<Fee?> {
			return arrayOfNulls(size)
		}
	}
}
