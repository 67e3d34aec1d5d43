package com.aldania.baseuilib.appreview

/** The star rating the app-review prompt reports; [value] is what the report stores. */
enum class EnumRatingType(val value: String) {
    V_1R("1"), V_2R("2"), V_3R("3"), V_4R("4"), V_5R("5")
}
