package com.aldania.networkcorelib.connections.billpay.data

import qc.b_2

/**
 * Tags run "1" to "11" in declaration order, not by interval: "8" is every four months, "9" every
 * three.
 */
enum class FrequencyTypeStatus {
    @b_2("") FREQUENCY_INVALID,
    @b_2("1") FREQUENCY_ONE_TIME,
    @b_2("2") FREQUENCY_WEEKLY,
    @b_2("3") FREQUENCY_EVERY_TWO_WEEKS,
    @b_2("4") FREQUENCY_EVERY_FOUR_WEEKS,
    @b_2("5") FREQUENCY_TWICE_MONTH,
    @b_2("6") FREQUENCY_MONTHLY,
    @b_2("7") FREQUENCY_EVERY_TWO_MONTH,
    @b_2("8") FREQUENCY_EVERY_FOUR_MONTH,
    @b_2("9") FREQUENCY_EVERY_THREE_MONTHS,
    @b_2("10") FREQUENCY_EVERY_SIX_MONTHS,
    @b_2("11") FREQUENCY_ANNUALLY
}
