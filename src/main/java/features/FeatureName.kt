package features

/** The library's features the move-money and notification pages ask about, by their name there. */
enum class FeatureName {
    FundAccountViaExternalBankAccount,
    TransferFromAccountToExternalBankAccount,
    FundAccountViaExternalDebitCard,
    TransferFromAccountToExternalDebitCard,
    MobileCheckCashing,
    NotificationSMS,
    NotificationEmail,
    ChangePIN,
    CardSwap,
    UpdateAddress,
    UpdateEmailAddress,
    UpdateMobilePhone
}
