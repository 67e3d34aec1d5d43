/*
 * Lists the two PIN flows, each with two string resource ids and a PINOperation. The enum is made
 * Parcelable by writing only the constant's name, and the nested creator reads that name back with
 * valueOf.
 */
package com.renmenia.managecard.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.renmenia.greendotmobilesdk.StringRes

@Keep
enum class ChangePINModel(
    val label: Int,
    val title: Int,
    val pinOperation: PINOperation
) : Parcelable {
    SETUP_PIN(StringRes.setupPinLabel, StringRes.pinTitle, PINOperation.SETUP),
    CHANGE_PIN(StringRes.changePinLabel, StringRes.pinTitle, PINOperation.CHANGE);

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class ChangePINModelCreator : Parcelable.Creator<ChangePINModel> {
        override fun createFromParcel(parcel: Parcel): ChangePINModel {
            val readedType = parcel.readString()
            // A null string fails the !! check, and an unknown name makes valueOf throw, so
            // renaming a constant breaks parcels written under the old name.
            return ChangePINModel.valueOf(readedType!!)
        }

        override fun newArray(size: Int): Array<ChangePINModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePINModel> = ChangePINModel.ChangePINModelCreator()
    }
}
