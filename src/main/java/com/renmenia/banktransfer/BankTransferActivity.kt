/*
 * Hosts the bank transfer navigation graph. Once the session is ready, it registers the feature's
 * Koin definitions and chooses a start screen from the intent or from the stored first-transfer
 * records. It then passes the intent extras on as navigation arguments. The definitions are
 * unloaded again when the activity finishes.
 */
package com.renmenia.banktransfer

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.banktransfer.di.BankTransferDiModule
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.survey.SurveyTracker
import org.koin.core.component.get

@Route(path = "/ach/BankTransferActivity")
class BankTransferActivity : GDBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSessionReady() {
        // Loading here and unloading in onActivityFinishing keeps the feature's factories
        // registered only while this activity lives.
        getKoin().loadModules(listOf(BankTransferDiModule.module))

        pendingNavGraphId = R.xml.nav_graph_bank_transfer
        // A request for the transaction detail destination skips the first-transfer check
        // entirely.
        pendingStartDestId = if (intent?.extras?.getString("navigation_destination") == "destination_transaction_detail") {
            R.id.bankTransferTransactionDetailFragment
        } else {
            val currentAccount = localStorage.read(
                clazz = String::class,
                key = "account_identifier",
                defaultValue = ""
            ) as? String ?: ""

            val firstBankTransferReg: Array<String> = localStorage.read(
                clazz = Array<String>::class,
                key = "KEY_FIRST_BANK_TRANSFER",
                defaultValue = arrayOf<String>()
            ) as? Array<String> ?: arrayOf()
            // Accounts absent from the stored list start on the introduction. A missing account
            // identifier reads as empty and goes through the same check.
            val firstBankTransfer = currentAccount !in firstBankTransferReg

            if (firstBankTransfer) R.id.bankTransferIntroductionFragment
            else R.id.bankTransferMakeTransferFragment
        }
        navArgs = intent?.extras

        get<SurveyTracker>().accountLinkSurvey?.clearAction?.invoke()
    }

    override fun onActivityFinishing() {
        getKoin().unloadModules(listOf(BankTransferDiModule.module))
    }
}
