/*
 * One top help-center question and its link, both defaulting to empty strings.
 */
package com.aldania.networkcorelib.connections.faq.data

data class TopQuestion(
    val question: String? = "",
    val url: String? = ""
)
