/*
 * Hosts the overdraft screens. When the session is ready, it loads the overdraft Koin module,
 * picks the navigation graph, forwards the intent extras as navigation arguments and names the
 * start fragment. When finishing, it unloads the same module, so the module's definitions are
 * registered only while the activity is in use.
 */
package com.renmenia.overdraft.presentation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.overdraft.di.OverdraftModules;

import kotlin.collections.CollectionsKt;

/**
 * Registers the activity with ARouter under this path, so callers reach it by the string and never
 * by the class.
 */
@Route(path = "/overdraft/OverdraftActivity")
public final class OverdraftActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        // Load the overdraft Koin module, leaving the last two options at their defaults (mask 6)
        getKoin().loadModules(CollectionsKt.listOf(OverdraftModules.getOverdraftModule()), true, false);
        setPendingNavGraphId(R.xml.gd_sdk_overdraft_nav_graph);
        setNavArgs(getIntent().getExtras());
        setPendingStartDestId(R.id.overdraftFragment);
    }

    @Override
    public final void onActivityFinishing() {
        // Must stay paired with the load in onSessionReady. Both build their list from
        // OverdraftModules.getOverdraftModule.
        getKoin().unloadModules(CollectionsKt.listOf(OverdraftModules.getOverdraftModule()));
    }
}
