/*
 * PageDomain holds the settings of one themed page: action bar and back button flags, texts, fonts
 * and colours, button destinations, the navigation pop behaviour, an optional dialog and an
 * optional back bundle. It is Parcelable, so it can travel in a Bundle or Parcel. writeToParcel
 * writes every field in a fixed order. PageDomainCreator.createFromParcel reads them back in that
 * same order, and CREATOR exposes that creator. Adding, removing or reordering a field, or
 * changing how it is encoded, has to be done in both methods at once, or every later field is read
 * from the wrong bytes.
 */
package com.aldania.baseuilib.basecomponent.standardthemed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.aldania.themelib.model.base.GlobalFont

/**
 * positiveButtonText is the only parameter without a default, so every page has to supply it. An
 * explicit null passed for a nullable field with a default, such as backDestinationStyle, replaces
 * that default and is written to the parcel as null.
 */
data class PageDomain(
    val isShowActionBar: Boolean? = true,
    val isShowBackButton: Boolean? = true,
    val iconType: StandardThemedPageFragment.IconType? = null,
    val title: String? = null,
    val content: String? = null,
    val subContent: String? = null,
    val contentCharSequence: CharSequence? = null,
    val buttonTopTips: String? = null,
    val gravity: Byte? = null,
    val buttonOrientation: Byte? = null,
    val positiveButtonText: String,
    val positiveButtonDestination: Int? = null,
    val positiveButtonDestinationStyle: Byte? = null,
    val negativeButtonText: String? = null,
    val negativeButtonDestination: Int? = null,
    val negativeButtonOutlined: Boolean? = false,
    val negativePopBackInclusive: Boolean? =false,
    val backDestinationStyle: Byte? = 3,
    val titleFont: GlobalFont? = null,
    val titleTextColor:String?=null,
    val contentFont: GlobalFont? = null,
    val contentTextColor:String?=null,
    val subContentFont: GlobalFont? = null,
    val subContentTextColor:String?=null,
    val smallerMarginTop:Boolean=false,
    val popBackInclusive: Boolean=false, //default is false
    val isContentMarginHorizontalIncluded: Boolean = true,

    val popToDestination: Int? = null,
    val useSCCNavController: Boolean = false,
    val dialog: CommonDialogPara? = null,
    val backBundle: Pair<String, Bundle>? = null,
    val shouldHandleContentCharSequenceClickable: Boolean? = false,
    val shouldHandleAllCasesOfBackBundle: Boolean=true
) : Parcelable {
    /** A negative button is shown when the page names one. */
    val showNegativeButton: Boolean get() = !negativeButtonText.isNullOrEmpty()

    // Returns 0 because no field is flagged as containing file descriptors.
    override fun describeContents() = 0

    // A nullable primitive, enum or nested object is written as a presence int (0 absent, 1
    // present), followed by its value only when it is present. For example, gravity = 5 writes 1
    // and then byte 5, while a null gravity writes only 0. Booleans are stored as ints, 1 or 0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        isShowActionBar.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeInt(if (it) 1 else 0)
        }
        isShowBackButton.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeInt(if (it) 1 else 0)
        }
        // The enum is stored by its constant name. On reading, valueOf throws if the stored name
        // matches no IconType constant.
        iconType.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeString(it.name)
        }
        // writeString encodes null by itself, so plain String fields need no presence int.
        out.writeString(title)
        out.writeString(content)
        out.writeString(subContent)
        // The CharSequence goes through TextUtils so that supported spans survive. It must be read
        // back with TextUtils.CHAR_SEQUENCE_CREATOR at the same position.
        TextUtils.writeToParcel(contentCharSequence, out, flags)
        out.writeString(buttonTopTips)
        gravity.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeByte(it)
        }
        buttonOrientation.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeByte(it)
        }
        // The reader applies !! to this string, which matches the non-null constructor type.
        out.writeString(positiveButtonText)
        positiveButtonDestination.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeInt(it)
        }
        positiveButtonDestinationStyle.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeByte(it)
        }
        out.writeString(negativeButtonText)
        negativeButtonDestination.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeInt(it)
        }
        negativeButtonOutlined.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeInt(if(it) 1 else 0)
        }
        negativePopBackInclusive.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeInt(if(it) 1 else 0)
        }
        backDestinationStyle.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeByte(it)
        }
        // writeParcelable records the font's class name and accepts null. The reader resolves the
        // class with PageDomain's class loader.
        out.writeParcelable(titleFont, flags)
        out.writeString(titleTextColor)
        out.writeParcelable(contentFont, flags)
        out.writeString(contentTextColor)
        out.writeParcelable(subContentFont, flags)
        out.writeString(subContentTextColor)
        // Non-null Booleans need no presence int, only 1 or 0.
        out.writeInt(if (smallerMarginTop) 1 else 0)
        out.writeInt(if (popBackInclusive) 1 else 0)
        out.writeInt(if (isContentMarginHorizontalIncluded) 1 else 0)
        popToDestination.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeInt(it)
        }
        out.writeInt(if (useSCCNavController) 1 else 0)
        dialog.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                // The dialog is written inline through its own writeToParcel, with no class name,
                // so the reader must call CommonDialogPara.CREATOR directly at this exact
                // position.
                it.writeToParcel(out, flags)
        }
        // A Bundle is not Serializable, so the pair is written as its key and its Bundle.
        backBundle.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null) {
                out.writeString(it.first)
                out.writeBundle(it.second)
            }
        }
        shouldHandleContentCharSequenceClickable.let {
            out.writeInt(if (it == null) 0 else 1)
            if (it != null)
                out.writeInt(if (it) 1 else 0)
        }
        // This is the last value written, so it has to be the last value read in createFromParcel.
        out.writeInt(if (shouldHandleAllCasesOfBackBundle) 1 else 0)
    }

    class PageDomainCreator : Parcelable.Creator<PageDomain> {
        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, so this list
         * has to follow the write order exactly. Each presence check consumes its marker int
         * before the value. For example, a marker of 0 for gravity leaves it null and moves
         * straight on to buttonOrientation's marker.
         */
        override fun createFromParcel(parcel: Parcel) = PageDomain(
            isShowActionBar = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isShowBackButton = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            iconType = if (parcel.readInt() == 0) null else StandardThemedPageFragment.IconType.valueOf(parcel.readString()!!),
            title = parcel.readString(),
            content = parcel.readString(),
            subContent = parcel.readString(),
            contentCharSequence = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            buttonTopTips = parcel.readString(),
            gravity = if (parcel.readInt() == 0) null else parcel.readByte(),
            buttonOrientation = if (parcel.readInt() == 0) null else parcel.readByte(),
            positiveButtonText = parcel.readString()!!,
            positiveButtonDestination = if (parcel.readInt() == 0) null else parcel.readInt(),
            positiveButtonDestinationStyle = if (parcel.readInt() == 0) null else parcel.readByte(),
            negativeButtonText = parcel.readString(),
            negativeButtonDestination = if (parcel.readInt() == 0) null else parcel.readInt(),
            negativeButtonOutlined = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            negativePopBackInclusive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            backDestinationStyle = if (parcel.readInt() == 0) null else parcel.readByte(),
            titleFont = parcel.readParcelable(PageDomain::class.java.classLoader),
            titleTextColor = parcel.readString(),
            contentFont = parcel.readParcelable(PageDomain::class.java.classLoader),
            contentTextColor = parcel.readString(),
            subContentFont = parcel.readParcelable(PageDomain::class.java.classLoader),
            subContentTextColor = parcel.readString(),
            smallerMarginTop = parcel.readInt() != 0,
            popBackInclusive = parcel.readInt() != 0,
            isContentMarginHorizontalIncluded = parcel.readInt() != 0,
            popToDestination = if (parcel.readInt() == 0) null else parcel.readInt(),
            useSCCNavController = parcel.readInt() != 0,
            dialog = if (parcel.readInt() == 0) null else CommonDialogPara.CREATOR.createFromParcel(parcel),
            backBundle = if (parcel.readInt() == 0) null else Pair(parcel.readString()!!, parcel.readBundle(PageDomain::class.java.classLoader)!!),
            shouldHandleContentCharSequenceClickable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            shouldHandleAllCasesOfBackBundle = parcel.readInt() != 0
        )

        /**
         * Gives an array of nulls of the requested size, as Parcelable.Creator requires for typed
         * array reads.
         */
        override fun newArray(size: Int) = arrayOfNulls<PageDomain>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageDomain> = PageDomainCreator()
    }
}
