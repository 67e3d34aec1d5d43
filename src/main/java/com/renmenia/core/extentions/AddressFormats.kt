package com.renmenia.core.extentions

/** Capitalises the first letter of each word: "new york" -> "New York". */
fun String.toTitleCase(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }

/** A city name as addresses show it, each word capitalised: "springfield" -> "Springfield". */
fun formatCity(city: String): String = city.toTitleCase()

/** A US ZIP code, by the rule of zm.DateFormatter.isZipValid. */
fun String.isValidZipCode(): Boolean = zm.DateFormatter.isZipValid(this)

/** The two-letter codes of the US states and the District of Columbia, for the state pickers. */
fun getStateList(): ArrayList<String> = arrayListOf(
    "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS",
    "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC",
    "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY"
)
