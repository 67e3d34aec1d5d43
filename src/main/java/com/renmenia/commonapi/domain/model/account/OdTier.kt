/*
 * Parcelable Gson model of an overdraft condition: a deposit amount, a deposit count and a day
 * period, all nullable strings parsed from JSON.
 */
package com.renmenia.commonapi.domain.model.account

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OdTier(
	@SerializedName("totalddamount") val depositAmount: String?,
	@SerializedName("ddcount") val depositCount: String?,
	@SerializedName("perioddays") val dayPeriod: String?
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OdTier> = OdTierCreator()
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flag: Int) {
		// The three strings go out in constructor order, and OdTierCreator reads them back in that
		// same order, so both sides must change together.
		out.writeString(depositAmount)
		out.writeString(depositCount)
		out.writeString(dayPeriod)
	}

	class OdTierCreator : Parcelable.Creator<OdTier> {
		override fun createFromParcel(source: Parcel): OdTier {
			return OdTier(source.readString(), source.readString(), source.readString())
		}

		override fun newArray(size: Int): Array<OdTier?> {
			return arrayOfNulls(size)
		}
	}
}
