/*
 * Runs on the injected dispatcher and reads the stored account identifier. It combines two
 * sources: the list of all feature controls, keyed by tile name, decides which tiles can appear
 * and their order, while isFeatureVisible decides per account whether each tile is shown. The card
 * tile also depends on the payment instrument repository returning at least one card. The method
 * itself only builds Success results.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.logic

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.features.dashboard.model.DashboardTile
import com.renmenia.greendotmobilesdk.features.dashboard.model.TileConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Builds the dashboard tiles enabled by feature control, sorted by their configured order.
 */
class DashboardTilesUseCase(
    val featureControl: FeatureControlRepository,
    val paymentInstrumentRepository: PaymentInstrumentRepository,
    val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
) {

    /**
     * These tiles share one rule: a tile is kept only if its feature key is visible and a control
     * exists under its tile name.
     */
    val tiles = listOf(
        TileConfig(DashboardTile.ATM_LOCATION, FeatureKey.ATM_Retail_Locator),
        TileConfig(DashboardTile.OVERDRAFT_PROTECTION, FeatureKey.Overdraft),
        TileConfig(DashboardTile.DIRECT_DEPOSIT, FeatureKey.DD_Info_Show),
    )

    suspend operator fun invoke(): ApiResult<List<DashboardTile>> = withContext(dispatcher) {
        // A missing or non-String stored value falls back to an empty identifier, which every
        // visibility check then receives.
        val currentIdentifier: String =
            sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""

        // Demand deposit is added with no feature control check, so it is present in every result.
        val enabledTiles =
            mutableListOf(
                DashboardTile.DEMAND_DEPOSIT,
            )

        // associateBy keeps the last control for a repeated tile name, so that control's order is
        // the one used for sorting.
        val featureControls =
            featureControl.getAllFeatureControls().associateBy { feature -> feature.tileName }

        tiles.forEach { tile ->
            val visible =
                featureControl.isFeatureVisible(currentIdentifier, tile.featureName)
            if (visible && featureControls.containsKey(tile.tileType.tileName))
                enabledTiles.add(tile.tileType)
        }

        // The card tile needs a control entry plus a non-empty card list; null data, null cards or
        // an empty list leave it out, and no visibility check applies.
        featureControls[DashboardTile.ACTIVATE_TRACK_CARD.tileName]?.let {
            paymentInstrumentRepository
                .getPaymentInstrumentOptions().data?.let {
                    it.cards?.let {
                        if (it.isNotEmpty()) {
                            enabledTiles.add(DashboardTile.ACTIVATE_TRACK_CARD)
                        }
                    }
                }

        }

        featureControls[DashboardTile.VAULT.tileName]?.let {
            if (featureControl.isFeatureVisible(currentIdentifier, FeatureKey.Vault))
                enabledTiles.add(DashboardTile.VAULT)
        }
        // This lookup uses the FeatureKey name instead of a tile name, so cash pickup is gated by
        // a control whose tileName equals TPGCashPickup's name.
        featureControls[FeatureKey.TPGCashPickup.name]?.let {
            if (featureControl.isFeatureVisible(
                    currentIdentifier, FeatureKey.TPGCashPickup
                )
            )
                enabledTiles.add(DashboardTile.CASH_PICK)
        }
        featureControls[DashboardTile.SCC.tileName]?.let {
            if (featureControl.isFeatureVisible(currentIdentifier, FeatureKey.SecuredCreditCard))
                enabledTiles.add(DashboardTile.SCC)
        }
        featureControls[DashboardTile.REFER_A_FRIEND.tileName]?.let {
            if (featureControl.isFeatureVisible(currentIdentifier, FeatureKey.ReferAFriend))
                enabledTiles.add(DashboardTile.REFER_A_FRIEND)
        }
        featureControls[DashboardTile.EGIFT.tileName]?.let {
            if (featureControl.isFeatureVisible(currentIdentifier, FeatureKey.Marketplace))
                enabledTiles.add(DashboardTile.EGIFT)

        }
        featureControls[DashboardTile.FINANCIAL_HEALTH.tileName]?.let {
            if (isFinancialHealthEnabled(currentIdentifier))
                enabledTiles.add(DashboardTile.FINANCIAL_HEALTH)

        }
        // Help needs only a control entry, with no visibility check.
        featureControls[DashboardTile.HELP.tileName]?.let {
            enabledTiles.add(DashboardTile.HELP)
        }

        // compareValues orders null before any value, so tiles without a control entry sort first;
        // for example, orders null, 2 and 1 come out as null, 1, 2. sortedWith is stable, so equal
        // orders keep insertion order.
        val lambdaCompare =
            Comparator<DashboardTile> { first, second ->
                compareValues(
                    featureControls[first.tileName]?.order,
                    featureControls[second.tileName]?.order
                )
            }
        ApiResult.Success(enabledTiles.sortedWith(lambdaCompare))
    }

    /**
     * True only when FinancialHealth is visible and at least one of its four sub-features is
     * visible; the || chain stops at the first visible one.
     */
    fun isFinancialHealthEnabled(currentIdentifier: String): Boolean {
        return featureControl.isFeatureVisible(
            currentIdentifier,
            FeatureKey.FinancialHealth
        ) && (
                featureControl.isFeatureVisible(
                    currentIdentifier,
                    FeatureKey.FinancialHealthBoost
                )
                        || featureControl.isFeatureVisible(
                    currentIdentifier,
                    FeatureKey.FinancialHealthViewScore
                )
                        || featureControl.isFeatureVisible(
                    currentIdentifier,
                    FeatureKey.FinancialHealthProfile
                )
                        || featureControl.isFeatureVisible(
                    currentIdentifier,
                    FeatureKey.FinancialHealthIdProtection
                )
                )

    }
}
