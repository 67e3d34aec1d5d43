/*
 * The route table in `paths` reaches ARouter in two steps. `prime` writes ARouter's route-map
 * cache so that it names ARouter's own API tables and `ROOT_CLASS`. ARouter.init then loads the
 * classes listed there, and `loadInto` fills ARouter's atlas with one `RouteMeta` for each path
 * whose class can be found. `groupOf` gives the group stored with each route, and `groups` lists
 * those groups. The only state shared is the fixed `paths` map, and `prime` must run before
 * ARouter.init for the cache to be read.
 */
package com.renmenia.core.router

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta

/**
 * The route table ARouter's annotation processor would generate from the @Route-annotated classes:
 * path -> class name. Classes are loaded by name, so a path whose class is not in the build is
 * simply not registered. ARouter's own init finds route tables by scanning dex files; [prime] hands
 * it this table through its route-map cache instead, so ARouter.init loads it the usual way.
 */
object ArouterRoutes {

    /**
     * These three class names go into the cache's ROUTER_MAP set in `prime`; only `ROOT_CLASS` is
     * public, the two API names stay inside this object.
     */
    const val ROOT_CLASS = "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$gdsdk"
    private const val API_ROOT_CLASS = "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi"
    private const val API_PROVIDERS_CLASS = "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi"

    /**
     * Every key here has the /group/Name form that `groupOf` expects. `mapOf` keeps this order,
     * and it is also the order `loadInto` registers the routes in.
     */
    val paths: Map<String, String> = mapOf(
        "/EGift/EGiftRewardsActivity" to "com.renmenia.egift.EGiftRewardsActivity",
        "/EGift/EGiftRewardsBarCodeActivity" to "com.renmenia.egift.EGiftRewardsBarCodeActivity",
        "/EGift/EGiftRewardsTileFragment" to "com.renmenia.egift.presentation.EGiftRewardsTileFragment",
        "/ach/BankTransferActivity" to "com.renmenia.banktransfer.BankTransferActivity",
        "/activateTrackCard/ActivateTrackCardFragment" to "com.renmenia.managecard.presentation.activateTrackCardTile.presentation.ActivateTrackCardFragment",
        "/atmLocation/AtmLocationTileFragment" to "com.renmenia.atmlocations.presentation.tile.AtmLocationTileFragment",
        "/atmlocations/AtmActivity" to "com.renmenia.atmlocations.presentation.AtmActivity",
        "/basiclogin/BasicLoginActivity" to "com.renmenia.basiclogin.presentation.BasicLoginActivity",
        "/billPay/BillPayActivity" to "com.renmenia.billpay.BillPayActivity",
        "/cardswap/CardSwapActivity" to "com.renmenia.cardswap.CardSwapActivity",
        "/creditScore/CreditScoreActivity" to "com.renmenia.creditscore.presentation.CreditScoreActivity",
        "/debitcardtransfer/DebitCardTransferActivity" to "com.renmenia.debitcardtransfer.DebitCardTransferActivity",
        "/demandDeposit/DDAActivity" to "com.renmenia.dda.presentation.DDAActivity",
        "/demandDeposit/DemandDepositFragment" to "com.renmenia.dda.presentation.tile.DemandDepositFragment",
        "/directDeposit/DirectDepositActivity" to "com.renmenia.directdeposit.presentation.DirectDepositActivity",
        "/directDeposit/DirectDepositTileFragment" to "com.renmenia.directdeposit.presentation.tile.DirectDepositTileFragment",
        "/doccenter/DocCenterActivity" to "com.renmenia.documentcenter.presentation.DocCenterActivity",
        "/ecash/ECashActivity" to "com.renmenia.ecash.ECashActivity",
        "/ewallet/EWalletFragment" to "com.renmenia.ewallet.presentation.EWalletFragment",
        "/financialhealth/FinancialHealthActivity" to "com.renmenia.financialhealth.presentation.FinancialHealthActivity",
        "/financialhealth/FinancialHealthTileFragment" to "com.renmenia.financialhealth.presentation.FinancialHealthTileFragment",
        "/gdsdk/GDSdkActivity" to "com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity",
        "/gdsdk/ReferAFriendTileFragment" to "com.renmenia.greendotmobilesdk.features.referafriend.ReferAFriendTileFragment",
        "/help/HelpActivity" to "com.renmenia.help.presentation.HelpActivity",
        "/help/HelpCenterFragment" to "com.renmenia.help.presentation.HelpCenterFragment",
        "/help/HelpTileFragment" to "com.renmenia.help.presentation.HelpTileFragment",
        "/inbox/InboxActivity" to "com.renmenia.inbox.presentation.InboxActivity",
        "/linkAccount/LinkAccountActivity" to "com.renmenia.linkaccount.LinkAccountActivity",
        "/manageCard/CashTile" to "com.renmenia.managecard.presentation.cashpick.CashPickTileFragment",
        "/manageCard/ManageCardActivity" to "com.renmenia.managecard.presentation.ManageCardActivity",
        "/overdraft/OverdraftActivity" to "com.renmenia.overdraft.presentation.OverdraftActivity",
        "/overdraftProtection/OverdraftProtectionFragment" to "com.renmenia.overdraft.presentation.tile.OverdraftProtectionFragment",
        "/personalInfo/PersonalInfoActivity" to "com.renmenia.personalinfo.presentation.PersonalInfoActivity",
        "/prerequisites/PrerequisitesActivity" to "com.renmenia.featurecontrol.presentation.prerequisites.PrerequisitesActivity",
        "/scc/SCCActiveTileFragment" to "com.renmenia.scc.presentation.tiles.SCCActiveTileFragment",
        "/scc/SCCActivity" to "com.renmenia.scc.presentation.SCCActivity",
        "/scc/SCCEmptyTileFragment" to "com.renmenia.scc.presentation.tiles.SCCEmptyTileFragment",
        "/scc/SCCPromoTileFragment" to "com.renmenia.scc.presentation.tiles.SCCPromoTileFragment",
        "/settings/SettingsActivity" to "com.renmenia.settings.presentation.SettingsActivity",
        "/taxcenter/taxCenterActivity" to "com.renmenia.taxcenter.TaxCenterActivity",
        "/transactions/TransactionsActivity" to "com.renmenia.transactions.presentation.TransactionsActivity",
        "/userauthvalidation/UserAuthValidationActivity" to "com.renmenia.userauthvalidation.presentation.UserAuthValidationActivity",
        "/vault/VaultActivity" to "com.renmenia.vault.presentation.VaultActivity",
        "/vault/VaultTileContainerFragment" to "com.renmenia.vault.presentation.tile.VaultTileContainerFragment",
        "/verification/VerificationActivity" to "com.renmenia.verification.presentation.VerificationActivity",
    )

    /** ARouter's group of a path: its first segment. */
    fun groupOf(path: String): String = path.substring(1).substringBefore('/')

    /**
     * Rebuilt on every read; the LinkedHashSet keeps the first-seen order and merges repeats, so
     * the four "/scc/..." paths give one "scc". Groups are case-sensitive, so "/atmLocation/..."
     * and "/atmlocations/..." give two groups.
     */
    val groups: Set<String> get() = paths.keys.mapTo(LinkedHashSet()) { groupOf(it) }

    /** Puts the route of every registered class into ARouter's atlas. */
    fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // Class.forName with initialize false loads each class without running its static
        // initialisers. `runCatching` turns any throwable, such as a missing class, into null, and
        // `return@forEach` then skips that path, leaving it out of the atlas.
        paths.forEach { (path, className) ->
            val type = runCatching { Class.forName(className, false, ArouterRoutes::class.java.classLoader) }.getOrNull() ?: return@forEach
            // Activity is tested first. A class that is neither an Activity nor an androidx
            // Fragment is still registered, with type UNKNOWN.
            val routeType = when {
                Activity::class.java.isAssignableFrom(type) -> RouteType.ACTIVITY
                Fragment::class.java.isAssignableFrom(type) -> RouteType.FRAGMENT
                else -> RouteType.UNKNOWN
            }
            // Assigning by path replaces any route the atlas already holds under that path. The
            // group comes from the path itself, so "/help/HelpTileFragment" is stored under
            // "help".
            atlas[path] = RouteMeta.build(routeType, type, path, groupOf(path), -1, Int.MIN_VALUE)
        }
    }

    /**
     * Writes ARouter's route-map cache (the SP_AROUTER_CACHE preferences it reads when the app
     * version has not changed) so that ARouter.init loads ARouter's own tables and this one.
     * Call before ARouter.init.
     */
    fun prime(context: Context) {
        // This gives the app's current version name and code, so the cache records the version
        // that is now installed.
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // `versionCode` is deprecated in favour of `longVersionCode`; the int form is what goes
        // under LAST_VERSION_CODE. `putStringSet` replaces any set stored before, and `commit`
        // writes synchronously before `prime` returns.
        @Suppress("DEPRECATION")
        context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", setOf(API_ROOT_CLASS, API_PROVIDERS_CLASS, ROOT_CLASS))
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .commit()
    }
}
