/*
 * Payment repeat intervals, each matched to a numeric Gson wire value, so "6" reads as
 * FREQUENCY_MONTHLY and "11" as FREQUENCY_ANNUALLY.
 */
package com.aldania.networkcorelib.connections.billpay.data

import com.google.gson.annotations.SerializedName

enum class FrequencyTypeStatus {
    @SerializedName("") FREQUENCY_INVALID,
    @SerializedName("1") FREQUENCY_ONE_TIME,
    @SerializedName("2") FREQUENCY_WEEKLY,
    @SerializedName("3") FREQUENCY_EVERY_TWO_WEEKS,
    @SerializedName("4") FREQUENCY_EVERY_FOUR_WEEKS,
    @SerializedName("5") FREQUENCY_TWICE_MONTH,
    @SerializedName("6") FREQUENCY_MONTHLY,
    @SerializedName("7") FREQUENCY_EVERY_TWO_MONTH,
    /**
     * The wire numbers do not follow interval length: "8" is every four months, but "9" is every
     * three months.
     */
    @SerializedName("8") FREQUENCY_EVERY_FOUR_MONTH,
    @SerializedName("9") FREQUENCY_EVERY_THREE_MONTHS,
    @SerializedName("10") FREQUENCY_EVERY_SIX_MONTHS,
    @SerializedName("11") FREQUENCY_ANNUALLY
}
