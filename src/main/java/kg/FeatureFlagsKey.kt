package kg

/** The account library's features the app's pages look up by key. */
enum class FeatureFlagsKey { LostStolenCashOut }
