package model

/** The card account's services, by their feature names in the account's library. */
enum class ServiceType {
    MobileWalletExternal, RecurringBalancePayment, LockCard, CreditScore,
    /** Paying from an outside bank account (ACH). */
    FundAccountViaExternalBankAccount
}
