package com.renmenia.core.extentions

import java.util.Locale

/** A bank account's subtype as shown: "checking" -> "Checking". */
fun formatSubtype(subtype: String): String = subtype.trim().lowercase(Locale.US).toCapitalized()

/** Whether the text equals any of the values, ignoring case (a null text equals none). */
fun String?.compareToAny(vararg values: String?): Boolean = this != null && values.any { equals(it, ignoreCase = true) }

/** The text with its first letter upper case: "pending" -> "Pending". */
fun String.toCapitalized(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
