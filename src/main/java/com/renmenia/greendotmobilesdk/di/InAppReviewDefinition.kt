/*
 * Koin definition that hands the scope's SharedPrefsStore to a new AppReviewManager.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.inappreview.AppReviewManager
import org.koin.core.scope.Scope

internal object InAppReviewDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, AppReviewManager> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): AppReviewManager {
        // Resolved without a qualifier, so this is whichever SharedPrefsStore the container holds.
        val cookieUtils = p1.get<SharedPrefsStore>(SharedPrefsStore::class, null, null)
        return AppReviewManager(cookieUtils)
    }
}
