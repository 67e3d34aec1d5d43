/*
 * Response models for the card shop calls, nested in ShopResponse; Info, ReplaceBasicCard and
 * GetCustomCard extend GatewayResponse and are what ShopConnection decodes into. Orders and
 * CardOption implement Parcelable by hand. Each writeToParcel writes fields in a fixed order, and
 * its Creator reads them back in that same order. The two status enums parcel by constant name.
 */
package com.aldania.networkcorelib.connections.customcardshop.data

import android.os.Parcel
import android.os.Parcelable
import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal
import java.util.Locale

class ShopResponse {
    /**
     * ShopInfo
     */
    class Info(
            val cardoptions: List<CardOption>? = null,
            var latestcardorder: Orders? = null,
            val approvedimage: String? = null,
            val physicalcardissued: Boolean = false
    ) : GatewayResponse() {

        /**
         * orderstatus and imagestatus are held as raw strings rather than as the Status or
         * ImageStatus enums, so a value outside those enums still fits and parcels.
         */
        class Orders(
                val isactive: Boolean,
                val cardtype: String? = null,
                val orderstatus: String? = null,
                val imagestatus: String? = null,
                val statusreason: String? = null,
                val attemptsremaining: Int? = null,
                var thumbnail: String? = null
        ) : Parcelable {
            /**
             * Parcels as its constant name and is read back with valueOf, so an unmatched name
             * throws IllegalArgumentException and a null string fails at the !! check.
             */
            enum class Status : Parcelable {
                pending,
                success,
                cancelled,
                failedCardOrder,
                rejected,
                fail;

                /**
                 * Lowercases the constant name with the default locale; failedCardOrder gives
                 * failedcardorder.
                 */
                fun nameIgnoreCase(): String = name.lowercase(Locale.getDefault())

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(name)
                }

                class Creator : Parcelable.Creator<Status> {
                    override fun createFromParcel(source: Parcel): Status {
                        return valueOf(source.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Status?> {
                        return arrayOfNulls(size)
                    }

                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Status> = Creator()
                }
            }

            /**
             * Uses the same name-based parcelling as Status, with the same failure on an unknown
             * or null name.
             */
            enum class ImageStatus: Parcelable {
                pendingUploaded,
                uploaded,
                approved,
                rejected,
                cancelled,
                processing;

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(name)
                }

                class Creator : Parcelable.Creator<ImageStatus> {
                    override fun createFromParcel(source: Parcel): ImageStatus {
                        return ImageStatus.valueOf(source.readString()!!)
                    }

                    override fun newArray(size: Int): Array<ImageStatus?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ImageStatus> = Creator()
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The write order must match the reads in Creator.createFromParcel exactly, because a
             * Parcel holds no field names.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(if (isactive) 1 else 0)
                dest.writeString(cardtype)
                dest.writeString(orderstatus)
                dest.writeString(imagestatus)
                dest.writeString(statusreason)
                // attemptsremaining goes out with a presence flag: null writes just 0, while 3
                // writes 1 and then 3.
                if (attemptsremaining == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(attemptsremaining)
                }
                dest.writeString(thumbnail)
            }

            class Creator : Parcelable.Creator<Orders> {
                override fun createFromParcel(source: Parcel): Orders {
                    // Kotlin evaluates these arguments left to right, so the reads follow the
                    // write order; the sixth reads the flag and reads the count only when the flag
                    // is non-zero, which keeps thumbnail aligned.
                    return Orders(
                            source.readInt() != 0,
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            if (source.readInt() == 0) null else source.readInt(),
                            source.readString()
                    )
                }

                override fun newArray(size: Int): Array<Orders?> {
                    return arrayOfNulls(size)
                }

            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Orders> = Creator()
            }
        }

        /**
         * cardtype is held as a raw string rather than as the Type enum.
         */
        class CardOption(
                val cardtype: String? = null,
                val fee: BigDecimal? = null,
                val isfreeeligible: Boolean
        ) : Parcelable {
            enum class Type {
                StandardCardReplacement,
                CustomCardReplacement
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(cardtype)
                // BigDecimal goes out as a Serializable, so a null fee comes back as null through
                // the BigDecimal? cast.
                dest.writeSerializable(fee)
                dest.writeInt(if (isfreeeligible) 1 else 0)
            }

            class Creator : Parcelable.Creator<CardOption> {
                override fun createFromParcel(source: Parcel): CardOption {
                    return CardOption(
                            source.readString(),
                            source.readSerializable() as BigDecimal?,
                            source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<CardOption?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CardOption> = Creator()
            }
        }
    }

    class ReplaceBasicCard(
            val code: Int? = null,
            val description: String? = null
    ) : GatewayResponse()

    /**
     * Unlike Orders, these classes are not Parcelable, and the image fields are grouped in a
     * nested CustomImage.
     */
    class GetCustomCard(
            val customCards: List<CustomCard>? = null
    ) : GatewayResponse() {
        class CustomCard(
                val status: String? = null,
                val isactive: Boolean? = null,
                val attemptsremaining: Int? = null,
                val orderdate: String? = null,
                val customImage: CustomImage? = null
        ) {

            class CustomImage(
                    val imagestatus: String? = null,
                    val statusreason: String? = null,
                    val thumbnail: String? = null
            )
        }
    }
}
