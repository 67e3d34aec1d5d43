package com.aldania.networkcorelib.connections.achpull.data

/**
 * Both fields default to null, so either one can be left out.
 */
data class AchTransferAssessmentRequest(
    val bankaccountreferenceid: String? = null, // reference id of the external bank account
    val transfertype: String? = null
)
