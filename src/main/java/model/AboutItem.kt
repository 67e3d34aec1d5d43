package model

/** A row of an about page: its picture and its text. */
data class AboutItem(val icon: Int, val message: String)
