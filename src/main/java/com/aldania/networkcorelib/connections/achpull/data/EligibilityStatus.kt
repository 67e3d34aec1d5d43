package com.aldania.networkcorelib.connections.achpull.data

import qc.b_2

enum class EligibilityStatus {
    @b_2("1")
    Eligibile,
    @b_2("2")
    UnEligibile
}
