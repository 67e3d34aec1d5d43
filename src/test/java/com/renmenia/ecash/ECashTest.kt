package com.renmenia.ecash

import android.content.pm.PackageManager
import android.view.View
import backend.MoveMoneyEndpoints
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.greendotmobilesdk.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal

/**
 * eCash from the SDK's Move money page after its log-in: "Deposit cash" opens the cash deposit (ECashActivity, a
 * Compose page), whose store list (the customer keeps the location to themselves) leads to a store's barcode; the
 * store's till (MoveMoneyEndpoints.till) scans it with the cash, which goes into the balance as a transaction, once and
 * within the limits of one deposit. A server error on the store list shows the error page, whose button goes back.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class ECashTest {

    private val account get() = sdk.app.customer.account()
    private fun loads() = sdk.all.moveMoney.pendingLoads(sdk.app.customer)

    @After
    fun tearDown() {
        sdk.finish()
        sdk.all.moveMoney.failing = false
        sdk.all.moveMoney.stores["p-100"] = MoveMoneyEndpoints.Store("p-100", "Corner Market", BigDecimal("3.95"))
    }

    /** Move money, Deposit cash, cash at a store, and the location kept to oneself. */
    private fun openTheStoreList() {
        sdk.logIn()
        // The bottom navigation's Move money item (its label shows once it is selected).
        sdk.waitFor { sdk.host.current!!.findViewById<View>(R.id.navMoveMoney)?.isShown == true }
        sdk.host.current!!.findViewById<View>(R.id.navMoveMoney)!!.performClick()
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.depositCashTitle)) }
        sdk.clickText(sdk.string(R.string.depositCashTitle))
        sdk.waitFor { sdk.host.current is ECashActivity && sdk.composeTexts().contains(sdk.string(R.string.depositWithAppTitle)) }
        sdk.clickComposeText(sdk.string(R.string.depositWithAppTitle))
        sdk.waitFor { shadowOf(sdk.host.current!!).lastRequestedPermission != null }
        val request = shadowOf(sdk.host.current!!).lastRequestedPermission
        sdk.host.current!!.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        sdk.settle()
    }

    @Test
    fun aStoresBarcodeTakesTheCashAtItsTillIntoTheBalance() {
        openTheStoreList()
        val fee = sdk.string(R.string.retail_list_fee, "$4.95")
        sdk.waitFor { sdk.composeTexts().contains(fee) }
        assertTrue(sdk.composeTexts().contains(sdk.string(R.string.location_setting_tip_message) + " " + sdk.string(R.string.location_setting_tip_link)))
        sdk.clickComposeText(fee)

        sdk.waitFor { sdk.composeTexts().contains("Pharmacy Plus") && loads().isNotEmpty() }
        val barcode = loads().last().barcode
        sdk.waitFor { sdk.composeTexts().contains(barcode.chunked(4).joinToString(" ")) }

        val before = account.balance
        assertThrows(IllegalArgumentException::class.java) { sdk.all.moveMoney.till(barcode, BigDecimal("600.00")) }
        val deposit = sdk.all.moveMoney.till(barcode, BigDecimal("40.00"))
        assertEquals(before.add(BigDecimal("40.00")), account.balance)
        assertEquals("Cash deposit at Pharmacy Plus", account.transactions.first { it.id == deposit.id }.name)
        assertThrows(IllegalArgumentException::class.java) { sdk.all.moveMoney.till(barcode, BigDecimal("40.00")) }

        sdk.clickComposeText(sdk.string(R.string.ecash_barcode_done))
        sdk.waitFor { sdk.host.current !is ECashActivity }
    }

    @Test
    fun aStoreWithAPlusInItsNameKeepsItOnTheBarcode() {
        sdk.all.moveMoney.stores["p-100"] = MoveMoneyEndpoints.Store("p-100", "A+ Mart", BigDecimal("3.95"))
        openTheStoreList()
        val fee = sdk.string(R.string.retail_list_fee, "$3.95")
        sdk.waitFor { sdk.composeTexts().contains(fee) }
        sdk.clickComposeText(fee)

        // The list (with its own "A+ Mart") gone, the barcode page names the store.
        sdk.waitFor { loads().isNotEmpty() && !sdk.composeTexts().contains(fee) }
        sdk.waitFor { sdk.composeTexts().contains(loads().last().barcode.chunked(4).joinToString(" ")) }
        assertTrue(sdk.composeTexts().contains("A+ Mart"))
    }

    @Test
    fun aServerErrorOnTheStoreListShowsTheErrorAndGoesBack() {
        sdk.all.moveMoney.failing = true
        openTheStoreList()

        sdk.waitFor { sdk.composeTexts().contains(sdk.string(R.string.generic_error_title)) }
        sdk.clickComposeText(sdk.string(R.string.defaultButtonText))
        sdk.waitFor { sdk.composeTexts().contains(sdk.string(R.string.depositWithAppTitle)) }
        assertTrue(loads().isEmpty())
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
