/*
 * Gson maps a term's string type code onto one of these constants through each @SerializedName.
 * FAQ takes "-1" and NONE takes "0".
 */
package com.aldania.networkcorelib.connections.account.data

import com.google.gson.annotations.SerializedName

enum class TermType {
    @SerializedName("-1")
    FAQ,
    @SerializedName("0")
    NONE,
    @SerializedName("1")
    ELECTRONIC_COMMUNICATIONS_AGREEMENT,
    @SerializedName("2")
    PRIVACY_POLICY,
    @SerializedName("3")
    DEPOSIT_ACCOUNT_AGREEMENT,
    @SerializedName("4")
    TECH_PRIVACY_STATEMENT,
    @SerializedName("5")
    APP_TERMS_OF_USE,
    /**
     * The codes are not contiguous. No constant is declared for 6, 7, 11 or 20.
     */
    @SerializedName("8")
    CSA,
    @SerializedName("9")
    PrivPlcySC,
    @SerializedName("10")
    ECASCC,
    @SerializedName("12")
    EqCSA,
    @SerializedName("13")
    OVERDRAFT_PROTECTION,
    @SerializedName("14")
    ISIRSCERT,
    @SerializedName("15")
    CBL_ECA,
    @SerializedName("16")
    CBL_PRIVACY_POLICY,
    @SerializedName("17")
    CBL_LOAN,
    @SerializedName("18")
    CBL_EQCSA,
    @SerializedName("19")
    BACKUP_BALANCE,
    @SerializedName("21")
    DISPUTE_TRANSACTION_FORM,
    @SerializedName("22")
    ATOMIC_TERMS,
    @SerializedName("23")
    ISW8CERT,
}
