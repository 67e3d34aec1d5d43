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

        /** The contact details the code pages use: the log-in's, or the ones being changed to. */
        val phoneNumber: String get() = holder.cellPhone
        val email: String get() = holder.userEmail
        val emailAddress: String get() = holder.userEmail
        val mfaPhoneNumber: String get() = holder.cellPhone
        val mfaEmail: String get() = holder.userEmail
        /** The contact details as last updated: set by a change of them, else the log-in's. */
        @Volatile var updatedPhoneNumber: String = ""
            get() = field.ifEmpty { holder.cellPhone }
        @Volatile var updatedEmailAddress: String = ""
            get() = field.ifEmpty { holder.userEmail }

        /** The last code-send answer by flow (the auth type, with the MFA type for the view model). */
        val sendCodeResponses = java.util.concurrent.ConcurrentHashMap<String, com.aldania.networkcorelib.connections.contactverification.data.SendCodeResponse>()

        fun cacheSecuredCreditCardResponse(response: com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse?) {
            cachedSecuredCreditCardResponse = response
        }

        @get:JvmName("currentInstance")
        val instance: AccountDataHolder
            get() = holder

        /** The session's preference (AppSession) holding the inactivity limit, in minutes. */
        const val CLIENT_TIMEOUT_KEY = "client_timeout"

        /** Whether transfers pulled from a linked external bank (ACH pull) are offered to this customer. */
        @Volatile
        var achPullEnabled: Boolean = false

        /** The account details the gateway last returned for the customer's account (terms acceptances, ...). */
        @Volatile
        var accountDetailsResponse: com.aldania.networkcorelib.connections.account.data.AccountDetailsResponse? = null

        /** The secured card accounts of the secured card answer cached for this session. */
        val sccAccounts: List<com.aldania.networkcorelib.connections.scc.data.Sccaccount>?
            get() = cachedSecuredCreditCardResponse?.sccaccounts
    }
}
