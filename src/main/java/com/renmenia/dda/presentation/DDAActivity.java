/*
 * Once the session is ready, sets up the DDA navigation flow. It applies the DDA theme, hands the
 * nav graph and all intent extras to the base activity, and picks the start destination from the
 * navigation_destination extra.
 */
package com.renmenia.dda.presentation;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;

@Route(path = "/demandDeposit/DDAActivity")
public final class DDAActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        setTheme(AppResources.ddaTheme);
        this.setPendingNavGraphId(AppResources.ddaNavGraph);
        this.setNavArgs(this.getIntent().getExtras());
        Bundle extras = this.getIntent().getExtras();
        String destination = extras != null ? extras.getString("navigation_destination") : null;
        // Missing extras, a null destination or an unrecognized string all leave this default
        // start destination.
        int destinationId = ViewIds.ddaStartDestination;
        if (destination != null) {
            // The hash switch only narrows the candidates; equals confirms the match, so a
            // different string with the same hash keeps the default.
            switch (destination.hashCode()) {
                case -1412548288:
                    if (destination.equals("DESTINATION_ROUTING_NUMBERS")) {
                        destinationId = ViewIds.routingNumbersDestination;
                    }
                    break;
                case 1730555601:
                    if (destination.equals("DESTINATION_DETAILS")) {
                        destinationId = ViewIds.detailsDestination;
                    }
            }
        }
        this.setPendingStartDestId(destinationId);
    }
}
