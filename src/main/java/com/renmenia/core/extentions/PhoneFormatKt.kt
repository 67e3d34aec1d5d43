/*
 * String extensions that normalize, format and mask contact details; digit stripping feeds phone
 * formatting and masking, while email masking works on the text before the first @.
 */
package com.renmenia.core.extentions

import java.util.Locale

fun String.stripNonDigits() : String {
    val regex = Regex("[^0-9]")
    return regex.replace(this,"")
}

fun String.formatPhone(type : PhoneFormat) : String {
    if (this.isEmpty()) return ""
    val phoneNumber = this.stripNonDigits()
    // Only exactly ten digits are formatted, split 3-3-4; any other count returns the original
    // input, e.g. "555-12" comes back unchanged.
    if (phoneNumber.length != 10) {
       return this
    }
    phoneNumber.apply {
        // Every type other than PARENTHESIS falls back to the DASH pattern.
        return when(type) {
            PhoneFormat.PARENTHESIS -> {
                String.format(Locale.US,PhoneFormat.PARENTHESIS.formatString,
                    this.substring(0, 3),
                    this.substring(3, 6),
                    this.substring(6, 10))
            }
            else -> {
                String.format(Locale.US, PhoneFormat.DASH.formatString,
                    this.substring(0, 3),
                    this.substring(3, 6),
                    this.substring(6, 10))
            }
        }
    }

}

fun String.maskEmail() : String {
    if (this.isEmpty()) return ""
    if(!this.contains("@")) return this

    this.split("@")[0].apply {
        return if (this.length == 1) {
            this@maskEmail
        } else if (this.length <= 2) {
            "***${this@maskEmail.substring(this@maskEmail.indexOf("@") - 1, this@maskEmail.length)}"
        } else {
            "***${this@maskEmail.substring(this@maskEmail.indexOf("@") - 2, this@maskEmail.length) }"
        }
    }
}

fun String.maskPhone() : String {
    if (this.isEmpty()) return ""
    val phoneNumber = this.digitsOrEmpty()

    // Shows only the last three digits, e.g. "555-123-4567" gives "(***) ***-*567"; three or fewer
    // digits return the input as is.
    if (phoneNumber.length > 3) {
        val endOfTheNumber = phoneNumber.substring(phoneNumber.length - 3, phoneNumber.length)
        return "(***) ***-*$endOfTheNumber"
    }
    return this
}

fun String?.digitsOrEmpty() : String {
    return if (this == null) {
        ""
    } else {
        val regex = Regex("[^0-9]")
        regex.replace(this,"")
    }
}
