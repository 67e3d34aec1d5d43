package xf

/**
 * What the app holds of the logged-in customer between pages: contact details and product from
 * the log-in, and whether the promo was shown. Cleared at log-out.
 */
class AccountDataHolder private constructor() {
    @Volatile var cellPhone: String = ""
    @Volatile var userEmail: String = ""
    @Volatile var productCode: String = ""
    @Volatile var isPromoShown: Boolean = false

    fun clear() {
        cellPhone = ""
        userEmail = ""
        productCode = ""
    }

    companion object {
        private val holder = AccountDataHolder()

        @JvmStatic
        fun getInstance(): AccountDataHolder = holder

        @get:JvmName("currentInstance")
        val instance: AccountDataHolder
            get() = holder
    }
}
