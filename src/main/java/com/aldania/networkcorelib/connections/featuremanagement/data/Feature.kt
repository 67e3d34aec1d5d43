/*
 * Describes one library feature by its name, attribute, version id and status, and only the status
 * may be null.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

data class Feature(
    val attribute: String,
    val featurename: String,
    val featurestatus: FeatureStatus?,
    val versionid: String
)
