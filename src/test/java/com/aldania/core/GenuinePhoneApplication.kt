package com.aldania.core

import com.renmenia.greendotmobilesdk.di.SdkKoinContext
import org.robolectric.util.ReflectionHelpers

/**
 * The app on a genuine, unrooted phone from its very start ([GenuineDevice], its key store among
 * it): the phone is there before the application is created, as the SDK checks the device and opens
 * its encrypted preferences then. The start (StartRun) and the SDK's tests run the app on it.
 */
class GenuinePhoneApplication : GDApplication() {
    override fun onCreate() {
        GenuineDevice.present()
        closeSdk()
        super.onCreate()
        // ARouter keeps the application it was started with; each test runs in a new one.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", this)
    }

    companion object {
        /**
         * The SDK keeps its container, and the singletons its modules hold (its HTTPS client, its
         * encrypted preferences), for the process; each test is a new process's start and end.
         */
        fun closeSdk() {
            SdkKoinContext.koin?.close()
            SdkKoinContext.koin = null
        }
    }
}
