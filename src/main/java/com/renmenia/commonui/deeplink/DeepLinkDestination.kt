package com.renmenia.commonui.deeplink

import android.os.Bundle
import androidx.core.os.bundleOf
import com.renmenia.core.router.BaseRoute

/**
 * Where a deep link into the SDK leads. handleDeepLink maps a destination to its section by
 * declaration order (HOME..ENDORSEMENT_STATUS_FEATURE home, MOVE_MONEY..INBOX move money,
 * MENU..SWITCH_ACCOUNT menu, HELP..VISA_DEBIT_CARD help), then opens [route] when it has one; a
 * section's own entry has none, the section event alone takes it there. The SDK activity hands a
 * route's bundle to its entry destination and may add to it (the login recovery URL).
 */
enum class DeepLinkDestination(val route: BaseRoute?) {
    HOME(null),
    SCC(route("/scc/SCCActivity")),
    SCC_HUB(route("/scc/SCCActivity")),
    SCC_MAKE_PAYMENT(route("/scc/SCCActivity")),
    SCC_AUTO_PAY(route("/scc/SCCActivity")),
    SCC_ACTIVATE_CARD(route("/scc/SCCActivity")),
    SCC_CREDIT_SCORE_SETUP(route("/creditScore/CreditScoreActivity")),
    CBL_HUB(null),
    CBL_MAKE_PAYMENT(null),
    CBL_AUTO_PAY(null),
    DDA_HUB(route("/demandDeposit/DDAActivity")),
    VAULT(route("/vault/VaultActivity")),
    REWARDS(route("/EGift/EGiftRewardsActivity")),
    REWARDS_WALLET(route("/EGift/EGiftRewardsActivity")),
    FINANCIAL_HEALTH(route("/financialhealth/FinancialHealthActivity")),
    OVERDRAFT(route("/overdraft/OverdraftActivity")),
    BACKUP_BALANCE(null),
    REFER_A_FRIEND(null),
    ENDORSEMENT_STATUS_FEATURE(null),
    MOVE_MONEY(null),
    DEPOSIT_CASH(route("/ecash/ECashActivity")),
    INGO(route("/checkDeposit/CheckDepositActivity")),
    PAY_BILLS(route("/billPay/BillPayActivity")),
    BANK_TRANSFER(route("/ach/BankTransferActivity")),
    DEBIT_CARD_TRANSFER(route("/debitcardtransfer/DebitCardTransferActivity")),
    DIRECT_DEPOSIT(route("/directDeposit/DirectDepositActivity")),
    DIRECT_DEPOSIT_SWITCH(route("/directDeposit/DirectDepositActivity")),
    PLAID_OAUTH(route("/linkAccount/LinkAccountActivity")),
    INBOX(route("/inbox/InboxActivity")),
    MENU(null),
    MANAGE_CARD(route("/manageCard/ManageCardActivity")),
    CARD_SWAP(route("/cardswap/CardSwapActivity")),
    SECURITY_SETTINGS(route("/settings/SettingsActivity")),
    NOTIFICATION_SETTINGS(route("/settings/SettingsActivity")),
    PERSONAL_INFO(route("/personalInfo/PersonalInfoActivity")),
    LINKED_ACCOUNTS(route("/linkAccount/LinkAccountActivity")),
    DOCUMENT_CENTER(route("/doccenter/DocCenterActivity")),
    TAX_INFO(route("/taxcenter/taxCenterActivity")),
    LOGIN_RECOVERY(BaseRoute("/basiclogin/BasicLoginActivity", bundleOf("navigation_destination" to "destination_reset_password"))),
    SWITCH_ACCOUNT(null),
    HELP(null),
    CONTACT_US(route("/help/HelpActivity")),
    ATM_LOCATIONS(route("/atmlocations/AtmActivity")),
    VISA_DEBIT_CARD(null),
}

private fun route(path: String): BaseRoute = BaseRoute(path, Bundle())
