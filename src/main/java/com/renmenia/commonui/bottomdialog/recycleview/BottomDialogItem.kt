/*
 * Models the rows of a bottom dialog list as subclasses of BottomDialogItem, each passing a fixed
 * integer type to the base constructor (1 for SimpleItem, 3 for SubTitleItem). Both rows are also
 * Parcelable. writeToParcel writes the fields in one order, and the private Parcel constructor,
 * reached through the CREATOR companion, reads them back in exactly that order, so the two must
 * always change together. equals and hashCode compare every constructor field, so two rows built
 * from the same values count as equal.
 */
package com.renmenia.commonui.bottomdialog.recycleview

import android.os.Parcel
import android.os.Parcelable
import com.renmenia.banktransfer.model.HashUtil

/**
 * The type is set by each subclass through its super call, not by callers, so a row's type cannot
 * differ from its class.
 */
abstract class BottomDialogItem(val type: Int) {
    // View type 1: item with a single name
    class SimpleItem(val itemResId: Int, val itemName: String) : BottomDialogItem(1), Parcelable {
        companion object CREATOR : Parcelable.Creator<SimpleItem> {
            override fun createFromParcel(parcel: Parcel): SimpleItem {
                return SimpleItem(parcel)
            }

            override fun newArray(size: Int): Array<SimpleItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the int and then the string in the same order writeToParcel writes them; the !!
         * throws NullPointerException if a null string comes back from the parcel.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!
        ) {
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SimpleItem) return false

            if (itemResId != other.itemResId) return false
            if (itemName != other.itemName) return false

            return true
        }

        /**
         * For example, itemResId 2 and an itemName hash of h give 62 + h; it uses the same two
         * fields that equals checks, so equal items hash alike.
         */
        override fun hashCode(): Int = 31 * itemResId.hashCode() + itemName.hashCode()

        override fun toString(): String {
            return "GDBottomDialogItemSimple(itemResId=$itemResId, itemName=$itemName)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(itemResId)
            parcel.writeString(itemName)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    // View type 3: item with a title and a subtitle
    class SubTitleItem(
        val itemResId: Int = 0,
        val itemTitle: String = "",
        val itemSubTitle: String = "",
        val isItemSelectable: Boolean = false,
        var itemSelected: Boolean = false,
        val itemShowArrow: Boolean = false,
        val itemHighLight: Boolean = false
    ) : BottomDialogItem(3), Parcelable {
        companion object CREATOR : Parcelable.Creator<SubTitleItem> {
            override fun createFromParcel(parcel: Parcel): SubTitleItem {
                return SubTitleItem(parcel)
            }

            override fun newArray(size: Int): Array<SubTitleItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the id, then the two strings, then the four flags, in writeToParcel's order; each
         * Boolean comes back true for any nonzero int, which matches the 1 or 0 written below.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        /**
         * Folds the fields in declaration order with multiplier 31, passing the two strings
         * through HashUtil.combineHash and adding each Boolean as 1 or 0, so it covers the same
         * seven fields that equals compares.
         */
        override fun hashCode(): Int {
            val hashCode = 31 * itemResId.hashCode()
            val hashPair = HashUtil.combineHash(itemTitle, hashCode, 31)
            val hashCode1 = HashUtil.combineHash(itemSubTitle, hashPair, 31) + if (isItemSelectable) 1 else 0
            val hashItem2 = hashCode1 * 31 + if (itemSelected) 1 else 0
            val hashCode2 = 31 * hashItem2 + if (itemShowArrow) 1 else 0
            return hashCode2 * 31 + if (itemHighLight) 1 else 0
        }

        /**
         * itemSelected is a var, so flipping it changes both equality and hash; an item held in a
         * hash-based collection must not be toggled in place.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubTitleItem) return false

            if (itemResId != other.itemResId) return false
            if (itemTitle != other.itemTitle) return false
            if (itemSubTitle != other.itemSubTitle) return false
            if (isItemSelectable != other.isItemSelectable) return false
            if (itemSelected != other.itemSelected) return false
            if (itemShowArrow != other.itemShowArrow) return false
            if (itemHighLight != other.itemHighLight) return false

            return true
        }

        override fun toString(): String {
            return "GDBottomDialogItemWithSubTitle(itemResId=$itemResId, itemTitle=$itemTitle, " +
                    "itemSubTitle=$itemSubTitle, isItemSelectable=$isItemSelectable, " +
                    "itemSelected=$itemSelected, itemShowArrow=$itemShowArrow, itemHighLight=$itemHighLight)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Booleans are written as 1 or 0 because the reader turns them back with != 0; the order
         * of the fields here is the wire format.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(itemResId)
            parcel.writeString(itemTitle)
            parcel.writeString(itemSubTitle)
            parcel.writeInt(if(isItemSelectable) 1 else 0)
            parcel.writeInt(if(itemSelected) 1 else 0)
            parcel.writeInt(if(itemShowArrow) 1 else 0)
            parcel.writeInt(if(itemHighLight) 1 else 0)
        }
    }
}
