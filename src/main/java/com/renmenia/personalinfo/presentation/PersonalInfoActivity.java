package com.renmenia.personalinfo.presentation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renmenia.commonui.presentation.GDBaseActivity;
import com.renmenia.greendotmobilesdk.AppResources;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.personalinfo.di.PersonalInfoModule;

import kotlin.collections.CollectionsKt;

/**
 * Navigation callers must use this exact path string.
 */
@Route(path = "/personalInfo/PersonalInfoActivity")
public final class PersonalInfoActivity extends GDBaseActivity {

    @Override
    public final void onSessionReady(){
        // The module is loaded before the graph and its start destination are set. The flags let its
        // definitions replace loaded ones and skip eager creation.
        getKoin().loadModules(CollectionsKt.listOf(PersonalInfoModule.INSTANCE.getModule()), true, false);
        setPendingNavGraphId(AppResources.personal_info);
        setPendingStartDestId(ViewIds.personal_info_container);
    }

    @Override
    public final void onActivityFinishing(){
        // Unloads the same module loaded in onSessionReady, so a later session can load it again.
        getKoin().unloadModules(CollectionsKt.listOf(PersonalInfoModule.INSTANCE.getModule()));
    }
}
