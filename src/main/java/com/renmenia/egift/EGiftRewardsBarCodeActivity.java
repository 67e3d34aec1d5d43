/*
 * Opens the rewards navigation graph directly at the barcode screen once the session is ready. It
 * loads the EmptyModuleHolder module into Koin and passes the intent's extras through as
 * navigation arguments. It unloads that module when the activity finishes.
 */
package com.renmenia.egift;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.egift.di.EmptyModuleHolder;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;

import kotlin.collections.CollectionsKt;

@Route(path = "/EGift/EGiftRewardsBarCodeActivity")
public final class EGiftRewardsBarCodeActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        getKoin().loadModules(CollectionsKt.listOf(EmptyModuleHolder.INSTANCE.getEmptyModule()), true, false);

        setPendingNavGraphId(AppResources.egift_rewards_nav_graph);

        Intent i = getIntent();
        Bundle arguments = null;
        if (i!=null) arguments = i.getExtras();
        setNavArgs(arguments);

        // No extra is read to choose the screen; the start destination is always
        // ViewIds.egift_barcode.
        setPendingStartDestId(ViewIds.egift_barcode);
    }

    @Override
    public final void onActivityFinishing() {
        getKoin().unloadModules(CollectionsKt.listOf(EmptyModuleHolder.INSTANCE.getEmptyModule()));
    }
}
