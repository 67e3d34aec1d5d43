/*
 * Holds the details of one account as returned through the gateway: identifiers, status, direct
 * deposit data, holders with their cards, terms acceptances and balance purses. The nested classes
 * follow the nested shape of the reply. The enums give known text values for KYC status, pending
 * gate and profile type, but the matching fields stay typed as String.
 */
package com.aldania.networkcorelib.connections.account.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal

/**
 * Every parameter has a default: text fields default to an empty string, and lists and nested
 * objects default to null, so callers must null-check those.
 */
class AccountDetailsResponse(
    val accountidentifier: String = "",
    val prospectidentifier: String? = null,
    val accountreferencenumber: String = "",
    val productcode: String = "",
    val currency: String = "",
    val status: String = "",
    val statusreasons: List<String>? = null,
    val statuscure: String = "",
    val accountstatuschangeddatetime: String = "",
    val directdepositinformation: DirectDepositInformation? = null,
    val accountholders: List<AccountHolders>? = null,
    val termsacceptances: List<TermsAcceptances>? = null,
    val purses: List<Purses>? = null,
    val additionalpurses: List<AdditionalPurses>? = null,
    val targetusertype: String = ""
) : GatewayResponse() {

    /**
     * Known text for KycStateData.kycstatus, read through status; that field stays a String.
     */
    enum class KycStatus(val status: String) {
        FAILED("failed"),
        PASSED("passed")
    }

    /**
     * Known text for KycStateData.kycpendinggate, read through gate.
     */
    enum class KycPendingGate(val gate: String) {
        IDV("idv"),
        HEALTHY("healthy"),
        NONE("none"),
        KYC2("kyc2"),
        MANUAL("manual")
    }

    /**
     * These values are capitalised, unlike the lowercase KYC enums, and no field here is typed
     * with this enum.
     */
    enum class ProfileType(val status: String) {
        CUSTOMER("Customer"),
        EMPLOYEE("Employee")
    }

    class DirectDepositInformation (
        val accountnumber: String,
        val routingnumber: String
    )

    /**
     * The nested holder types declare no defaults and no nullable fields, so each value must be
     * supplied when they are constructed.
     */
    class AccountHolders (
        val user: User,
        val paymentinstruments: List<PaymentInstruments>
    ) {
        class User (
            val useridentifier: String,
            val status: String,
            val isprimaryaccountholder: Boolean,
            val kycstatedata: KycStateData
        ) {
            class KycStateData(
                val ofacstatus: String,
                val kycstatus: String,
                val kycpendinggate: String
            )
        }

        /**
         * Carries only the last four digits of the card number; the private data arrives in
         * encrypted form.
         */
        class PaymentInstruments (
            val encryptedprivatepaymentinstrumentdata: EncryptedPrivatePaymentInstrumentData,
            val paymentinstrumentidentifier: String,
            val paymentinstrumenttype: String,
            val status: String,
            val statusreasons: List<String>,
            val ispinset: Boolean,
            val last4pan:String,
            val activateddatetime: String,
            val issueddatetime: String,
            val isprivatedataviewable :Boolean,
            val embossedname:String,
            val cardpauseddatetime :String,
            val isprimary:Boolean
        ) {
            /**
             * Encrypted card data kept as four strings; nothing here decrypts it.
             */
            class EncryptedPrivatePaymentInstrumentData (
                val version: String,
                val ephemeralPublicKey: String,
                val publicKeyHash: String,
                val data: String
            )
        }
    }

    class TermsAcceptances (
        val termsidentifier: String,
        val termsacceptancedatetime: String,
        val termsacceptanceflag: Boolean
    )

    /**
     * Balances use BigDecimal to keep exact amounts, and the fields use camelCase, unlike the
     * lowercase names elsewhere.
     */
    class Purses (
        val purseIdentifier: String,
        val purseType: String,
        val purseDescription: String,
        val availableBalance: BigDecimal,
        val ledgerBalance: BigDecimal,
        val availableBalanceAsOfDateTime: String,
        val ledgerBalanceAsOfDateTime: String
    )

    /**
     * Same fields and types as Purses, but a separate class, so the two cannot be swapped for each
     * other.
     */
    class AdditionalPurses (
        val purseIdentifier: String,
        val purseType: String,
        val purseDescription: String,
        val availableBalance: BigDecimal,
        val ledgerBalance: BigDecimal,
        val availableBalanceAsOfDateTime: String,
        val ledgerBalanceAsOfDateTime: String
    )
}
