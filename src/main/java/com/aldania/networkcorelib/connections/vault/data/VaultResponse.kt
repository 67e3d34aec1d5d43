/*
 * Holds the result of a vault query as a GatewayResponse subclass: account-wide limits, balances,
 * rates and dates at the top level, plus a list of per-vault entries. Only vaults can be assigned
 * from outside the class; the rest are read-only to callers and stay null, or 0 for the two Int
 * counters, until filled in.
 */
package com.aldania.networkcorelib.connections.vault.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal

class VaultResponse : GatewayResponse() {
    var apy: BigDecimal? = null
        private set
    /**
     * Unlike every other top-level property, vaults has a public setter, so callers can replace
     * the list; a null list and an empty list are distinct states.
     */
    var vaults: List<Vault>? = null
    var apystartdate: String? = null
        private set
    var apytermstartdate: String? = null
        private set
    var fdicpublishbalance: BigDecimal? = null
        private set
    var fdicpublishdate: String? = null
        private set
    var interestrate: BigDecimal? = null
        private set
    var maxallowedvaults: Int? = null
        private set
    var maxinterestbalance: BigDecimal? = null
        private set
    /**
     * The two attempt counters are non-null Int values defaulting to 0, so a response that never
     * sets them reads as zero rather than null.
     */
    var ssnmaximumattemptthreshold: Int = 0
        private set
    var ssnvalidationattempt: Int = 0
        private set
    var totalbalance: BigDecimal? = null
        private set
    var totalinterestamount: BigDecimal? = null
        private set
    var vaultinlimitmax: BigDecimal? = null
        private set
    var vaultinlimitmin: BigDecimal? = null
        private set
    var vaultoutlimitmax: BigDecimal? = null
        private set
    var vaultoutlimitmin: BigDecimal? = null
        private set

    /**
     * Every Vault field is nullable with a default, so Vault() builds an empty entry, and
     * data-class equality compares all fourteen fields, apy included.
     */
    data class Vault(
            var vaultid: String? = null,
            var vaultname: String? = null,
            var vaulticon: String? = null,
            var goalamount: BigDecimal? = null,
            var vaultbalance: BigDecimal? = null,
            var interestamount: BigDecimal? = null,
            var goaldate: String? = null,
            var createdate: String? = null,
            var updatedate: String? = null,
            var vaultnumber: String? = null,
            var interestratetier: String? = null,
            var interestyieldstartdate: String? = null,
            var interestyieldenddate: String? = null,
            var apy: BigDecimal? = null)

}
