/*
 * Hosts the link-account screens: when the session is ready it loads the link-account Koin module,
 * sets the link-account navigation graph, passes the intent extras on as navigation arguments and
 * picks the pending start destination from the "navigation_destination" extra. The module is
 * unloaded when the activity finishes.
 */
package com.renmenia.linkaccount;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.linkaccount.di.LinkAccountModule;

import kotlin.collections.CollectionsKt;

@Route(path = "/linkAccount/LinkAccountActivity")
public final class LinkAccountActivity extends GDBaseActivity {
    @Override
    public final void onSessionReady() {
        getKoin().loadModules(CollectionsKt.listOf(LinkAccountModule.INSTANCE.getModule()), true, false);
        setPendingNavGraphId(AppResources.linkAccountNavGraph);

        Intent intent = getIntent();
        // The whole extras bundle, the destination key included, becomes the arguments; with no
        // intent the arguments are null.
        setNavArgs(intent == null ? null : intent.getExtras());

        Intent intent2 = getIntent();
        String destination = null;
        if (intent2 != null) {
            Bundle extras = intent2.getExtras();
            if (extras != null) {
                destination = extras.getString("navigation_destination");
            }
        }

        int startDest;
        if (destination != null) {
            // Switches on the string's hash, then equals confirms it, so a string with a colliding
            // hash falls back to the default start destination just as an unknown one does.
            // Example: "destination_re_auth" selects reAuthDestination, while a missing extra or
            // "destination_other" selects linkAccountStartDestination.
            switch (destination.hashCode()) {
                case -1697092349:
                    if (destination.equals("destination_re_auth")) {
                        startDest = ViewIds.reAuthDestination;
                        break;
                    }
                    startDest = ViewIds.linkAccountStartDestination;
                    break;
                case -1290551729:
                    if (destination.equals("destination_plaid")) {
                        startDest = ViewIds.plaidDestination;
                        break;
                    }
                    startDest = ViewIds.linkAccountStartDestination;
                    break;
                case 1254774199:
                    if (destination.equals("destination_link_debit_card")) {
                        startDest = ViewIds.linkDebitCardDestination;
                        break;
                    }
                    startDest = ViewIds.linkAccountStartDestination;
                    break;
                default:
                    startDest = ViewIds.linkAccountStartDestination;
                    break;
            }
        } else {
            startDest = ViewIds.linkAccountStartDestination;
        }
        setPendingStartDestId(startDest);
    }

    @Override
    public final void onActivityFinishing() {
        getKoin().unloadModules(CollectionsKt.listOf(LinkAccountModule.INSTANCE.getModule()));
    }
}
