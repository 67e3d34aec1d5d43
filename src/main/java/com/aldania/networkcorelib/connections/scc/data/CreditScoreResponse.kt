/*
 * Holds credit score data that Gson reads from a gateway JSON response: a list of scores, each
 * with its reason codes, plus the minimum and maximum bounds of the score range. Each
 * @SerializedName also accepts the all-lowercase key through alternate, so either spelling fills
 * the field. All setters are private, so values are set only during deserialization and are
 * read-only to callers.
 */
package com.aldania.networkcorelib.connections.scc.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.aldania.networkcorelib.gateway.GatewayResponse

import java.math.BigDecimal

class CreditScoreResponse() : GatewayResponse(), Parcelable {

    /**
     * Stays null when neither key appears in the JSON.
     */
    @SerializedName("creditScores", alternate = ["creditscores"])
    var creditScores: List<CreditScore>? = null
        private set

    @SerializedName("creditScoreDetail", alternate = ["creditscoredetail"])
    var creditScoreDetail: CreditScoreDetail? = null
        private set

    class CreditScore {
        @SerializedName("updatedDate", alternate = ["updateddate"])
        var updatedDate: String? = null
            private set
        /**
         * score and creditrating have no annotation, so Gson matches them by their exact field
         * names.
         */
        var score: BigDecimal? = null
            private set
        var creditrating: String? = null
            private set
        @SerializedName("reasonCodes", alternate = ["reasoncodes"])
        var reasonCodes: List<ReasonCode>? = null
            private set

        class ReasonCode {
            var reason: String? = null
                private set
            var code: String? = null
                private set
            @SerializedName("isPositive", alternate = ["ispositive"])
            var isPositive: String? = null
                private set
            @SerializedName("shortFormat", alternate = ["shortformat"])
            var shortFormat: String? = null
                private set
        }
    }

    class CreditScoreDetail {
        @SerializedName("minScore", alternate = ["minscore"])
        var minScore: BigDecimal? = null
            private set
        @SerializedName("maxScore", alternate = ["maxscore"])
        var maxScore: BigDecimal? = null
            private set
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<CreditScoreResponse> {
        override fun createFromParcel(parcel: Parcel): CreditScoreResponse {
            parcel.readInt()
            return CreditScoreResponse()
        }

        override fun newArray(size: Int): Array<CreditScoreResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditScoreResponse> = Creator()
    }
}
