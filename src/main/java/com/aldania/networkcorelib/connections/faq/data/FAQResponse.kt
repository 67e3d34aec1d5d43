/*
 * Holds a gateway reply whose nullable list carries FAQ entries, each with tags, path, question,
 * answer, a required category and an optional subcategory and topic. Entries and categories
 * implement Parcelable by hand so they can travel in Android Parcels, and each reader must consume
 * fields in exactly the order its writer emits them.
 */
package com.aldania.networkcorelib.connections.faq.data

import android.os.Parcel
import android.os.Parcelable

import com.aldania.networkcorelib.gateway.GatewayResponse

class FAQResponse(
    var faqlist: List<FAQList>? = null
) : GatewayResponse() {
    companion object {
        /** The secured credit card's FAQ category (shown only while that feature is on). */
        @JvmField
        val SECURED_CREDIT_CARD_CATEGORY = CategoryItem("your_secured_credit_card", "Your secured credit card")
    }

    class FAQList(
        val tags: List<String>,
        val path: String,
        val question: String,
        val answer: String,
        val category: CategoryItem,
        val subcategory: CategoryItem? = null,
        val topic: CategoryItem? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(tags)
            parcel.writeString(path)
            parcel.writeString(question)
            parcel.writeString(answer)
            // The category is written inline with no class name, so the reader must call
            // CategoryItem.CREATOR directly at the same point.
            category.writeToParcel(parcel, flags)
            // A 0/1 int marker goes before each optional category, because a null writes no bytes
            // and every later read would otherwise shift.
            if (subcategory == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                subcategory.writeToParcel(parcel, flags)
            }
            if (topic == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                topic.writeToParcel(parcel, flags)
            }
        }

        class Creator : Parcelable.Creator<FAQList> {
            /**
             * Reads fields in write order, and a missing list or string becomes empty rather than
             * null; for example, a subcategory marker of 0 yields null and the next int read is
             * the topic's marker.
             */
            override fun createFromParcel(parcel: Parcel): FAQList =
                FAQList(
                    parcel.createStringArrayList() ?: arrayListOf(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    CategoryItem.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CategoryItem.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else CategoryItem.CREATOR.createFromParcel(
                        parcel
                    )
                )

            override fun newArray(size: Int): Array<FAQList?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FAQList> = Creator()
        }
    }

    data class CategoryItem(
        val id: String,
        val title: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
        }

        class Creator : Parcelable.Creator<CategoryItem> {
            /**
             * A null id becomes "" but title stays nullable.
             */
            override fun createFromParcel(parcel: Parcel): CategoryItem =
                CategoryItem(parcel.readString().orEmpty(), parcel.readString())

            override fun newArray(size: Int): Array<CategoryItem?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CategoryItem> = Creator()
        }
    }
}
