package settingsmenu

/**
 * The rows the account menu can show, in the menu's order: the inbox, the account rows, then the
 * settings rows. A row's type number ([MenuItemData.type]) is its ordinal plus one.
 */
enum class MenuType {
    Inbox, RoutingAccountNumber, CheckingAccount, SecuredCreditCard, Savings, Profile,
    PersonalInfo, BusinessInfo, Security, OverdraftProtection, Notifications, Deposit,
    BackupBalance, ManageCards, LinkedCardsAndAccounts, DocumentCenter, Experian;

    companion object {
        /** The menu's rows in their order. */
        @JvmStatic
        fun _values(): Array<MenuType> = values()
    }
}
