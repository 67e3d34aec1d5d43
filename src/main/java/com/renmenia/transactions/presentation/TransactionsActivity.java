/*
 * Prepares the transactions feature screen once the session is ready. It first loads the
 * dispute-transactions Koin module into the running Koin instance, allowing overrides and creating
 * no eager instances. It then records the navigation graph and start destination as pending values
 * on GDBaseActivity.
 */
package com.renmenia.transactions.presentation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.transactions.di.DisputeTransactionsKoinModule;

import kotlin.collections.CollectionsKt;

@Route(path = "/transactions/TransactionsActivity")
public final class TransactionsActivity extends GDBaseActivity {


    // region Life cycle


    @Override
    public final void onSessionReady() {
        // Register Transactions feature Koin modules
        getKoin().loadModules(CollectionsKt.listOf(DisputeTransactionsKoinModule.INSTANCE.getDisputeTransactionsModule()), true, false);

        // These calls only store ids. Loading the module first means its definitions exist before
        // anything built from the graph resolves them.
        setPendingNavGraphId(AppResources.transactionsNavigation);
        setPendingStartDestId(ViewIds.transactionsStartDestination);
    }


    // endregion


}
