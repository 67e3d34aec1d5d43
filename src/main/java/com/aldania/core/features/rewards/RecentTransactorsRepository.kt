package com.aldania.core.features.rewards

import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.RecentTransactorsResponse
import com.aldania.networkcorelib.gateway.GatewayResponse

/**
 * The customer's recent recipients for a gift. [userName], [firstName] and [lastName] name the
 * most recent one (empty when there is none); [transactors] lists them all, newest first.
 */
class RecentTransactorsResult(
    val userName: String,
    val firstName: String,
    val lastName: String,
    val transactors: List<RecentTransactorsResponse.RecentTransactors>
) : GatewayResponse()

/** The recent recipients the gift's recipient page offers. */
object RecentTransactorsRepository {

    /** The account's recent transactors; a refused answer keeps its errors and no recipients. */
    suspend fun getRecentTransactors(): RecentTransactorsResult {
        val response = AccountConnection().getRecentTransactors("")
        val transactors = response.recenttransactors.orEmpty().sortedByDescending { it.date }
        val latest = transactors.firstOrNull()
        return RecentTransactorsResult(
            latest?.referenceid.orEmpty(),
            latest?.getFirstname().orEmpty(),
            latest?.getLastname().orEmpty(),
            transactors
        ).also {
            it.httpCode = response.httpCode
            it.errors = response.errors
        }
    }
}

private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

/** The transactor's first name, empty when the gateway gave none. */
fun RecentTransactorsResponse.RecentTransactors.getFirstname(): String = firstname.orEmpty()

/** The transactor's last name, empty when the gateway gave none. */
fun RecentTransactorsResponse.RecentTransactors.getLastname(): String = lastname.orEmpty()

/** Whether the transactor is reached by an e-mail address. */
val RecentTransactorsResponse.RecentTransactors.isEmail: Boolean
    get() = referenceid.matches(emailPattern)

/** The transactor's e-mail address (its reference). */
fun RecentTransactorsResponse.RecentTransactors.getEmail(): String = referenceid

/** The transactor's phone number (its reference). */
fun RecentTransactorsResponse.RecentTransactors.getPhone(): String = referenceid
