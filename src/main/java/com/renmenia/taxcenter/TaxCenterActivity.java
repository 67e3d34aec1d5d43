package com.renmenia.taxcenter;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.taxcenter.di.DashboardModuleKt;

import kotlin.collections.s;

@Route(path = "/taxcenter/taxCenterActivity")
public final class TaxCenterActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        org.koin.core.a.h(getKoin(), s.e(DashboardModuleKt.dashboardModule), false, false, 6, null);
        pendingNavGraphId = AppResources.tax_center_nav_graph;
        Intent intent = getIntent();
        // The extras Bundle itself becomes navArgs; a missing intent or missing extras leaves
        // navArgs null.
        navArgs = intent != null ? intent.getExtras() : null;
        // The start destination is fixed; extras never change it, unlike SettingsActivity.
        pendingStartDestId = ViewIds.tax_center_start_destination;
    }

    @Override
    public final void onActivityFinishing() {
        getKoin().i(s.e(DashboardModuleKt.dashboardModule));
    }
}
