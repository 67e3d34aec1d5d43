/*
 * Gives one feature's eligibility flag and its prerequisite list, and every field may be null.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

data class Eligibility(
    val featurename: String?,
    val eligible: Boolean?,
    var prerequisites: ArrayList<Prerequisites>?
)
