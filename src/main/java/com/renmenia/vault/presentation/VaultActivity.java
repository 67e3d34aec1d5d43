/*
 * Opens the vault screens once the session is ready. It registers the vault use-case dependencies,
 * selects the vault navigation graph and forwards the launching intent's extras as navigation
 * arguments. It then picks the graph's start screen from an optional "navigation_destination"
 * string extra; an absent or unrecognised destination falls back to the dashboard screen.
 */
package com.renmenia.vault.presentation;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.NavigationIds;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.vault.di.VaultModules;

import kotlin.collections.CollectionsKt;

/**
 * Registers the activity with the routing library under this path, so it can be opened by path.
 */
@Route(path = "/vault/VaultActivity")
public final class VaultActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        // Loads the use-case module into the running Koin container. The two positional flags
        // allow overriding existing definitions and skip creating eager instances.
        getKoin().loadModules(CollectionsKt.listOf(VaultModules.INSTANCE.getUseCaseModule()), true, false);

        setPendingNavGraphId(NavigationIds.vault_navigation);

        final Intent start = getIntent();
        String destination = null;
        // A null intent gives null navigation arguments instead of an exception.
        setNavArgs(start != null ? start.getExtras() : null);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                destination = bundle.getString("navigation_destination");
            }
        }
        int startDestId;
        if (destination != null) {
            // Matches on the string's hash first and then confirms with equals, so a different
            // string with the same hash still lands on the dashboard. Example:
            // "destination_landing" opens onboarding, while "destination_vault_entrance" opens the
            // dashboard, the same as the default.
            switch(destination.hashCode()) {
                case -1304688612:
                    if (destination.equals("destination_about")) {
                        startDestId = ViewIds.vaultAboutFragment;
                        break;
                    }
                    startDestId = ViewIds.vaultActivityDashboardFragment;
                    break;
                case -454853872:
                    if (destination.equals("destination_vault_transaction_detail")) {
                        startDestId = ViewIds.vaultTransactionDetailFragment;
                        break;
                    }
                    startDestId = ViewIds.vaultActivityDashboardFragment;
                    break;
                case 674442868:
                    if (destination.equals("destination_vault_entrance")) {
                        startDestId = ViewIds.vaultActivityDashboardFragment;
                        break;
                    }
                    startDestId = ViewIds.vaultActivityDashboardFragment;
                    break;
                case 1467234022:
                    if (destination.equals("destination_landing")) {
                        startDestId = ViewIds.vaultOnboardingFragment;
                        break;
                    }
                    startDestId = ViewIds.vaultActivityDashboardFragment;
                    break;
                default:
                    startDestId = ViewIds.vaultActivityDashboardFragment;
            }
        } else {
            startDestId = ViewIds.vaultActivityDashboardFragment;
        }

        setPendingStartDestId(startDestId);
    }
}
