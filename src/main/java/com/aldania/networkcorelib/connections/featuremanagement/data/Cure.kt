package com.aldania.networkcorelib.connections.featuremanagement.data

import qc.b_2

/**
 * Constant casing is mixed. Renaming a constant leaves its annotated lowercase string unchanged.
 */
enum class Cure {
    @b_2("payments") payments,
    @b_2("manual") Manual,
    @b_2("idv") IDV,
    @b_2("ddidv") DDIDV,
    @b_2("none") None
}
