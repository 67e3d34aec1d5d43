/*
 * Lists the dashboard tiles and pairs each with a path string starting with a slash and a short
 * tile name. Both values are fixed when the constant is built and are read through getters.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.model;

import org.jetbrains.annotations.NotNull;

public enum DashboardTile {
    ACTIVATE_TRACK_CARD("/activateTrackCard/ActivateTrackCardFragment", "TrackDeliveryActivate"),
    DIRECT_DEPOSIT("/directDeposit/DirectDepositTileFragment", "DirectDeposit"),
    DEMAND_DEPOSIT("/demandDeposit/DemandDepositFragment", "DDA"),
    OVERDRAFT_PROTECTION("/overdraftProtection/OverdraftProtectionFragment", "Overdraft"),
    ATM_LOCATION("/atmLocation/AtmLocationTileFragment", "ATMLocator"),
    VAULT("/vault/VaultTileContainerFragment", "Vault"),
    CASH_PICK("/manageCard/CashTile", "TPGCashPickup"),
    SCC("/scc/SCCEmptyTileFragment", "SecuredCreditCard"),
    EGIFT("/EGift/EGiftRewardsTileFragment", "Marketplace"),
    HELP("/help/HelpTileFragment", "Help"),
    REFER_A_FRIEND("/gdsdk/ReferAFriendTileFragment", "ReferAFriend"),
    FINANCIAL_HEALTH("/financialhealth/FinancialHealthTileFragment", "FinancialHealth");
    
    /**
     * Path string for the tile; for example VAULT holds /vault/VaultTileContainerFragment.
     */
    @NotNull
    private final String path;
    /**
     * Short label that can differ a lot from the constant name; for example DEMAND_DEPOSIT has DDA
     * and CASH_PICK has TPGCashPickup.
     */
    @NotNull
    private final String tileName;

    /**
     * The declaration order above sets ordinal() and the order of values(), so reordering
     * constants changes both for any code that relies on them.
     */
    DashboardTile(String path, String tileName) {
        this.path = path;
        this.tileName = tileName;
    }

    @NotNull
    public final String getPath() {
        return this.path;
    }

    @NotNull
    public final String getTileName() {
        return this.tileName;
    }
}
