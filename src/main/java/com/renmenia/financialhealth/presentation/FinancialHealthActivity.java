/*
 * Picks the start screen of the main nav graph from a string extra on the launching intent once
 * the session is ready. It then passes the intent's whole extras bundle on as navigation
 * arguments.
 */
package com.renmenia.financialhealth.presentation;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.NavigationIds;
import com.renmenia.greendotmobilesdk.ViewIds;

@Route(path = "/financialhealth/FinancialHealthActivity")
public final class FinancialHealthActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        setPendingNavGraphId(NavigationIds.main_nav_graph);
        // Landing is the default, kept when there is no intent, no extras, no
        // "navigation_destination" key, or a name that matches no case.
        int destination = ViewIds.landingDestination;
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        String name = extras != null ? extras.getString("navigation_destination") : null;
        if (name != null) {
            // The hash only narrows the choice and the equals check in each case decides, so a
            // different string with the same hash still leaves the default.
            switch (name.hashCode()) {
                case -1588490332:
                    if (name.equals("financial_health_destination_opt_out")) {
                        destination = ViewIds.optOutDestination;
                        break;
                    }
                    break;
                case -390869511:
                    if (name.equals("financial_health_destination_landing")) {
                        destination = ViewIds.landingDestination;
                        break;
                    }
                    break;
                case 1743429686:
                    if (name.equals("financial_health_destination_web")) {
                        destination = ViewIds.webDestination;
                        break;
                    }
                    break;
            }
        }
        // The full bundle, destination key included, becomes the nav args; a null intent gives
        // null args.
        Intent intents = getIntent();
        if (intents != null) {
            extras = intents.getExtras();
        } else {
            extras = null;
        }
        setNavArgs(extras);
        setPendingStartDestId(destination);
    }

    @Override
    public final void onActivityFinishing() {
    }
}
