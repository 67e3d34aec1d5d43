/*
 * Hosts the help screens in a navigation graph, loading the help use-case Koin module when the
 * session is ready and unloading it when the activity finishes. resolveDestination turns the
 * intent's "navigation_destination" extra into a start destination id and an argument bundle.
 * onSessionReady stores both as pending values, while onNewIntent also navigates to them at once.
 */
package com.renmenia.help.presentation;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.help.di.HelpModules;

import kotlin.collections.CollectionsKt;

@Route(path = "/help/HelpActivity")
public final class HelpActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady() {
        getKoin().loadModules(CollectionsKt.listOf(HelpModules.INSTANCE.getUseCaseModule()), true, false);
        setPendingNavGraphId(AppResources.helpNavGraph);

        kotlin.Pair<Integer, Bundle> destination = resolveDestination(getIntent());
        setPendingStartDestId(destination.getFirst().intValue());
        setNavArgs(destination.getSecond());
    }

    @Override
    public final void onActivityFinishing() {
        getKoin().unloadModules(CollectionsKt.listOf(HelpModules.INSTANCE.getUseCaseModule()));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        kotlin.Pair<Integer, Bundle> destination = resolveDestination(intent);
        int startDest = destination.getFirst().intValue();
        Bundle args = destination.getSecond();
        setNavArgs(args);
        setPendingStartDestId(startDest);
        // Navigates immediately as well as updating the pending values, so an intent that arrives
        // while the activity runs switches the visible screen.
        getNavController().navigate(startDest, args);
    }

    /**
     * Falls back to the help start destination with an empty bundle when the intent, its extras or
     * the destination extra is missing, or when the value matches no case. Example:
     * "destination_faq_search" with destination_faq_arg_query_string "lost card" yields
     * faqSearchDestination and a bundle holding only search_text "lost card".
     */
    public final kotlin.Pair<Integer, Bundle> resolveDestination(Intent intent) {
        String destination;
        int startDest = ViewIds.helpStartDestination;
        Bundle args = new Bundle();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && (destination = extras.getString("navigation_destination")) != null) {
                // Each case value is the hash of the string that equals then checks, so a string
                // with a colliding hash keeps the default destination.
                switch (destination.hashCode()) {
                    case -1762244763:
                        if (destination.equals("destination_faq")) {
                            startDest = ViewIds.faqDestination;
                            // Only the FAQ destination copies every incoming extra into the
                            // arguments; the three keys below are added on top only when a query
                            // string is present.
                            args.putAll(extras);
                            String queryString2 = extras.getString("destination_faq_arg_query_string");
                            if (queryString2 != null) {
                                args.putString("feature_tag", queryString2);
                                args.putBoolean("faqByFeatureName", true);
                                args.putBoolean("faq_show_webview", false);
                                break;
                            }
                        }
                        break;
                    case -1560481854:
                        if (destination.equals("destination_faq_search")) {
                            startDest = ViewIds.faqSearchDestination;
                            String queryString3 = extras.getString("destination_faq_arg_query_string");
                            if (queryString3 != null) {
                                args.putString("search_text", queryString3);
                                break;
                            }
                        }
                        break;
                    case -497879058:
                        // Contact us and the FAQ menu take no arguments, so the bundle stays empty
                        // for them.
                        if (destination.equals("destination_contact_us")) {
                            startDest = ViewIds.contactUsDestination;
                            break;
                        }
                        break;
                    case 749035001:
                        if (destination.equals("destination_faq_menu")) {
                            startDest = ViewIds.faqMenuDestination;
                            break;
                        }
                        break;
                }
            }
        }
        return new kotlin.Pair<>(Integer.valueOf(startDest), args);
    }
}
