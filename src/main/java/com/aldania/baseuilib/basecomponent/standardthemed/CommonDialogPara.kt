/*
 * Carries the optional texts, icon type and back-press flag for a common dialog, and flattens them
 * into a Parcel by hand. Strings are written as they are, including nulls. The icon type goes out
 * as a presence flag followed by its enum name. The CREATOR reads the same sequence back.
 */
package com.aldania.baseuilib.basecomponent.standardthemed

import android.os.Parcel
import android.os.Parcelable

data class CommonDialogPara(
    val tagText: String? = null,
    val titleText: String? = null,
    val bodyText: String? = null,
    val positiveText: String? = null,
    val iconType: CommonDialogIconType? = null,
    val preventDismissOnBack: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagText)
        out.writeString(titleText)
        out.writeString(bodyText)
        out.writeString(positiveText)
        // A missing icon type is written as 0, otherwise 1 followed by the enum name
        if(iconType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The icon is stored by its enum name, so renaming a CommonDialogIconType constant
            // breaks reading parcels written under the old name.
            out.writeString(iconType.name)
        }
        // Written after the icon block, so it is read only after the optional enum name has been
        // consumed.
        out.writeInt(if(preventDismissOnBack) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CommonDialogPara> {
        override fun createFromParcel(parcel: Parcel): CommonDialogPara {
            // With a flag of 0, no name is read and iconType is null; otherwise valueOf throws
            // IllegalArgumentException if the name matches no constant.
            return CommonDialogPara(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null
                else CommonDialogIconType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommonDialogPara?> {
            return arrayOfNulls(size)
        }
    }

}
