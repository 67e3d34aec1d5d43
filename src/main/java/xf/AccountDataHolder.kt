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

        /** The secured card answer the first dashboard of the session loaded, for later ones. */
        @Volatile
        var cachedSecuredCreditCardResponse: com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse? = null
            private set

        fun cacheSecuredCreditCardResponse(response: com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse?) {
            cachedSecuredCreditCardResponse = response
        }

        @get:JvmName("currentInstance")
        val instance: AccountDataHolder
            get() = holder
    }
}
