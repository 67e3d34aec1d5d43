/*
 * Prepares the user auth validation screen once the session is ready. It loads the auth Koin
 * module, allowing overrides and creating no eager instances. It then records the pending
 * navigation graph and start destination and passes the launching intent's extras along as
 * navigation arguments.
 */
package com.renmenia.userauthvalidation.presentation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.userauthvalidation.di.AuthKoinModule;

import kotlin.collections.CollectionsKt;

@Route(path = "/userauthvalidation/UserAuthValidationActivity")
public final class UserAuthValidationActivity extends GDBaseActivity {


    // region Life cycle


    @Override
    public final void onSessionReady() {
        // Register User Auth Validation feature Koin modules
        getKoin().loadModules(CollectionsKt.listOf(AuthKoinModule.INSTANCE.getAuthModule()), true, false);

        setPendingNavGraphId(AppResources.userAuthValidationNavigation);
        getIntent();
        setPendingStartDestId(ViewIds.userAuthValidationStartDestination);
        // getExtras returns null when the intent carried no extras, so setNavArgs can receive
        // null.
        setNavArgs(getIntent().getExtras());
    }


    // endregion


}
