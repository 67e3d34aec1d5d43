/*
 * Models a credit score response read by Gson: a list of scores, each with date, score, rating and
 * reason codes, plus a min and max score range. Each alternate name lets a lowercase JSON key fill
 * the same field as its camelCase key. Parcelable is kept as a single int marker that
 * writeToParcel writes and the Parcel constructor reads, so the two must stay paired for the
 * parcel's read position to line up.
 */
package com.renmenia.commonapi.domain.model.creditscore

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CreditScoreResponse(): Parcelable {
    class CreditScore {
        @SerializedName(
            value = "updatedDate",
            alternate = ["updateddate"]
        )
        var updatedDate: String? = null

        @SerializedName("score")
        var score: BigDecimal? = null

        @SerializedName("creditrating")
        var creditRating: String? = null

        /**
         * Gson fills the private code, shortFormat and isPositive fields by reflection, but from
         * Kotlin only reason can be read.
         */
        class ReasonCode{
            @SerializedName("code")
            private var code: String? = null

            @SerializedName("reason")
            var reason: String? = null

            @SerializedName(
                value = "shortFormat",
                alternate = ["shortformat"]
            )
            private var shortFormat: String? = null

            @SerializedName(
                value = "isPositive",
                alternate = ["ispositive"]
            )
            /**
             * The flag is held as text, not a Boolean, so whatever string the server sends is
             * stored unchanged.
             */
            private var isPositive: String? = null

        }
        @SerializedName(
            value = "reasonCodes",
            alternate = ["reasoncodes"]
        )
        var reasonCodes: List<ReasonCode>? = null
    }

    /**
     * Holds the bounds of the scoring range that the scores in creditScores are measured against.
     */
    class CreditScoreDetail {
        @SerializedName(
            value = "minScore",
            alternate = ["minscore"]
        )
        var minScore: BigDecimal? = null

        @SerializedName(
            value = "maxScore",
            alternate = ["maxscore"]
        )
        var maxScore: BigDecimal? = null
    }

    @SerializedName(
        value = "creditScores",
        alternate = ["creditscores"]
    )
    var creditScores: List<CreditScore>? = null

    @SerializedName(
        value = "creditScoreDetail",
        alternate = ["creditscoredetail"]
    )
    var creditScoreDetail: CreditScoreDetail? = null

    constructor(parcel: Parcel) : this() {
        // Only the presence marker is parcelled; the fields are not restored
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker only; the fields are not written
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR yields the static CREATOR field that Android looks up to rebuild
     * this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CreditScoreResponse> {
        override fun createFromParcel(parcel: Parcel): CreditScoreResponse {
            return CreditScoreResponse(parcel)
        }

        override fun newArray(size: Int): Array<CreditScoreResponse?> {
            return arrayOfNulls(size)
        }
    }
}
