/*
 * Tests the direct deposit page under Robolectric through one SdkHome shared by the class, whose
 * backend starts once. Each test marks the address verified, logs in and opens the page from the
 * dashboard tile, then waits until the grouped account number shows. Tests then switch the
 * endpoints' directDeposit.failing flag or record analytics events to check the page's reaction.
 * tearDown finishes the app and resets the flag, the account's deposit switches and the address
 * flag, since the SdkHome and its data outlive each test.
 */
package com.renmenia.directdeposit

import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.analytics.AnalyticsTracker
import com.renmenia.analytics.events.ReportEvent
import com.renmenia.core.di.KoinHolder
import com.renmenia.directdeposit.presentation.DirectDepositActivity
import com.renmenia.greendotmobilesdk.R
import financial.atomic.transact.activity.TransactActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File

/**
 * Direct deposit from the SDK's home after its log-in: the dashboard's tile opens the page with the
 * account's numbers (DirectDepositEndpoints and the account details), whose form is written for sharing;
 * the payroll switch starts a switch on the stand-in and opens the switch flow with its token; a server
 * error on the form shows the page's error.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class DirectDepositTest {

    /**
     * A getter, so each use reads the customer's account afresh.
     */
    private val account get() = sdk.app.customer.account()

    @After
    fun tearDown() {
        sdk.finish()
        account.depositSwitches.clear()
        sdk.all.directDeposit.failing = false
        sdk.app.customer.addressVerified = false
    }

    /** The numbers as the page groups them (four digits a group). */
    private fun grouped(number: String) = number.chunked(4).joinToString(" ")

    private fun openFromTheTile() {
        // Direct deposit details rest on a verified address (the feature control's prerequisite).
        sdk.app.customer.addressVerified = true
        sdk.logIn()
        val tile = sdk.string(R.string.direct_deposit_tile_title)
        sdk.waitFor { sdk.texts().contains(tile) }
        sdk.clickText(tile)
        // An account number of "12345678" shows as "1234 5678".
        sdk.waitFor { sdk.host.current is DirectDepositActivity && sdk.texts().contains(grouped(account.accountNumber)) }
    }

    @Test
    fun theTileShowsTheAccountNumbersAndWritesTheFormToShare() {
        openFromTheTile()
        assertTrue(sdk.texts().contains(grouped(account.routingNumber)))

        sdk.clickButton(sdk.string(R.string.direct_deposit_share_form))

        // The form is expected in the current activity's cache directory, under the name from the
        // string resource.
        val form = File(sdk.host.current!!.cacheDir, sdk.string(R.string.direct_deposit_form_file_name))
        sdk.waitFor { form.exists() }
        // ISO-8859-1 maps every byte to one character, so the binary PDF can be searched as text
        // without decoding errors. "%PDF" is the header PDF files start with.
        val text = String(form.readBytes(), Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF") && text.contains("Account number: " + account.accountNumber))
    }

    @Test
    fun thePayrollSwitchOpensTheSwitchFlowWithTheStandInsToken() {
        openFromTheTile()
        sdk.clickButton(sdk.string(R.string.direct_deposit_switch_payroll))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.gd_sdk_directdeposit_continue)) }

        sdk.clickButton(sdk.string(R.string.gd_sdk_directdeposit_continue))

        sdk.waitFor { sdk.host.current is TransactActivity }
        // Exactly one switch must be started on the account, and the token the app keeps must be
        // that switch's token.
        assertEquals(1, account.depositSwitches.size)
        assertEquals(account.depositSwitches[0].token, com.renmenia.directdeposit.utils.DirectDepositSwitchManager.currentDirectDeposit?.vendorToken)
    }

    @Test
    fun aFailedContinueIsLoggedAsTheContinueFailingWithItsCode() {
        openFromTheTile()
        sdk.clickButton(sdk.string(R.string.direct_deposit_switch_payroll))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.gd_sdk_directdeposit_continue)) }
        // A copy-on-write list, so events added by the tracker and read by waitFor don't conflict.
        val events = java.util.concurrent.CopyOnWriteArrayList<ReportEvent>()
        val manager = KoinHolder.koin!!.get<com.renmenia.core.analytics.AnalyticsTracker>().analyticsManager
        // Replaces the manager's trackers with one that records events. It is installed after the
        // switch page shows, so earlier events are not recorded.
        manager.setTrackers(listOf(object : AnalyticsTracker {
            override fun reportPageView(pageName: String) {}
            override fun trackEvent(event: ReportEvent) { events.add(event) }
        }))
        // Set before the tap, so the continue request fails.
        sdk.all.directDeposit.failing = true

        sdk.clickButton(sdk.string(R.string.gd_sdk_directdeposit_continue))

        sdk.waitFor { events.any { it.name.startsWith("DDS_BumpPage") } }
        // The first "DDS_BumpPage" event must be the Continue event itself, carrying the failed
        // result and the error code.
        val failure = events.first { it.name.startsWith("DDS_BumpPage") }
        assertEquals("DDS_BumpPageContinue", failure.name)
        assertEquals(mapOf("Results" to "failed", "Code" to "5000"), failure.params)
    }

    @Test
    fun aServerErrorOnTheFormShowsTheError() {
        openFromTheTile()
        // Set after the page is open, so the page loads and only the share request fails.
        sdk.all.directDeposit.failing = true

        sdk.clickButton(sdk.string(R.string.direct_deposit_share_form))

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.modal_error_generic_exception)) }
    }

    companion object {
        /**
         * One SdkHome for all tests in the class. tearDown resets what the tests change on it.
         */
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
