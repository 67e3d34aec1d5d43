/*
 * Holds one FAQ search result and lets it be passed between Android components as a `Parcelable`.
 * `equals` and `hashCode` are written by hand over all six properties. `writeToParcel` and
 * `CREATOR.createFromParcel` share one field order and one null-marker scheme for `type`, so a
 * change to either one must be mirrored in the other.
 */
package com.renmenia.help.presentation.data

import android.os.Parcel
import android.os.Parcelable
import com.renmenia.commonapi.domain.model.faq.FaqType

/**
 * Every property is a `var`, so changing one after the item has been put in a hash-based
 * collection changes its hash.
 */
data class FAQSearchResultItem(
    var id: String?,
    var title: String,
    var question: String?,
    var answer: String?,
    var type: FaqType?,
    var videoUrl: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Folds the six fields with the usual multiplier of 31, counting a null as 0, which keeps it
     * consistent with `equals`.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + (answer?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FAQSearchResultItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (question != other.question) return false
        if (answer != other.answer) return false
        if (type != other.type) return false
        if (videoUrl != other.videoUrl) return false

        return true
    }

    /**
     * Parcel layout: id, title, question, answer, a type marker (with the type name when present),
     * then videoUrl.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(title)
        writeString(question)
        writeString(answer)
        // A `FaqType` is written by its enum name behind an int marker, because a null enum has no
        // name to write.
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(type!!.name)
        }
        writeString(videoUrl)
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FAQSearchResultItem> =
            object : Parcelable.Creator<FAQSearchResultItem> {

                // `title` is read with `!!`, so a parcel with a null string in that slot throws
                // here.
                override fun createFromParcel(source: Parcel): FAQSearchResultItem =
                    FAQSearchResultItem(
                        id = source.readString(),
                        title = source.readString()!!,
                        question = source.readString(),
                        answer = source.readString(),
                        type = source.readInt().let { if (it == 0) null else FaqType.valueOf(source.readString()!!) },
                        videoUrl = source.readString()
                    )

                override fun newArray(size: Int): Array<FAQSearchResultItem?> = arrayOfNulls(size)
            }
    }
}
