package com.renmenia.inbox.presentation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.inbox.di.InboxKoinModule;

import kotlin.collections.s;

@Route(path = "/inbox/InboxActivity")
public final class InboxActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        // The same module is passed again in onActivityFinishing; keep both calls in step.
        org.koin.core.a.h(getKoin(), s.e(InboxKoinModule.module), false, false, 6, null);
        pendingNavGraphId = AppResources.inboxNavGraph;
        // The inbox always starts at one destination, and no intent extras are read.
        pendingStartDestId = ViewIds.inboxStartDestination;
    }

    @Override
    public final void onActivityFinishing() {
        getKoin().i(s.e(InboxKoinModule.module));
    }
}
