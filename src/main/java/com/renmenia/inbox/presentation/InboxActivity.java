/*
 * Hosts the inbox screens: when the session is ready it loads the inbox Koin module, then sets the
 * inbox navigation graph and its fixed start destination as pending values. When the activity
 * finishes it unloads the same module, so its definitions do not outlive the activity.
 */
package com.renmenia.inbox.presentation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.inbox.di.InboxKoinModule;

import kotlin.collections.CollectionsKt;

@Route(path = "/inbox/InboxActivity")
public final class InboxActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        getKoin().loadModules(CollectionsKt.listOf(InboxKoinModule.INSTANCE.getInboxModule()), true, false);
        setPendingNavGraphId(AppResources.inboxNavGraph);
        setPendingStartDestId(ViewIds.inboxStartDestination);
    }

    @Override
    public final void onActivityFinishing() {
        getKoin().unloadModules(CollectionsKt.listOf(InboxKoinModule.INSTANCE.getInboxModule()));
    }
}
