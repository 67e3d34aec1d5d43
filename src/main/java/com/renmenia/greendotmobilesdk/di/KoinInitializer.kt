package com.renmenia.greendotmobilesdk.di

import android.content.Context
import com.renmenia.commonapi.di.CommonApiModule
import com.renmenia.core.di.CoreModule
import com.renmenia.core.di.CoroutineModule
import com.renmenia.database.di.DatabaseModule
import com.renmenia.analytics.di.AnalyticsModule
import com.renmenia.authentication.di.AuthModule
import com.renmenia.dda.di.AppModules
import com.renmenia.financialhealth.di.FinancialHealthModuleKt
import com.renmenia.featurecontrol.di.FeatureControlDiModule
import com.renmenia.help.di.HelpModules
import com.renmenia.managecard.di.ManageCardModule
import com.renmenia.userauthvalidation.di.AuthKoinModule
import kotlin.jvm.functions.Function1
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Passed to Koin start-up as the configuration block. It sets the Android context and registers
 * every module listed below.
 */
class KoinInitializer(private val context: Context) : Function1<KoinApplication, Unit> {
    override fun invoke(koinApplication: KoinApplication): Unit = with(koinApplication) {
        androidContext(context)
        // Koin loads these in list order. When two modules declare the same type and overrides are
        // allowed, the later one wins, so reordering entries can change which binding is used.
        modules(
            listOf(
                KoinModules.coreModule,
                KoinModules.localDataModule,
                KoinModules.networkModule,
                CoroutineModule.module,
                CommonApiModule.commonModule,
                KoinModules.repositoryModule,
                KoinModules.useCaseModule,
                KoinModules.presentationModule,
                FeatureControlDiModule.module,
                AuthKoinModule.authModule,
                AppModules.appModule,
                ManageCardModule.manageCardModule,
                FinancialHealthModuleKt.financialHealthModule,
                KoinModules.reviewSurveyModule,
                AuthModule.authModule,
                DatabaseModule.databaseModule,
                AnalyticsModule.module,
                KoinModules.analyticsModule,
                HelpModules.viewModelModule,
                CoreModule.module
            )
        )
    }
}
