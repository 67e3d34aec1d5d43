package com.renmenia.greendotmobilesdk.publicAccess

import com.google.gson.Gson
import com.renmenia.commonapi.domain.repository.RawJsonRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope

/**
 * Holds the repository, storage and Gson that ThemeLoadCoroutine uses.
 */
class InitAppUseCase(
    val commonRepository: RawJsonRepository,
    val sharedStorage: SharedPrefsStore,
    val gson: Gson,
    val dispatcher: CoroutineDispatcher,
) {
    /** The SDK's theme: fetched from the branding file, else the one stored before. */
    suspend fun fetchTheme(): ApiResult<ThemeModel> = coroutineScope { ThemeLoadCoroutine(this@InitAppUseCase)(this) }
}

/** The start's dependencies as the SDK's Koin module and the token use case name them. */
typealias InitDependencies = InitAppUseCase

