/*
 * Configures a Koin application when invoked and can be passed anywhere a KoinApplication
 * configuration block is expected. It first registers the Android context, then loads the app's
 * full module list in one modules call.
 */
package com.renmenia.greendotmobilesdk.di

import android.content.Context
import com.renmenia.commonapi.di.CommonApiModule
import com.renmenia.core.di.CoreModule
import com.renmenia.core.di.CoroutineModule
import com.renmenia.database.di.DatabaseModule
import com.renmenia.analytics.di.AnalyticsModule
import com.renmenia.authentication.di.AuthModule
import com.renmenia.dda.di.AppModules
import com.renmenia.financialhealth.di.financialHealthModule
import com.renmenia.featurecontrol.di.FeatureControlDiModule
import com.renmenia.help.di.HelpModules
import com.renmenia.managecard.di.ManageCardModule
import com.renmenia.userauthvalidation.di.AuthKoinModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

class KoinInitializer(private val context: Context) : Function1<KoinApplication, Unit> {
    override fun invoke(koinApplication: KoinApplication): Unit = with(koinApplication) {
        // The context is registered before the modules are loaded, so definitions that call
        // androidContext(), such as the download helper, can resolve it.
        androidContext(context)
        // The unqualified entries such as coreModule, localDataModule and analyticsModule are not
        // imported, so they come from this package. They are loaded as modules separate from the
        // imported CoreModule.module and AnalyticsModule.module.
        modules(
            listOf(
                coreModule,
                localDataModule,
                networkModule,
                CoroutineModule.module,
                CommonApiModule.commonModule,
                repositoryModule,
                useCaseModule,
                presentationModule,
                FeatureControlDiModule.module,
                AuthKoinModule.authModule,
                AppModules.appModule,
                ManageCardModule.manageCardModule,
                financialHealthModule,
                reviewSurveyModule,
                AuthModule.authModule,
                DatabaseModule.databaseModule,
                AnalyticsModule.module,
                analyticsModule,
                HelpModules.viewModelModule,
                CoreModule.module
            )
        )
    }
}
