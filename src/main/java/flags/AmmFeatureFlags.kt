package flags

/** The auto money movement feature's switches, as the gateway's feature settings last gave them. */
object AmmFeatureFlags {
    val settings = Settings()

    class Settings {
        val errorDialogEnabled: Boolean get() = sm.AmmFeatureFlags.isEnabled("AMMErrorDialog")
    }

    fun isEnabled(): Boolean = sm.AmmFeatureFlags.isEnabled("AMM")
}
