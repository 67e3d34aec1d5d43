/*
 * Holds a rewards summary read from JSON, whose keys Gson maps through @SerializedName, with
 * catalog sections that hold catalog items. Catalog items, their activation characteristics and
 * the range and fixed value types implement Parcelable by hand so they can be passed between
 * Android components. Each writeToParcel has a matching createFromParcel that must read the same
 * values in the same order. Nullable primitives and nested objects are written as an int presence
 * flag (0 = null, 1 = present) followed by the value only when it is present. The summary and its
 * sections are not Parcelable.
 */
package com.renmenia.commonapi.domain.model.rewards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every field is nullable with a null default, so callers must treat any part of the response as
 * possibly absent.
 */
data class RewardsSummaryResponse(
    @SerializedName("sections") val sections: List<CatalogSection>? = null,
    @SerializedName("lifetimecashbackamount") val lifetimecashbackamount: BigDecimal? = null,
    @SerializedName("accountcreationdate") val accountcreationdate: String? = null,
    @SerializedName("numberofgiftcards") val numberofgiftcards: Int? = null,
) {
    /**
     * The template id is kept private and is read only through templateId2.
     */
    class CatalogSection(
        @SerializedName("catalogitems") val catalogItems: List<CatalogItem>? = null,
        @SerializedName("tier") val tier: Int? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("templateid") private val templateId: String? = null
    ) {
        /**
         * Returns the private template id unchanged; it is a String here, while
         * CatalogItem.templateId is an Int.
         */
        val templateId2: String?
            get() = templateId
    }

    /**
     * Each constant carries its numeric id, 1 through 5.
     */
    enum class TemplateType(val id: Int) {
        TEMPLATE_ONE(1),
        TEMPLATE_TWO(2),
        TEMPLATE_THREE(3),
        TEMPLATE_FOUR(4),
        TEMPLATE_FIVE(5)
    }

    @Keep
    class ActivationCharacteristics(
        @SerializedName("rangevalues") val rangevalues: RangeValues? = null,
        @SerializedName("fixedvalues") val fixedvalues: FixedValues? = null,
        @SerializedName("isvariablevalue") val isvariablevalue: Boolean? = null
    ) : Parcelable {
        /**
         * Returns 0 because none of the written values are file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes three flag-guarded values in a fixed order: range values, fixed values, then the
         * variable-value flag. For example, isvariablevalue = false writes 1 then 0, while null
         * writes only 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (rangevalues == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The nested object's fields are written inline rather than through
                // writeParcelable, so no class name is stored and the reader must call
                // RangeValues.CREATOR directly.
                rangevalues.writeToParcel(out, flags)
            }
            if (fixedvalues == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                fixedvalues.writeToParcel(out, flags)
            }
            if (isvariablevalue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isvariablevalue) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActivationCharacteristics> = ActivationCharacteristicsCreator()
        }
        class ActivationCharacteristicsCreator : Parcelable.Creator<ActivationCharacteristics> {
            /**
             * Reads in the same order as writeToParcel; takeIf turns a 0 flag into null, so the
             * nested read is skipped and the parcel position stays aligned.
             */
            override fun createFromParcel(parcel: Parcel) = ActivationCharacteristics(
                rangevalues = parcel.readInt().takeIf { it != 0 }
                    ?.let { RangeValues.CREATOR.createFromParcel(parcel) },
                fixedvalues = parcel.readInt().takeIf { it != 0 }
                    ?.let { FixedValues.CREATOR.createFromParcel(parcel) },
                isvariablevalue = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<out ActivationCharacteristics?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class CatalogItem(
        @SerializedName("productdescription") val productdescription: String? = null,
        @SerializedName("tier") val tier: Int? = null,
        @SerializedName("activationcharacteristics") val activationcharacteristics: ActivationCharacteristics? = null,
        @SerializedName("productId") var productId: String? = null,
        @SerializedName("imagesize") val imagesize: String? = null,
        @SerializedName("frontimage") var frontimage: String? = null,
        @SerializedName("brandname") val brandname: String? = null,
        @SerializedName("category") val category: List<String>? = null,
        @SerializedName("termsandconditions") val termsandconditions: List<String>? = null,
        @SerializedName("rewardspercentage") var rewardspercentage: Double? = null,
        @SerializedName("templateId") var templateId: Int? = null,
        @SerializedName("doublecbpoints") var doublecbpoints: Double? = null,
        @SerializedName("productpairorderingkey") var productpairorderingkey: String? = null,
    ) : Parcelable {

        override fun describeContents(): Int = 0
        /**
         * Strings and string lists go through writeString and writeStringList, which encode null
         * themselves, so only the Int, Double and nested values need an explicit flag.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Nullable values are preceded by a presence flag (0 = null, 1 = present)
            out.writeString(productdescription)
            out.writeInt(if (tier == null) 0 else 1)
            tier?.let {
                out.writeInt(it)
            }
            // The flag and the nested fields are written back to back, matching the inline read in
            // CatalogItemCreator.
            out.writeInt(if (activationcharacteristics == null) 0 else 1)
            activationcharacteristics?.writeToParcel(out, flags)
            out.writeString(productId)
            out.writeString(imagesize)
            out.writeString(frontimage)
            out.writeString(brandname)
            out.writeStringList(category)
            out.writeStringList(termsandconditions)
            // For rewardspercentage = 2.5 this writes int 1 followed by double 2.5; for null it
            // writes only int 0.
            out.writeInt(if (rewardspercentage == null) 0 else 1)
            rewardspercentage?.let {
                out.writeDouble(it)
            }
            out.writeInt(if (templateId == null) 0 else 1)
            templateId?.let {
                out.writeInt(it)
            }
            out.writeInt(if (doublecbpoints == null) 0 else 1)
            doublecbpoints?.let {
                out.writeDouble(it)
            }
            // Any new field must be written and read at the same position in both methods, or
            // every later value would be read from the wrong offset.
            out.writeString(productpairorderingkey)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CatalogItem> = CatalogItemCreator()
        }

        class CatalogItemCreator : Parcelable.Creator<CatalogItem> {
            /**
             * Mirrors writeToParcel step by step; createStringArrayList returns null for a list
             * that was written as null.
             */
            override fun createFromParcel(parcel: Parcel): CatalogItem {
                return CatalogItem(
                    productdescription = parcel.readString(),
                    tier = parcel.readInt().takeIf { it != 0 }
                        ?.let { parcel.readInt() },
                    activationcharacteristics = parcel.readInt().takeIf { it != 0 }
                        ?.let { ActivationCharacteristics.CREATOR.createFromParcel(parcel) },
                    productId = parcel.readString(),
                    imagesize = parcel.readString(),
                    frontimage = parcel.readString(),
                    brandname = parcel.readString(),
                    category = parcel.createStringArrayList(),
                    termsandconditions = parcel.createStringArrayList(),
                    rewardspercentage = parcel.readInt().takeIf { it != 0 }
                        ?.let { parcel.readDouble() },
                    templateId = parcel.readInt().takeIf { it != 0 }
                        ?.let { parcel.readInt() },
                    doublecbpoints = parcel.readInt().takeIf { it != 0 }
                        ?.let { parcel.readDouble() },
                    productpairorderingkey = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<out CatalogItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    @Keep
    class RangeValues(
        @SerializedName("maxvalueamount") val maxvalueamount: BigDecimal? = null,
        @SerializedName("basevalueamount") val basevalueamount: BigDecimal? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * writeSerializable encodes null itself, so these two amounts need no presence flag.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(maxvalueamount)
            out.writeSerializable(basevalueamount)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RangeValues> = RangeValuesCreator()
        }

        class RangeValuesCreator : Parcelable.Creator<RangeValues> {
            /**
             * The casts are to nullable BigDecimal because either amount may have been written as
             * null.
             */
            override fun createFromParcel(parcel: Parcel) = RangeValues(
                maxvalueamount = parcel.readSerializable() as BigDecimal?,
                basevalueamount = parcel.readSerializable() as BigDecimal?
            )

            override fun newArray(size: Int): Array<out RangeValues?> = arrayOfNulls(size)

        }
    }

    @Keep
    class FixedValues(
        @SerializedName("amounts") val amounts: List<BigDecimal>? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Writes a presence flag, then the element count, then each amount as a Serializable. For
         * amounts [5, 10] this writes 1, 2 and two serialized values; an empty list writes 1, 0;
         * null writes only 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (amounts == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(amounts.size)
                amounts.forEach{
                    out.writeSerializable(it)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FixedValues> = FixedValuesCreator()
        }

        class FixedValuesCreator : Parcelable.Creator<FixedValues> {
            override fun createFromParcel(parcel: Parcel): FixedValues {
                return FixedValues(
                    if(parcel.readInt() == 0) null
                    else {
                        // The count read here tells the loop how many serialized amounts follow
                        // the flag.
                        val count = parcel.readInt()
                        // Uses the count as the initial capacity; a count of 0 gives an empty
                        // list, which stays distinct from the null case.
                        ArrayList<BigDecimal>(count)
                            .apply {
                                repeat(count) {
                                    // The cast is to non-null BigDecimal because the list type
                                    // does not allow null elements.
                                    add(parcel.readSerializable() as BigDecimal)
                                }
                            }
                    }
                )
            }

            override fun newArray(size: Int): Array<out FixedValues?> = arrayOfNulls(size)

        }
    }
}
