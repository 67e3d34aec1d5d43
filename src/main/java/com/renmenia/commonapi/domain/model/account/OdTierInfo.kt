/*
 * Parcelable Gson model that nests an OdTier and a Fee beside a feature flag and a coverage
 * amount, writing each nested object inline after a presence marker.
 */
package com.renmenia.commonapi.domain.model.account

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Overdraft information
 */
@Keep
data class OdTierInfo(
	@SerializedName("feature") val flag: String?,
	@SerializedName("overdraftcondition") val overdraftTier: OdTier?,
	@SerializedName("overdraftfee") val fee: Fee?,
	@SerializedName("cushionlimit") val coverageAmount: String?
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OdTierInfo> = OdTierInfoCreator()
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flag: Int) {
		// The parameter named flag shadows the property, so this.flag is needed to write the
		// string rather than the int.
		out.writeString(this.flag)
		// Marker 0 means null and 1 means present; with no tier but a fee, the parcel holds the
		// flag, 0, 1, the fee's two strings and then the coverage amount.
		out.writeInt(if (overdraftTier == null) 0 else 1)
		overdraftTier?.writeToParcel(out, flag)
		out.writeInt(if (fee == null) 0 else 1)
		fee?.writeToParcel(out, flag)
		out.writeString(coverageAmount)
	}

	class OdTierInfoCreator : Parcelable.Creator<OdTierInfo> {
		override fun createFromParcel(source: Parcel): OdTierInfo {
			return OdTierInfo(
				source.readString(),
				if (source.readInt() == 0) null else OdTier.CREATOR.createFromParcel(source),
				if (source.readInt() == 0) null else Fee.CREATOR.createFromParcel(source),
				source.readString()
			)
		}

		override fun newArray(size: Int): Array<OdTierInfo?> {
			return arrayOfNulls(size)
		}
	}
}
