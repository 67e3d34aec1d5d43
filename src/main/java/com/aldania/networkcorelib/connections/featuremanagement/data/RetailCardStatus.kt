/*
 * Card states with no SerializedName; AccountStatus keeps retailcardstate as an Int, not as this
 * enum.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

enum class RetailCardStatus {
    NotApplicable,
    NPNR,
    TempPersoApproved,
    PersoActivated
}
