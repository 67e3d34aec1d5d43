/*
 * Starts the credit score flow once the session is ready. It registers the credit score dependency
 * module and picks the credit score navigation graph. It then passes the launching intent's extras
 * on as navigation arguments and chooses the start destination from one extra. The route path lets
 * the router open this screen by path.
 */
package com.renmenia.creditscore.presentation;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.creditscore.di.CreditScoreModuleHolderKt;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;

import kotlin.collections.CollectionsKt;

@Route(path = "/creditScore/CreditScoreActivity")
public final class CreditScoreActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        // Loads the module list built from the credit score module holder into the Koin container
        // before any navigation is configured.
        this.getKoin().loadModules(CollectionsKt.listOf(CreditScoreModuleHolderKt.getModule()), true, false);
        this.setPendingNavGraphId(AppResources.credit_score_nav_graph);
        Intent intent = this.getIntent();
        String destination = null;
        this.setNavArgs(intent != null ? intent.getExtras() : null);
        Intent destinationIntent = this.getIntent();
        if (destinationIntent != null) {
            Bundle extras = destinationIntent.getExtras();
            if (extras != null) {
                destination = extras.getString("navigation_destination");
            }
        }

        // Only the exact string destination_agreement selects the agreement screen. A missing
        // intent, a missing extra or any other value falls back to the credit score screen,
        // because equals on null returns false.
        this.setPendingStartDestId("destination_agreement".equals(destination)
                ? ViewIds.agreement_destination
                : ViewIds.credit_score_destination);
    }
}
