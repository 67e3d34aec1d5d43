package com.renmenia.taxcenter

import android.view.View
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.billpay.BillPayActivity
import com.renmenia.greendotmobilesdk.ViewIds
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The tax centre from the SDK's home after its log-in (Move money, Tax refund): what to gather before filing,
 * the checking account's numbers to give the tax preparer for the refund's deposit, and a plan for the refund
 * (bill pay) opened by its route.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class, qualifiers = "w360dp-h1600dp")
class TaxCenterTest {

    @After
    fun tearDown() = sdk.finish()

    private fun shows(text: String) = sdk.texts().contains(text)

    @Test
    fun theRefundsDepositDetailsAndBillPay() {
        val account = sdk.app.customer.account()
        sdk.logIn()
        sdk.waitFor { shows("Move money") }
        sdk.host.current!!.findViewById<View>(ViewIds.navMoveMoney)!!.performClick()
        sdk.waitFor { shows("Tax refund") }
        sdk.clickText("Tax refund")
        sdk.waitFor { sdk.host.current is TaxCenterActivity && shows("Before you file") }
        assertTrue(shows("W-2 and 1099 forms from your employers and your bank."))

        sdk.clickText("How to deposit your refund")
        sdk.waitFor { shows(account.accountNumber.chunked(3).joinToString(" ")) }
        assertTrue(shows(account.routingNumber.chunked(3).joinToString(" ")))

        sdk.clickText("Plans for your refund")
        sdk.waitFor { shows("Go to bill pay") }
        sdk.clickText("Go to bill pay")
        sdk.waitFor { sdk.host.current is BillPayActivity }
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
