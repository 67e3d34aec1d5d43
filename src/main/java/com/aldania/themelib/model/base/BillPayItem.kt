/*
 * Holds two optional bill pay sections, a head view and a no-payments state, each null when
 * missing.
 */
package com.aldania.themelib.model.base

data class BillPayItem (
    val headView: BillPayInfo? = null,
    val noPayments: BillPayInfo? = null
)
