/*
 * Hosts the settings navigation graph. When the session is ready, it registers the settings Koin
 * module, sets the settings nav graph, and picks a start destination from the
 * "navigation_destination" intent extra. When the activity is finishing, it unloads the same
 * module.
 */
package com.renmenia.settings.presentation;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.settings.di.SettingsModuleKt;

import kotlin.collections.CollectionsKt;

@Route(path = "/settings/SettingsActivity")
public final class SettingsActivity extends GDBaseActivity {
    @Override
    public final void onSessionReady() {
        int startId;
        // The module is loaded here and unloaded in onActivityFinishing, so its definitions are
        // registered only while this activity is alive.
        getKoin().loadModules(CollectionsKt.listOf(SettingsModuleKt.getSettingsModule()), true, false);
        setPendingNavGraphId(AppResources.settings_nav_graph);
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        // A missing intent, missing extras or a missing key all leave startDestination null, which
        // selects the settings home destination.
        String startDestination = extras != null ? extras.getString("navigation_destination") : null;
        if (startDestination != null) {
            // The hash comparison followed by equals is how a string switch works.
            // "destination_privacy" opens the privacy destination and
            // "destination_security_settings" opens security settings. Any other string that
            // shares one of those hashes still fails equals and falls back to settings home.
            int hashCode = startDestination.hashCode();
            if (hashCode != 356066385) {
                if (hashCode == 1204887639 && startDestination.equals("destination_privacy")) {
                    startId = ViewIds.privacy_destination;
                } else {
                    startId = ViewIds.settings_home_destination;
                }
            } else if (startDestination.equals("destination_security_settings")) {
                startId = ViewIds.security_settings_destination;
            } else {
                startId = ViewIds.settings_home_destination;
            }
        } else {
            startId = ViewIds.settings_home_destination;
        }
        setPendingStartDestId(startId);
    }

    @Override
    public final void onActivityFinishing() {
        // Removes the module registered in onSessionReady, so a later launch can load it again.
        getKoin().unloadModules(CollectionsKt.listOf(SettingsModuleKt.getSettingsModule()));
    }
}
