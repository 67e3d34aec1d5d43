package com.aldania.networkcorelib.connections.account.data

import qc.b_2

/**
 * The strings skip 6, 7, 11 and 20, and FAQ is "-1", so ordinal never matches them; keep each new
 * string unique.
 */
enum class TermType {
    @b_2("-1")
    FAQ,
    @b_2("0")
    NONE,
    @b_2("1")
    ELECTRONIC_COMMUNICATIONS_AGREEMENT,
    @b_2("2")
    PRIVACY_POLICY,
    @b_2("3")
    DEPOSIT_ACCOUNT_AGREEMENT,
    @b_2("4")
    TECH_PRIVACY_STATEMENT,
    @b_2("5")
    APP_TERMS_OF_USE,
    @b_2("8")
    CSA,
    @b_2("9")
    PrivPlcySC,
    @b_2("10")
    ECASCC,
    @b_2("12")
    EqCSA,
    @b_2("13")
    OVERDRAFT_PROTECTION,
    @b_2("14")
    ISIRSCERT,
    @b_2("15")
    CBL_ECA,
    @b_2("16")
    CBL_PRIVACY_POLICY,
    @b_2("17")
    CBL_LOAN,
    @b_2("18")
    CBL_EQCSA,
    @b_2("19")
    BACKUP_BALANCE,
    @b_2("21")
    DISPUTE_TRANSACTION_FORM,
    @b_2("22")
    ATOMIC_TERMS,
    @b_2("23")
    ISW8CERT,
}
