/*
 * Defines three kinds of bottom-dialog list item, each passing a fixed type code (1, 2 or 3) to
 * the sealed base so code holding a plain GDBottomDialogItem can tell them apart by an Int. Each
 * subclass is Parcelable through a hand-written writeToParcel and a companion CREATOR that reads
 * the same fields back in the same order. The order of writes is the only format, so both sides
 * must change together.
 */
package com.aldania.baseuilib.basecomponent.bottomdialog.subdialog.recyclerview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * An item shown in the bottom dialog list.
 * [type] tells which kind of item (and so which layout) the data belongs to.
 */
sealed class GDBottomDialogItem(
    val type: Int
) {
    // An item made of a name and an image resource
    data class GDBottomDialogItemSimple(
        @DrawableRes val itemResId: Int,
        val itemName: String
    ): GDBottomDialogItem(1), Parcelable {
        /**
         * Returns 0 because no field is a file descriptor.
         */
        override fun describeContents() = 0

        /**
         * Writes the Int first and then the String; createFromParcel reads them positionally in
         * that order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(itemResId)
            out.writeString(itemName)
        }

        companion object CREATOR: Parcelable.Creator<GDBottomDialogItemSimple> {
            /**
             * The !! only holds for parcels written by writeToParcel, whose itemName is a non-null
             * String.
             */
            override fun createFromParcel(parcel: Parcel): GDBottomDialogItemSimple =
            GDBottomDialogItemSimple(parcel.readInt(), parcel.readString()!!)

            /**
             * Gives Parcelable arrays their size; every slot starts as null.
             */
            override fun newArray(size: Int) = arrayOfNulls<GDBottomDialogItemSimple>(size)

        }
    }
    data class GDBottomDialogItemSlide(
        val title: String,
        val content1: String,
        val content2: String
    ): GDBottomDialogItem(2), Parcelable {
        override fun describeContents() = 0

        /**
         * All three fields are Strings, so reordering these writes without changing the reads
         * would swap title and contents silently rather than fail.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(content1)
            out.writeString(content2)
        }

        companion object CREATOR: Parcelable.Creator<GDBottomDialogItemSlide> {
            override fun createFromParcel(parcel: Parcel): GDBottomDialogItemSlide =
                GDBottomDialogItemSlide(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<GDBottomDialogItemSlide>(size)

        }
    }
    /**
     * Every field has a default, so GDBottomDialogItemWithSubTitle() builds an item with resource
     * 0, empty texts and all flags false.
     */
    data class GDBottomDialogItemWithSubTitle(
        @DrawableRes val itemResId: Int = 0,
        val itemTitle: String = "",
        val itemSubTitle: String = "",
        val isItemSelectable: Boolean = false,
        val itemSelected: Boolean = false,
        val itemShowArrow: Boolean = false,
        val itemHighLight: Boolean = false
    ): GDBottomDialogItem(3), Parcelable {
        override fun describeContents() = 0

        /**
         * Booleans go out as Ints, true as 1 and false as 0, because this code stores flags only
         * through writeInt.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(itemResId)
            out.writeString(itemTitle)
            out.writeString(itemSubTitle)
            out.writeInt(if (isItemSelectable) 1 else 0)
            out.writeInt(if (itemSelected) 1 else 0)
            out.writeInt(if (itemShowArrow) 1 else 0)
            out.writeInt(if (itemHighLight) 1 else 0)
        }

        companion object CREATOR: Parcelable.Creator<GDBottomDialogItemWithSubTitle> {
            /**
             * Reads an Int, two Strings and then four Ints, and any nonzero Int becomes true.
             */
            override fun createFromParcel(parcel: Parcel): GDBottomDialogItemWithSubTitle =
            GDBottomDialogItemWithSubTitle(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<GDBottomDialogItemWithSubTitle>(size)

        }
    }
}
