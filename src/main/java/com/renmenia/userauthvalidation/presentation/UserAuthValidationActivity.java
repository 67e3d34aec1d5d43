package com.renmenia.userauthvalidation.presentation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.userauthvalidation.di.AuthKoinModule;

import kotlin.collections.s;

@Route(path = "/userauthvalidation/UserAuthValidationActivity")
public final class UserAuthValidationActivity extends GDBaseActivity {


    // region Life cycle


    @Override
    public final void onSessionReady() {
        // Register User Auth Validation feature Koin modules
        org.koin.core.a.h(getKoin(), s.e(AuthKoinModule.authModule), false, false, 6, null);

        pendingNavGraphId = AppResources.userAuthValidationNavigation;
        getIntent();
        pendingStartDestId = ViewIds.userAuthValidationStartDestination;
        // The intent extras become the navigation arguments. They are null when the intent carries
        // no extras.
        navArgs = getIntent().getExtras();
    }


    // endregion


}
