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
        firstName = ""
        lastName = ""
        isPromoShown = false
        updatedPhoneNumber = ""
        updatedEmailAddress = ""
        cacheSecuredCreditCardResponse(null)
        userId = ""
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

        /** The session's time-out in minutes when the customer has chosen none. */
        @Volatile var logoutTimeout: Int = 10

        /** Whether payments sent to the customer are accepted by themselves ("2": yes). */
        @Volatile var autoAcceptPayments: String? = null

        /** Whether the survey SDK (Zalbetia) has started, so its custom parameters can be set. */
        val isZalbetiaEnabled: Boolean get() = com.renmenia.survey.SurveyTracker.initState.get() == 2

        /** Whether the bank-linking page is opened with the gateway's link token (version 2); off, the page starts on its own. */
        @Volatile var useVersion2: Boolean = false

        /** Whether transfers pulled from a linked external bank (ACH pull) are offered to this customer (the gateway's ACH eligibility check). */
        @Volatile
        var achPullEnabled: Boolean = false

        /** The year's bank transfers so far, when a bank transfer page has told them (the select-card page hands them on). */
        @Volatile var annual: java.math.BigDecimal? = null

        /** The linked bank a transfer uses when none is picked (the last used, else the first). */
        @Volatile var externalPullPrimaryAccountReferenceId: String = ""

        /** Whether the move-money page offers bank transfers (either of the library's bank features is on). */
        val isMoneyMovementVisible: Boolean
            get() = featurecontrol.FeatureControlManager.instance.featureFlags.value?.let {
                it.isEnabled("FundAccountViaExternalBankAccount") || it.isEnabled("TransferFromAccountToExternalBankAccount")
            } == true

        /** The account details the gateway last returned for the customer's account (terms acceptances, ...). */
        @Volatile
        var accountDetailsResponse: com.aldania.networkcorelib.connections.account.data.AccountDetailsResponse? = null
        val accountDetails get() = accountDetailsResponse

        /** The secured card accounts as the session last loaded them. */
        val scc get() = cachedSecuredCreditCardResponse

        /** The deposit account's available balance as the overdraft pages last loaded it (null: load it). */
        @Volatile var cardState: xm.CardState? = null

        /** Whether the deposit account is protected by overdraft (as last fetched or changed). */
        @Volatile var isOverdraftEnabled: Boolean = false

        /** The tiered overdraft programme: the gateway lists the tiers with their coverage. */
        val isOverdraftV2: Boolean
            get() = !overdraftconfig.Overdraft.tiers.isNullOrEmpty()

        /** The customer's name as the profile last gave it. */
        @Volatile var firstName: String = ""
        @Volatile var lastName: String = ""

        /** The name of the customer's identity number's kind ("SSN", "ITIN", else "ID"), as pages name it. */
        fun getIdTypeName(): String = when (idType) {
            com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse.IDType.ITIN.id -> "ITIN"
            null, com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse.IDType.SSN.id -> "SSN"
            else -> "ID"
        }

        /** The customer's full name ("First Last"). */
        fun userFullName(): String = "$firstName $lastName".trim()

        /** The available balance of the customer's checking account, as last loaded. */
        val accountBalance: java.math.BigDecimal?
            get() = ddaAccounts?.firstOrNull()?.availablebalance

        /** Whether the customer may link outside cards and bank accounts (the program allows it). */
        @Volatile var canLinkAccount: Boolean = false

        /** The secured card's statement and balance, as its payment pages last loaded them. */
        @Volatile var creditPaymentsResponse: com.aldania.networkcorelib.connections.scc.data.GetCreditPaymentsResponse? = null

        /** What the secured card owes now (its current balance; nothing loaded: zero). */
        fun getCurrentDueAmount(): xm.CardState = xm.CardState(creditPaymentsResponse?.sccbalance?.postedbalance ?: java.math.BigDecimal.ZERO)

        /** The customer's (first) checking account, as the session loaded it. */
        fun ddaAccountInfo() = ddaAccounts?.firstOrNull()
        val account get() = ddaAccountInfo()

        /** Whether linked bank accounts are being moved to the new link (a relink then names the bank); off unless the program turns it on. */
        @Volatile var isAchMigrationEnabled: Boolean = false

        /** The customer's checking accounts, as the session loaded them. */
        val ddaAccountList: List<com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo>?
            get() = ddaAccounts

        /** The customer's secured card accounts, as the session loaded them. */
        val sccAccountList: List<com.aldania.networkcorelib.connections.scc.data.Sccaccount>?
            get() = sccAccounts

        /** The kind of identity document the customer's profile gives (UserProfileResponse.IDType's ids). */
        @Volatile var idType: String? = null

        /** A message left for the customer to read on the next page that shows it (none until one is left). */
        @Volatile var pendingMessageText: String? = null

        fun getPendingMessage(): String? = pendingMessageText

        /** Whether the program moves money between the account and outside cards and banks by their own features (the linked accounts page then shows each kind by its pair of features). */
        @Volatile var isInternationalTransferEnabled: Boolean = false

        /** Whether the customer's card takes card-present (CCPOS) payments; the fraud service then follows the debit card deposit page. */
        @Volatile var isCCPOSCardSupported: Boolean = false

        /** Whether the fraud service (Forter) follows the customer's steps in this session. */
        @Volatile var isForterEnabled: Boolean = false

        /** Whether error pages show the short form of their message (the bank link's error page then drops its FAQ link). */
        @Volatile var isShortErrorEnabled: Boolean = false

        /** The logged-in customer's person id (the log-in's answer). */
        @Volatile var userId: String = ""

        /** The address on file as the update address page loaded it (null: to be loaded). */
        @Volatile var addressDetail: com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse.AddressDetail? = null

        /** Whether direct deposit is set up on the customer's account (the move-money page then offers its details). */
        @Volatile var isDirectDepositItemEnabled: Boolean = false

        /** Whether direct deposit set-up opens the direct deposit landing page rather than the ASAP landing page. */
        @Volatile var useDirectDepositLanding: Boolean = false

        /** Whether transfers with an outside bank account (ACH) are available to the customer. */
        val isExternalAccountAvail: Boolean
            get() = achPullEnabled

        /** Whether the customer's transfers with an outside bank account (ACH) are active (a transfer's details then show its bank rows). */
        val isACHAccountActive: Boolean
            get() = achPullEnabled

        /** The session's setting (AppSession) that is on when the customer's card is a prepaid card. */
        const val isGreenDotCardPrepaid = "is_prepaid_card"

        /** The session's deposit (DDA) accounts, as the home loaded them. */
        val ddaAccounts: List<com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo>?
            get() = accounts.AccountRepository.ddaAccounts

        /** The deposit account the session opened. */
        val accountIdentifier: String?
            get() = accounts.AccountRepository.ddaToken

        /** The token of the deposit account the session opened (its identifier at the gateway). */
        val accountToken: String?
            get() = accounts.AccountRepository.ddaToken

        /** The customer's cards (payment instruments), when loaded. */
        @Volatile var paymentInstruments: List<com.aldania.networkcorelib.connections.scc.data.Paymentinstrument>? = null

        /** The account of each kind the manage card page last loaded, and its cards. */
        private val loadedAccounts = java.util.concurrent.ConcurrentHashMap<payment.PaymentInstrumentType, Any>()
        private val loadedCards = java.util.concurrent.ConcurrentHashMap<payment.PaymentInstrumentType, List<com.aldania.networkcorelib.connections.scc.data.Paymentinstrument>>()

        /** Keeps [account] (its summary as the gateway gave it) and its [cards] as the account of [type]. */
        fun setAccount(type: payment.PaymentInstrumentType, account: Any, cards: List<com.aldania.networkcorelib.connections.scc.data.Paymentinstrument>) {
            loadedAccounts[type] = account
            loadedCards[type] = cards
        }

        /** The account of [type] last loaded, or null before one is. */
        fun getAccount(type: payment.PaymentInstrumentType): Any? = loadedAccounts[type]

        /** Keeps [cards] as the cards of the account of [type] (the account hub's load of its cards). */
        fun setCards(type: payment.PaymentInstrumentType, cards: List<com.aldania.networkcorelib.connections.scc.data.Paymentinstrument>) {
            loadedCards[type] = cards
        }

        /** The card of the account of [type]: its primary card, else its first; null before the account loads. */
        fun getPaymentInstrument(type: payment.PaymentInstrumentType): com.aldania.networkcorelib.connections.scc.data.Paymentinstrument? =
            loadedCards[type]?.let { cards -> cards.firstOrNull { it.isprimary } ?: cards.firstOrNull() }

        /** Whether the card of the account of [type] is locked (before its cards load: the deposit account's state). */
        fun isCardLocked(type: payment.PaymentInstrumentType): Boolean =
            getPaymentInstrument(type)?.paymentinstrumentlockstatus?.equals("locked", ignoreCase = true)
                ?: (type == payment.PaymentInstrumentType.DDA && ddaAccounts?.firstOrNull()?.islocked == true)

        /** The last four digits of the card being added to the phone's wallet. */
        @Volatile var pushTokenizeLast4Pan: String = ""

        /** The active (activated) card of this kind of account, among its account's cards (a secured card's: the cached answer's), or null. */
        fun getActivePaymentInstrument(type: payment.PaymentInstrumentType): com.aldania.networkcorelib.connections.scc.data.Paymentinstrument? =
            (if (type == payment.PaymentInstrumentType.SCC) getSccAccount()?.accountholders?.firstOrNull()?.paymentinstruments else paymentInstruments)?.firstOrNull {
                it.status.equals(com.aldania.networkcorelib.connections.scc.data.PaymentInstrumentStatus.ACTIVATED.id, ignoreCase = true)
            }

        /** The account whose features a page checks: the deposit account. */
        val featureAccountId: String?
            get() = ddaAccounts?.firstOrNull()?.accountidentifier ?: accountIdentifier

        /** Whether the account's retail card was personalised and activated. */
        fun isPersoActivated(): Boolean =
            accounts.AccountRepository.retailCardState == com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus.PersoActivated.ordinal

        /** The deposit account's number, when the account details were loaded. */
        fun getAccountNumber(): String = accountDetailsResponse?.directdepositinformation?.accountnumber.orEmpty()

        /** The name the checking account goes by in page titles: its number (the app keeps no other name). */
        fun getAccountNickname(): String = getAccountNumber()

        /** The checking account as pages name it: the last four digits of its number. */
        fun accountDisplayName(): String = getAccountNumber().takeLast(4)
        fun getDisplayAccountNumber(): String = accountDisplayName()

        /** Whether the account came with a retail card (bought at a store) rather than a mailed one. */
        fun isRetailCardEligible(): Boolean = accounts.AccountRepository.isRetailCard()

        /** The secured card answer cached for this session. */
        val securedCreditCardAccounts: com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse?
            get() = cachedSecuredCreditCardResponse

        /** The secured card accounts of [accounts] that are open (status active). */
        fun getActiveSecuredCreditCards(accounts: List<com.aldania.networkcorelib.connections.scc.data.Sccaccount>?): List<com.aldania.networkcorelib.connections.scc.data.Sccaccount> =
            accounts.orEmpty().filter { it.status.equals("active", ignoreCase = true) }

        /** The secured card accounts whose cards can be managed: the open (active) ones, as the menu counts them. */
        fun filterSccAccounts(accounts: List<com.aldania.networkcorelib.connections.scc.data.Sccaccount>?): List<com.aldania.networkcorelib.connections.scc.data.Sccaccount>? =
            accounts?.let { getActiveSecuredCreditCards(it) }

        /** The last four digits of the secured card account's first card. */
        fun getLast4Pan(account: com.aldania.networkcorelib.connections.scc.data.Sccaccount?): String? =
            account?.accountholders?.firstOrNull()?.paymentinstruments?.firstOrNull()?.last4pan

        fun getDdaAccountIdentifier(): String? = ddaAccounts?.firstOrNull()?.accountidentifier
        fun getDdaLast4Pan(): String? = ddaAccounts?.firstOrNull()?.last4pan
        fun getSccAccount(): com.aldania.networkcorelib.connections.scc.data.Sccaccount? = sccAccounts?.firstOrNull()
        fun getSccAccountIdentifier(): String? = getSccAccount()?.accountidentifier

        /** The secured card accounts of the secured card answer cached for this session. */
        val sccAccounts: List<com.aldania.networkcorelib.connections.scc.data.Sccaccount>?
            get() = cachedSecuredCreditCardResponse?.sccaccounts

        /** The country of the customer's ID (its ISO code) as the ID verification found it this session; empty until then. */
        @Volatile
        var cachedSessionId: String = ""

        /** The country code the ID's pictures are sent with (the customer's, else the USA's). */
        val countryCode: String
            get() = cachedSessionId.ifEmpty { com.aldania.networkcorelib.connections.enrollment.data.ISORegion.USA.value }
    }
}
