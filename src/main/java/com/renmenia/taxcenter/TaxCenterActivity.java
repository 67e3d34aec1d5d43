/*
 * Hosts the tax center navigation graph. When the session is ready, it loads the dashboard Koin
 * module, sets the graph, forwards the intent extras as navigation arguments and always starts at
 * the tax center start destination. The module is unloaded when the activity finishes.
 */
package com.renmenia.taxcenter;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.taxcenter.di.DashboardModuleKt;

import kotlin.collections.CollectionsKt;

@Route(path = "/taxcenter/taxCenterActivity")
public final class TaxCenterActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        getKoin().loadModules(CollectionsKt.listOf(DashboardModuleKt.getDashboardModule()), true, false);
        setPendingNavGraphId(AppResources.tax_center_nav_graph);
        Intent intent = getIntent();
        // A missing intent or missing extras passes null as the navigation arguments.
        setNavArgs(intent != null ? intent.getExtras() : null);
        setPendingStartDestId(ViewIds.tax_center_start_destination);
    }

    @Override
    public final void onActivityFinishing() {
        // Unloads the module loaded in onSessionReady, so the two calls stay paired.
        getKoin().unloadModules(CollectionsKt.listOf(DashboardModuleKt.getDashboardModule()));
    }
}
