/*
 * Lists the menu entries, each tied to one MenuCategory passed to its constructor and kept in a
 * private final field that this enum gives no getter for.
 */
package com.renmenia.greendotmobilesdk.features.menu.models;

import org.jetbrains.annotations.NotNull;

public enum MenuEntry {
    Inbox(MenuCategory.Profile),
    RoutingAndAccountNumbers(MenuCategory.Accounts),
    CheckingAccount(MenuCategory.Accounts),
    SecuredCreditCard(MenuCategory.Accounts),
    SecuredCreditCardNotActivated(MenuCategory.Accounts),
    SavingsAccount(MenuCategory.Accounts),

    PersonalInfo(MenuCategory.Settings),
    Security(MenuCategory.Settings),
    DirectDeposit(MenuCategory.Settings),
    OverdraftProtection(MenuCategory.Settings),
    Notifications(MenuCategory.Settings),
    AccountNumbers(MenuCategory.Settings),
    ManageCards(MenuCategory.Settings),
    LinkedCardsAndAccounts(MenuCategory.Settings),
    DocumentCenter(MenuCategory.Settings),
    FinancialHealth(MenuCategory.Settings),
    Privacy(MenuCategory.Settings),

    /**
     * Vault is in Accounts even though it is declared after the Settings entries, so declaration
     * order does not group entries by category.
     */
    Vault(MenuCategory.Accounts);

    @NotNull
    private final MenuCategory menuCategory;

    MenuEntry(MenuCategory menuCategory) {
        this.menuCategory = menuCategory;
    }
}
