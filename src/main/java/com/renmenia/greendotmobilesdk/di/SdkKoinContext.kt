package com.renmenia.greendotmobilesdk.di

import org.koin.core.Koin

/** The SDK's own Koin container, made once by the first client's initialize. */
object SdkKoinContext {
    var koin: Koin? = null
}
