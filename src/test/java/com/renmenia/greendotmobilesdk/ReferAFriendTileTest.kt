/*
 * Logs in through the class's shared SdkHome, taps the Refer a friend tile by its text, and waits
 * until a shown web view has loaded the customer's referral path; the UI is closed after each
 * test, and the backend runs for the whole class.
 */
package com.renmenia.greendotmobilesdk

import android.webkit.WebView
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The SDK home's Refer a friend tile, after the SDK's log-in: it opens the customer's referral page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class ReferAFriendTileTest {

    @After
    fun tearDown() = sdk.finish()

    @Test
    fun theTileOpensTheCustomersReferralPage() {
        sdk.logIn()
        // With the paused looper, the tile's text has to be on screen before clicking it, or the
        // click would find nothing.
        sdk.waitFor { sdk.texts().contains("Get $50 for each friend who opens an account") }
        sdk.clickText("Get $50 for each friend who opens an account")
        // Only the referral path, with the code from the backend's customer, has to appear in the
        // loaded address; a web view with no loaded URL counts as false through == true.
        sdk.waitFor { sdk.shown<WebView>().any { shadowOf(it).lastLoadedUrl?.contains("/referral/${sdk.app.customer.referralCode}") == true } }
    }

    companion object {
        private val sdk = SdkHome()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            sdk.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = sdk.stopBackend()
    }
}
