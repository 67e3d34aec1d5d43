/*
 * Starts the bill-pay screens once a session is ready: it loads the bill-pay Koin module, sets the
 * bill-pay navigation graph, forwards the intent extras as navigation arguments and picks the
 * start screen, then unloads the module when the activity finishes.
 */
package com.renmenia.billpay;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.billpay.di.BillpayDiKt;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;

import kotlin.collections.CollectionsKt;

@Route(path = "/billPay/BillPayActivity")
public final class BillPayActivity extends GDBaseActivity {

    @Override
    public void onSessionReady() {
        // The module is loaded before the graph and start destination are set; the true argument
        // allows its definitions to override existing ones, and false skips eager instance
        // creation.
        getKoin().loadModules(CollectionsKt.listOf(BillpayDiKt.getBillpayModule()), true, false);
        setPendingNavGraphId(AppResources.billPayNavGraph);
        Intent intent=getIntent();
        Bundle args;
        if (intent==null){
            args=null;
        }else{
            args=intent.getExtras();
        }
        setNavArgs(args);
        Intent intent2=getIntent();
        String destination = null;
        if (intent2 != null) {
            Bundle extras = intent2.getExtras();
            if (extras != null) {
                destination = extras.getString("navigation_destination");
            }
        }
        // Only the exact extra value "destination_transaction_detail" opens transaction details; a
        // null intent, missing extras or any other value starts on the dashboard.
        setPendingStartDestId("destination_transaction_detail".equals(destination) ? ViewIds.billPayTransDetailsFragment : ViewIds.billPayDashboardFragment);
    }

    @Override
    public void onActivityFinishing() {
        // Unloads the same module list that onSessionReady loaded, so the two calls must stay
        // matched.
        getKoin().unloadModules(CollectionsKt.listOf(BillpayDiKt.getBillpayModule()));
    }
}
