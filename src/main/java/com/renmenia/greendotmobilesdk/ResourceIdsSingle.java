/*
 * Holds one literal resource id and two menu ids taken from the generated R class.
 */
package com.renmenia.greendotmobilesdk;

public final class ResourceIdsSingle {
    public static final int resId = 2131689473;

    // The Ingo check-deposit SDK's menus.
    public static final int accountsMenu = R.menu.ingo_accounts_menu;
    /**
     * Read from R.menu like accountsMenu, so it follows R's generated value.
     */
    public static final int cardsMenu = R.menu.ingo_cards_menu;
}
