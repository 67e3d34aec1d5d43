package com.renmenia.transactions.presentation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.transactions.di.DisputeTransactionsKoinModule;

import kotlin.collections.s;

@Route(path = "/transactions/TransactionsActivity")
public final class TransactionsActivity extends GDBaseActivity {


    // region Life cycle


    @Override
    public final void onSessionReady() {
        // Register Transactions feature Koin modules
        org.koin.core.a.h(getKoin(), s.e(DisputeTransactionsKoinModule.disputeTransactionsModule), false, false, 6, null);

        // Only the pending graph and start destination are set here. Nothing in this class
        // navigates, so applying them is left to GDBaseActivity.
        pendingNavGraphId = AppResources.transactionsNavigation;
        pendingStartDestId = ViewIds.transactionsStartDestination;
    }


    // endregion


}
