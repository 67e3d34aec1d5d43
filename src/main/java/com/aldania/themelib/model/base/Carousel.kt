/*
 * Combines an optional view with title and description labels for a carousel, all null by default.
 */
package com.aldania.themelib.model.base

data class Carousel(
    val view: View? = null,
    val titleLabel: Label? = null,
    val descriptionLabel: Label? = null
)
