package tiles

/**
 * The kinds of tile the home dashboard can show. [enabled] and [order] are set from the server's
 * tile list; [serverName] is the tile's name in that list.
 */
enum class ProgressDialog(val serverName: String?) {
    CHECKING_ACCOUNT("DDA"),
    SAVINGS_ACCOUNT("Vault"),
    SAVINGS_ACCOUNT_PROMO(null),
    SECURED_CREDIT_CARD_ACCOUNT("SecuredCreditCard"),
    SECURED_CREDIT_CARD_PROMO_ACCOUNT(null),
    SECURED_ACCOUNT("TrackDeliveryActivate"),
    OVERDRAFT_PROTECTION("Overdraft"),
    DIRECT_DEPOSIT("DirectDeposit"),
    CREDIT_BUILDER_LOAN("CreditBuilderLoan"),
    CREDIT_BUILDER_LOAN_PROMO(null),
    FINANCIAL_HEALTH("FinancialHealth"),
    REWARDS("Marketplace"),
    REFER_A_FRIEND("ReferAFriend"),
    ATM_LOCATIONS("ATMLocator"),
    TPG_CASH_PICK_UP("TPGCashPickup"),
    HELP("Help");

    var enabled: Boolean = false
    var order: Int = 0

    companion object {
        fun fromServerName(name: String?): ProgressDialog? = values().firstOrNull { it.serverName == name }
    }
}

/** The dashboard pages' name for the tile kinds. */
typealias TileType = ProgressDialog
