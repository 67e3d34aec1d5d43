/*
 * Holds the account state sent with eligibility: restriction status and reasons, cure,
 * verification flags and a numeric retail card state.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

data class AccountStatus (
    val accountstatus: RestrictStatus?,
    val accountstatusreasons: List<String>?,
    val cure: Cure?,
    val mobileverified: Boolean?,
    val emailverified: Boolean?,
    val crvremovalrequired: Boolean?,
    val retailcardstate: Int
)
