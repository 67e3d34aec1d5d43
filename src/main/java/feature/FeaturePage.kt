package feature

/** The feature pages the secured card entry (NavigatorFragment) opens by page type. */
enum class FeaturePage {
    SettingCreditLimit,
    BalancePayment,
    SecuredCreditCard,
    CreditScore,
    MockSccHub
}
