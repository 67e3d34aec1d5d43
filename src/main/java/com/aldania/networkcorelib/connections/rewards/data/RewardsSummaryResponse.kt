/*
 * Models a rewards summary reply: a GatewayResponse holding sections of catalog items, a lifetime
 * cashback amount, an account creation date and a gift card count. CatalogItem,
 * ActivationCharacteristics, RangeValues and FixedValues implement Parcelable so items can travel
 * through an Android Parcel. Each writer calls the writer of its child inline, and each CREATOR
 * reads the fields back in exactly the order they were written. Nullable primitives and nested
 * objects are written after a 0/1 presence flag, so a writer and its reader must be changed
 * together, or every later field is read from the wrong position.
 */
package com.aldania.networkcorelib.connections.rewards.data

import android.os.Parcel
import android.os.Parcelable

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.math.BigDecimal

class RewardsSummaryResponse(
        val sections: List<RewardSection>? = null,
        val lifetimecashbackamount: BigDecimal? = null,
        val accountcreationdate: String? = null,
        val numberofgiftcards: Int? = null
) : GatewayResponse() {

    /**
     * Maps each template constant to an integer id from 1 to 5, held as the constructor value id.
     */
    enum class RewardTemplate(val id: Int) {
        TEMPLATE_ONE(1),
        TEMPLATE_TWO(2),
        TEMPLATE_THREE(3),
        TEMPLATE_FOUR(4),
        TEMPLATE_FIVE(5);
    }

    class RewardSection(
            val catalogitems: List<CatalogItem>? = null,
            val tier: Int? = null,
            val title: String? = null,
            val description: String? = null,
            val templateid: String? = null
    )

    /**
     * As a data class, its equals, hashCode, copy and toString cover all thirteen constructor
     * fields, and the var fields can be reassigned after construction.
     */
    data class CatalogItem(
            val productdescription: String? = null,
            val tier: Int? = null,
            val activationcharacteristics: ActivationCharacteristics? = null,
            var productId: String? = null,
            val imagesize: String? = null,
            var frontimage: String? = null,
            val brandname: String? = null,
            val category: List<String>? = null,
            val termsandconditions: List<String>? = null,
            var rewardspercentage: Double? = null,
            var templateId: Int? = null,
            var doublecbpoints: Double? = null,
            var productpairorderingkey: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes fields in constructor order. writeString and writeStringList encode null
         * themselves, while the Int, Double and nested-object fields need an explicit flag first.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(productdescription)
                // Example: a tier of 5 writes 1 then 5, while a null tier writes only 0, so the
                // reader skips the value read.
                if(tier == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(tier!!)
                }
                if(activationcharacteristics == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    // The nested object is written inline with no length prefix, so its CREATOR
                    // must consume exactly the values it wrote, or the productId read that follows
                    // is misaligned.
                    activationcharacteristics.writeToParcel(dest, flags)
                }
                writeString(productId)
                writeString(imagesize)
                writeString(frontimage)
                writeString(brandname)
                writeStringList(category)
                writeStringList(termsandconditions)
                // Doubles use the same flag scheme: 2.5 writes 1 then 2.5.
                if(rewardspercentage == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeDouble(rewardspercentage!!)
                }
                if(templateId == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(templateId!!)
                }
                if(doublecbpoints == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeDouble(doublecbpoints!!)
                }
                writeString(productpairorderingkey)
            }
        }

        companion object CREATOR : Parcelable.Creator<CatalogItem> {
            override fun createFromParcel(source: Parcel): CatalogItem {
                with(source) {
                    // Kotlin evaluates arguments left to right, which matches the write order. On
                    // each flagged line, readInt() == 0 consumes the flag before the value read
                    // beside it.
                    return CatalogItem(
                            readString(),
                            if(readInt() == 0) null else readInt(),
                            if(readInt() == 0) null else ActivationCharacteristics.CREATOR.createFromParcel(source),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            createStringArrayList(),
                            createStringArrayList(),
                            if(readInt() == 0) null else readDouble(),
                            if(readInt() == 0) null else readInt(),
                            if(readInt() == 0) null else readDouble(),
                            readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<CatalogItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Describes how a catalog item's value is set: a range, a fixed list of amounts, or a
     * variable-value flag, each of which may be absent.
     */
    class ActivationCharacteristics(
            val rangevalues: RangeValues? = null,
            val fixedvalues: FixedValues? = null,
            val isvariablevalue: Boolean? = null,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                if(rangevalues == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    rangevalues.writeToParcel(dest, flags)
                }
                if(fixedvalues == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    fixedvalues.writeToParcel(dest, flags)
                }
                // A present Boolean takes two ints: true writes 1,1, false writes 1,0, and null
                // writes only 0.
                if(isvariablevalue == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(if(isvariablevalue) 1 else 0)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<ActivationCharacteristics> {
            override fun createFromParcel(source: Parcel): ActivationCharacteristics {
                with(source) {
                    // After each flag, the nested CREATOR is called directly and reads from the
                    // parcel's current position.
                    return ActivationCharacteristics(
                            if(readInt() == 0) null else RangeValues.createFromParcel(source),
                            if(readInt() == 0) null else FixedValues.createFromParcel(source),
                            if(readInt() == 0) null else readInt() != 0,
                    )
                }
            }

            override fun newArray(size: Int): Array<ActivationCharacteristics?> {
                return arrayOfNulls(size)
            }
        }
    }

    class RangeValues(
            val maxvalueamount: BigDecimal? = null,
            val basevalueamount: BigDecimal? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * BigDecimal has no Parcel primitive, so each amount goes through Java serialization.
         * writeSerializable handles null itself, so no presence flag is written here.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeSerializable(maxvalueamount)
                writeSerializable(basevalueamount)
            }
        }

        companion object CREATOR : Parcelable.Creator<RangeValues> {
            override fun createFromParcel(source: Parcel): RangeValues {
                with(source) {
                    // The two amounts are read in write order, max then base; swapping them would
                    // silently exchange the values.
                    return RangeValues(
                            readSerializable() as BigDecimal?,
                            readSerializable() as BigDecimal?
                    )
                }
            }

            override fun newArray(size: Int): Array<RangeValues?> {
                return arrayOfNulls(size)
            }
        }
    }

    class FixedValues(
            val amounts: List<BigDecimal>? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // The layout is flag, then count, then count serialized values. For example, [1.5,
                // 2] writes 1, 2, 1.5, 2. An empty list writes 1, 0 and reads back as an empty
                // list, not as null.
                if(amounts == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(amounts.size)
                    for(amount in amounts) {
                        writeSerializable(amount)
                    }
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<FixedValues> {
            override fun createFromParcel(source: Parcel): FixedValues {
                with(source) {
                    return FixedValues(
                            if(readInt() == 0) null else {
                                // The count read here sizes the list up front and fixes how many
                                // serialized values are consumed.
                                val count = readInt()
                                val amountList = ArrayList<BigDecimal>(count)
                                for(i in 0 until count) {
                                    amountList.add(readSerializable() as BigDecimal)
                                }
                                amountList
                            }
                    )
                }
            }

            override fun newArray(size: Int): Array<FixedValues?> {
                return arrayOfNulls(size)
            }
        }
    }
}
