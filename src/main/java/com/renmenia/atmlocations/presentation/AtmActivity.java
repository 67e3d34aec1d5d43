/*
 * Hosts the ATM-locations screens: when the session is ready it loads the ATM Koin module and sets
 * the navigation graph and start destination, and when the activity finishes it unloads that same
 * module.
 */
package com.renmenia.atmlocations.presentation;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.atmlocations.di.AtmLocationsModule;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;

import kotlin.collections.CollectionsKt;

@Route(path = "/atmlocations/AtmActivity")
public final class AtmActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        // Its definitions replace loaded ones; none is created eagerly.
        getKoin().loadModules(CollectionsKt.listOf(AtmLocationsModule.INSTANCE.getATM_MODULE()), true, false);
        int destinationId = ViewIds.atmLocationsMapFragment;
        setPendingNavGraphId(AppResources.atmLocationsNavGraph);
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        // A missing intent, missing extras or missing key all leave destinationKey null, which
        // keeps the default destination.
        String destinationKey = extras != null
                ? extras.getString("navigation_destination")
                : null;

        // The hash test only gates the equals check; either way the start destination is the map
        // fragment, and a matching key also forwards the intent extras as navigation arguments.
        if (destinationKey != null && destinationKey.hashCode() == -644052629) {
            if (destinationKey.equals("DESTINATION_MAP")) {
                Intent mapIntent = getIntent();
                setNavArgs(mapIntent != null ? mapIntent.getExtras() : null);
                destinationId = ViewIds.atmLocationsMapFragment;

            }
        }

        setPendingStartDestId(destinationId);
    }

    @Override
    public final void onActivityFinishing() {
        // Unloads the module loaded in onSessionReady, so its definitions do not stay registered
        // after this activity.
        getKoin().unloadModules(CollectionsKt.listOf(AtmLocationsModule.INSTANCE.getATM_MODULE()));
    }

}
