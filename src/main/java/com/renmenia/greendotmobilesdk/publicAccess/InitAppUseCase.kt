package com.renmenia.greendotmobilesdk.publicAccess

import com.google.gson.Gson
import com.renmenia.commonapi.domain.repository.RawJsonRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the repository, storage and Gson that ThemeLoadCoroutine uses.
 */
class InitAppUseCase(
    val commonRepository: RawJsonRepository,
    val sharedStorage: SharedPrefsStore,
    val gson: Gson,
    val dispatcher: CoroutineDispatcher,
)
