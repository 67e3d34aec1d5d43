/*
 * Hosts the document center navigation graph. When the session is ready, it registers the document
 * center dependency module, applies the theme and nav graph, and passes the launching intent's
 * extras on as nav arguments. It picks the start screen from a string extra. Later intents
 * delivered to the running activity navigate to their resolved destination, and the module is
 * unloaded once the activity finishes.
 */
package com.renmenia.documentcenter.presentation;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.documentcenter.di.DocumentCenterModule;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;

import kotlin.collections.CollectionsKt;

@Route(path = "/doccenter/DocCenterActivity")
public final class DocCenterActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        // Paired with the unload in onActivityFinishing, so the module's definitions are
        // registered only while this activity is alive.
        getKoin().loadModules(CollectionsKt.listOf(DocumentCenterModule.documentCenterModule), true, false);
        setTheme(AppResources.docCenterTheme);
        setPendingNavGraphId(AppResources.docCenterNavGraph);

        Intent intent = getIntent();
        // A null intent leaves the nav arguments null rather than failing.
        setNavArgs((intent != null) ? intent.getExtras() : null);

        setPendingStartDestId(resolveDestination(getIntent()));
    }

    @Override
    public final void onActivityFinishing() {
        // Reverses the loadModules call made in onSessionReady.
        getKoin().unloadModules(CollectionsKt.listOf(DocumentCenterModule.documentCenterModule));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only navigates to the new destination. The nav arguments and start destination still hold
        // the values read from the first intent.
        int dest = resolveDestination(intent);
        getNavController().navigate(dest);
    }

    /**
     * Maps the "navigation_destination" extra to a destination id. "destination_statements" gives
     * the statements screen. Any other value, a missing extra, missing extras or a null intent all
     * give the documents screen.
     */
    public final int resolveDestination(Intent intent) {
        String dest = (intent != null && intent.getExtras() != null)
                ? intent.getExtras().getString("navigation_destination")
                : null;

        if (dest != null) {
            switch (dest) {
                case "destination_statements":
                    return ViewIds.statementsDestination;
                case "destination_documents":
                    return ViewIds.documentsDestination;
                default:
                    return ViewIds.documentsDestination;
            }
        }
        return ViewIds.documentsDestination;
    }
}
