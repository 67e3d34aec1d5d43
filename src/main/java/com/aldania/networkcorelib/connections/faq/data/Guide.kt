/*
 * One help-center guide, where every field is nullable and defaults to an empty string.
 */
package com.aldania.networkcorelib.connections.faq.data

data class Guide(
    val imageAlt: String? = "",
    val imageName: String? = "",
    val imageNameAndroid: String? = "",
    val text: String? = "",
    val url: String? = ""
)
