package util

import android.text.SpannableString

/** The rows as one text, a blank line between them. */
fun List<String>.spannableFormat(): SpannableString = SpannableString(joinToString("\n\n"))
