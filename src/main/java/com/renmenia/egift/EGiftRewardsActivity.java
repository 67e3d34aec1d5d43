/*
 * Starts the rewards screens once the session is ready. It loads the AppModules module into Koin,
 * sets the rewards navigation graph, passes the launch intent's extras on as navigation arguments,
 * and picks the start screen from the "navigation_destination" extra. When the activity finishes,
 * it unloads the module it loaded.
 */
package com.renmenia.egift;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.egift.di.AppModules;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;

import kotlin.collections.CollectionsKt;

@Route(path = "/EGift/EGiftRewardsActivity")
public final class EGiftRewardsActivity extends GDBaseActivity {
    @Override
    public final void onSessionReady() {
        // The same AppModules module is unloaded in onActivityFinishing, so these two calls must
        // stay paired.
        getKoin().loadModules(CollectionsKt.listOf(AppModules.INSTANCE.getAppModule()), true, false);

        setPendingNavGraphId(AppResources.egift_rewards_nav_graph);

        Intent i = getIntent();
        Bundle navArgs = null;
        if (i!=null) navArgs = i.getExtras();
        setNavArgs(navArgs);

        // The start destination depends on the "navigation_destination" extra
        int pendingStartDestId;
        i = getIntent();
        String navigationDestination = null;
        if (i != null){
            Bundle bundle = i.getExtras();
            if (bundle != null) {
                navigationDestination = bundle.getString("navigation_destination");
            }
        }
        if (navigationDestination != null){
            // Matching is exact. Any other string falls back to ViewIds.egift_rewards_home, as a
            // missing extra does, while "destination_transaction_detail" starts at
            // ViewIds.transaction_detail.
            switch (navigationDestination) {
                case "destination_transaction_detail":
                    pendingStartDestId = ViewIds.transaction_detail;
                    break;

                case "destination_to_egift_wallet":
                    pendingStartDestId = ViewIds.egift_wallet;
                    break;

                default:
                    pendingStartDestId = ViewIds.egift_rewards_home;
            }
        }
        else {
            pendingStartDestId = ViewIds.egift_rewards_home;
        }
        setPendingStartDestId(pendingStartDestId);
    }

    @Override
    public final void onActivityFinishing() {
        getKoin().unloadModules(CollectionsKt.listOf(AppModules.INSTANCE.getAppModule()));
    }
}
