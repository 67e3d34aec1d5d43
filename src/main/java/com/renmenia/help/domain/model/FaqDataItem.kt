/*
 * Models one node of the help FAQ tree: a node has an id, title and node type, may carry
 * question-and-answer entries, and may nest child nodes of the same type, so a whole subtree
 * travels in one Parcel. The parent's writeToParcel writes its fields, its QAData entries and then
 * each child in turn, recursing down the tree. CREATOR.createFromParcel reads them back in exactly
 * that order, so any change to one side must be mirrored in the other.
 */
package com.renmenia.help.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FAQDataItem(
    var id: String,
    var title: String,
    var qaList: List<QAData>?,
    var subList: List<FAQDataItem>? = null,
    var nodeType: HelpNodeType
) : Parcelable {

    /**
     * Builds a leaf node with no questions and no children; both lists stay null, so each is
     * written as the single flag 0.
     */
    constructor(id: String, title: String, nodeType: HelpNodeType) : this(
        id = id,
        title = title,
        qaList = null,
        subList = null,
        nodeType = nodeType
    )

    data class QAData(
        val question: String?,
        val answer: String?,
        val videoUrl: String?,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(question)
                writeString(answer)
                writeString(videoUrl)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<QAData> {
            override fun createFromParcel(parcel: Parcel): QAData {
                return QAData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<QAData?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Each nullable list is written as a presence flag, then its size and its items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            val questions = qaList
            if (questions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(questions.size)
                for (qaData in questions) {
                    // Entries are written inline with no type header, so the reader must call
                    // QAData.createFromParcel directly rather than a generic Parcelable read.
                    qaData.writeToParcel(parcel, flags)
                }
            }
            val subItems = subList
            if (subItems == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(subItems.size)
                for (subItem in subItems) {
                    subItem.writeToParcel(parcel, flags)
                }
            }
            writeString(nodeType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FAQDataItem> {
        override fun createFromParcel(parcel: Parcel): FAQDataItem {
            val id = parcel.readString()
            val title = parcel.readString()
            // Example: two QA entries and no children are written as 1, 2, the six strings, then
            // 0; this branch reads the 1 and the 2.
            val qaList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<QAData>(size)
                repeat(size) { items.add(QAData.createFromParcel(parcel)) }
                items
            }
            val subList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<FAQDataItem>(size)
                repeat(size) { items.add(createFromParcel(parcel)) }
                items
            }
            // The enum is stored by its name; valueOf throws if that name is unknown, and the !!
            // throws if it is null.
            val level = HelpNodeType.valueOf(parcel.readString()!!)
            return FAQDataItem(id!!, title!!, qaList, subList, level)
        }

        override fun newArray(size: Int): Array<FAQDataItem?> {
            return arrayOfNulls(size)
        }
    }
}

/** The name the help pages give the FAQ tree node. */
typealias FaqDataItem = FAQDataItem
