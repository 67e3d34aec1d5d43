package features

/** Features of the feature library, by their name there. */
enum class Feature {
    BalancePayment,
    SecuredCreditCard,
    SettingCreditLimit,
    FinancialHealth,
    FinancialHealthBoost,
    FinancialHealthViewScore,
    FinancialHealthProfile,
    FinancialHealthIdProtection,
    Overdraft,
    TPGCashPickup,
    BiometricLogin_PostLogin
}
