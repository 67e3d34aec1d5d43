/*
 * Builds CSS text for HTML content: a private helper turns optional font family, color and size
 * into semicolon-terminated declarations, which feed both a full style sheet and a single style
 * attribute, while a separate extension removes underline tags.
 */
package com.renmenia.core.extentions

/**
 * Each null argument is skipped, so all nulls give an empty string; size is written without a
 * unit, e.g. 14 gives font-size:14;.
 */
private fun generateInlineStyle(fontFamily: String?, color: String?, fontSize: Int?) : String {
    val result = StringBuilder("")
    fontFamily?.let {
        result.append("font-family:$fontFamily;")
    }
    color?.let {
        result.append("color:$color;")
    }
    fontSize?.let {
        result.append("font-size:$fontSize;")
    }
    return result.toString()
}

fun htmlStyleSheet(fontFamily: String?, fontUrl: String?, bodyColor: String?, fontSize: Int?, linkColor:String?) : String {
    return """
        <style type="text/css">
         a {
          color: $linkColor;
        }
        @font-face {font-family:$fontFamily;src:url("$fontUrl")}
        body {
            ${generateInlineStyle(fontFamily,bodyColor,fontSize)}
        }
        </style>
    """.trimIndent()
}

fun styleAttribute(fontSize: Int?): String {
    return "style=\"${generateInlineStyle(null, null,fontSize)}\""
}

fun String.stripUnderlineTags() : String {
    val withoutStart = this.replace(oldValue = "<u>",newValue = "")
    return withoutStart.replace(oldValue = "</u>" ,newValue = "")
}
