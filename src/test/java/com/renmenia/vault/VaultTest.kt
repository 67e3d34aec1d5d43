package com.renmenia.vault

import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.Customer
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.vault.presentation.VaultActivity
import com.renmenia.vault.presentation.tile.VaultActiveTileFragment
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
import java.math.BigDecimal

/**
 * The vault from the SDK's home after its log-in: the menu's vault entry (shown once the customer has a
 * vault) opens VaultActivity, whose entrance fetches the customer's vaults (VaultEndpoints) and opens
 * their landing with each vault and the savings they hold, the money having left the one checking balance.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class VaultTest {

    private val account get() = sdk.app.customer.account()

    @After
    fun tearDown() {
        sdk.finish()
        for (v in account.vaults) account.post("Transfer from vault " + v.name, v.balance)
        account.vaults.clear()
    }

    @Test
    fun theMenusVaultEntryOpensTheVaultsLanding() {
        val before = account.balance
        val vault = Customer.Vault("v-1", "Car fund", "vaults-ic-car")
        account.vaults.add(vault)
        account.post("Transfer to vault Car fund", BigDecimal("200.00").negate())
        vault.balance = BigDecimal("200.00")
        sdk.logIn()
        // The home's bottom navigation: its Menu item (its label shows only once selected).
        sdk.waitFor { sdk.host.current!!.findViewById<View>(ViewIds.navMenu)?.isShown == true }
        sdk.host.current!!.findViewById<View>(ViewIds.navMenu)!!.performClick()
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.gd_sdk_menu_vault)) }

        sdk.clickText(sdk.string(R.string.gd_sdk_menu_vault))

        sdk.waitFor { sdk.host.current is VaultActivity && sdk.texts().contains("Car fund") }
        assertEquals(before.subtract(BigDecimal("200.00")), account.balance)
    }

    @Test
    fun theDashboardsVaultTileShowsTheSavingsAndOpensTheLanding() {
        val vault = Customer.Vault("v-2", "Trip", "vaults-ic-car")
        account.vaults.add(vault)
        account.post("Transfer to vault Trip", BigDecimal("75.00").negate())
        vault.balance = BigDecimal("75.00")
        sdk.logIn()
        // The dashboard's vault tile holds the active tile (the customer has a vault) with the total saved.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun tiles() = all((sdk.host.current as FragmentActivity).supportFragmentManager).filterIsInstance<VaultActiveTileFragment>()
        sdk.waitFor { tiles().isNotEmpty() }
        val tile = tiles().single()
        assertTrue(tile.binding.primaryText.text.contains("75"))

        tile.binding.actionButton.performClick()

        sdk.waitFor { sdk.host.current is VaultActivity && sdk.texts().contains("Trip") }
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
