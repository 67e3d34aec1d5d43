/*
 * Holds the list of features carried inside LibraryFeaturesResponse.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

data class Library (
    val features: List<Feature>
)
