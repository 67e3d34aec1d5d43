/*
 * Hosts the card swap navigation graph. When the session is ready it loads the card swap Koin
 * module, passes the intent extras on as nav arguments and keeps the "source" extra. It then picks
 * the start screen: the first-time screen is shown unless the stored account identifier is in the
 * stored key_first_card_swap list. Finishing clears source and unloads the module.
 */
package com.renmenia.cardswap

import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.cardswap.di.CardSwapDiModule
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.greendotmobilesdk.AppResources
import com.renmenia.greendotmobilesdk.ViewIds

@Route(path = "/cardswap/CardSwapActivity")
class CardSwapActivity : GDBaseActivity() {
    /**
     * CardSwapFragment reads this when it requests the card swap URL.
     */
    var source:String? = null
    override fun onSessionReady() {
        getKoin().loadModules(listOf(CardSwapDiModule.module))
        pendingNavGraphId = AppResources.cardSwapGraph
        val extras = intent?.extras
        navArgs = extras
        source = extras?.getString("source")
        // A missing identifier or list falls back to empty, so when no list is stored the
        // first-time screen is chosen.
        val lastAccountId =
            localStorage.read("account_identifier", "") ?: ""
        val noAccountIds = arrayOf<String>()
        val accountIdList = localStorage.read(
            "key_first_card_swap",
            noAccountIds
        ) ?: noAccountIds
        val firstTime = !accountIdList.asList().contains(lastAccountId)
        pendingStartDestId = if (!firstTime) {
            ViewIds.cardSwapDestination
        }else{
            ViewIds.firstCardSwapDestination
        }
    }

    override fun onActivityFinishing() {
        source = null
        getKoin().unloadModules(listOf(CardSwapDiModule.module))
    }
}
