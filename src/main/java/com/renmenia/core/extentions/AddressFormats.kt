package com.renmenia.core.extentions

/** Capitalises the first letter of each word: "new york" -> "New York". */
fun String.toTitleCase(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }

/** A city name as addresses show it, each word capitalised: "springfield" -> "Springfield". */
fun formatCity(city: String): String = city.toTitleCase()

/** A US ZIP code, by the rule of zm.DateFormatter.isZipValid. */
fun String.isValidZipCode(): Boolean = zm.DateFormatter.isZipValid(this)

/** The state codes zm.DateFormatter.isStateValid accepts (states, DC and territories), for the state pickers. */
fun getStateList(): ArrayList<String> = ArrayList(zm.DateFormatter.STATE_CODES)

/** Letters, with spaces, dots, hyphens or apostrophes between words ("TX", "New York", "O'Brien"). */
fun isValidName(name: String): Boolean = Regex("[A-Za-z]+([ .'-]+[A-Za-z]+)*\\.?").matches(name.trim())
