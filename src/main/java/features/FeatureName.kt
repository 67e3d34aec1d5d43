package features

/** The library's features the move-money page asks about, by their name there. */
enum class FeatureName {
    FundAccountViaExternalBankAccount,
    TransferFromAccountToExternalBankAccount,
    FundAccountViaExternalDebitCard,
    TransferFromAccountToExternalDebitCard,
    MobileCheckCashing
}
