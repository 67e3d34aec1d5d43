package com.renmenia.core.extentions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The gateway's timestamp form, e.g. 2024-03-01T14:05:00.000Z. */
private const val ISO_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss"

/**
 * Keeps the digits, the decimal point and a minus sign of an amount text: "$1,234.50" -> "1234.50".
 */
fun String.cleanAmount(): String = filter { it.isDigit() || it == '.' || it == '-' }

@JvmName("cleanAmountOf")
fun cleanAmount(amount: String): String = amount.cleanAmount()

/** Drops the dollar sign, grouping commas and spaces, leaving a number text. */
fun String.stripCurrencyChars(): String = replace("$", "").replace(",", "").trim()

/**
 * Reads a date in [format]; [isUtc] reads it as UTC, otherwise in the device's zone. Null when the
 * text does not start with a date of that form.
 */
fun String.parseDate(format: String, isUtc: Boolean = false): Date? = try {
    SimpleDateFormat(format, Locale.US).apply {
        if (isUtc) timeZone = TimeZone.getTimeZone("UTC")
    }.parse(this)
} catch (e: ParseException) {
    null
}

@JvmName("parseDateOf")
fun parseDate(text: String, format: String, isUtc: Boolean): Date? = text.parseDate(format, isUtc)

/** A gateway timestamp (UTC unless told otherwise) as a Date, or null when there is none. */
fun String?.toDate(format: String = ISO_TIMESTAMP, isUtc: Boolean = true): Date? =
    this?.takeIf { it.isNotBlank() }?.parseDate(format, isUtc)

/**
 * Text for display: null becomes empty, a constant-style value (PENDING_REVIEW) becomes words
 * (Pending Review), anything else is shown as it is.
 */
fun String?.toDisplayText(): String {
    val text = this?.trim() ?: return ""
    if (!text.matches(Regex("[A-Z0-9_]*[A-Z][A-Z0-9_]*"))) return text
    return text.split('_').filter { it.isNotEmpty() }
        .joinToString(" ") { word -> word.lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) } }
}

@JvmName("toDisplayTextOf")
fun toDisplayText(text: String?): String = text.toDisplayText()

/** One space between words and none at the ends. */
fun String.normalizeDisplay(): String = trim().replace(Regex("\\s+"), " ")

/** A statement period such as 2024-03 as "March 2024"; other texts are shown as they are. */
fun String.toDisplayPeriod(): String =
    parseDate("yyyy-MM")?.let { SimpleDateFormat("MMMM yyyy", Locale.US).format(it) } ?: this

/** A status or type value as a word for display: "pending" or "PENDING_REVIEW" -> "Pending review". */
fun String.normalize(): String =
    replace('_', ' ').trim().lowercase(Locale.US).replaceFirstChar { it.titlecase(Locale.US) }

/** The digits of a text: "Over $50" gives "50". */
fun String.digitsOnly(): String = filter { it.isDigit() }

/** Null for a blank text, else the text. */
fun String.nullIfBlank(): String? = ifBlank { null }

/** A percentage as the gateway sends it ("1.50") shown with its sign, without trailing zeros: "1.5%"; a non-number stays as sent. */
fun String.toPercentageString(): String =
    (toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: this) + "%"
