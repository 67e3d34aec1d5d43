package com.aldania.networkcorelib.connections.achpull.data

import qc.b_2

enum class Frequency{
    @b_2("initial")
    Initial,
    @b_2("perUse")
    PerUse,
    @b_2("weekly")
    Weekly,
    @b_2("daily")
    Daily,
    @b_2("monthly")
    Monthly,
    @b_2("notApplicable")
    NotApplicable
}
