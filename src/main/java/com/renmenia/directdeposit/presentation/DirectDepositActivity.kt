/*
 * Hosts the direct deposit screens: once the session is ready it loads the Koin module and picks
 * the graph and start fragment, and on destroy it unregisters callbacks, closes Transact if
 * flagged active and clears the stored deposit.
 */
package com.renmenia.directdeposit.presentation

import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.directdeposit.di.DirectDepositModules
import com.renmenia.directdeposit.utils.DirectDepositSwitchManager
import com.renmenia.greendotmobilesdk.R

import financial.atomic.transact.Transact

/**
 * ダイレクトデポジット画面を管理するActivity
 */
@Route(path = "/directDeposit/DirectDepositActivity")
class DirectDepositActivity : GDBaseActivity() {

    override fun onSessionReady() {
        // Koinモジュールを読み込み
        getKoin().loadModules(listOf(DirectDepositModules.directDepositModule))

        // ナビゲーショングラフを設定
        pendingNavGraphId = R.xml.direct_deposit_navigation

        // 遷移先がバンプの場合のみバンプ画面から開始
        val navigationDestination = intent?.getStringExtra("navigation_destination")
        // A missing extra or any value other than "destination_bump" starts at
        // directDepositNFRDTwoFragment.
        pendingStartDestId = when (navigationDestination) {
            "destination_bump" -> R.id.directDepositBumpSetupFragment
            else -> R.id.directDepositNFRDTwoFragment
        }
    }

    override fun onDestroy() {
        DirectDepositSwitchManager.updateActivityCallbacks(this, false)

        // Transactが起動中の場合のみクローズ
        if (DirectDepositSwitchManager.isActive) {
            // Clearing the shared flag first means a later destroy will not close Transact again.
            DirectDepositSwitchManager.isActive = false
            Transact.close(this)
        }

        // 静的フィールドをクリア
        DirectDepositSwitchManager.currentDirectDeposit = null

        super.onDestroy()
    }
}
