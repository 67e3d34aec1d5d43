package com.aldania.vault

import backend.AllEndpoints
import backend.BackendServer
import backend.Customer
import backend.VaultEndpoints
import com.aldania.core.AndroidHost
import com.aldania.core.GDApplication
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.MainActivity
import com.aldania.core.StartSteps
import com.aldania.go2bank.R
import java.math.BigDecimal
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
 * The app's vault pages from the home's "Savings" tile (SplashActivity, log-in, home), on the
 * stand-in customer's vaults (the SDK's vault state: Customer.Account.vaults).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class AppVaultTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    private fun logInToHome() {
        // the tile high on the dashboard, where it shows without scrolling
        all.app.tiles.remove("Vault")
        all.app.tiles.add(1, "Vault")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Savings") })
    }

    @Test
    fun theSavingsTileShowsTheCustomersVaults() {
        val account = all.app.customer.account()
        val vault = Customer.Vault("v-" + Customer.nextId(), "Vacation", "vaults-ic-airlines")
        account.vaults.add(vault)
        VaultEndpoints.move(account, vault, BigDecimal("50.00"))
        logInToHome()
        host.tapText("Savings")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            val texts = host.visibleTexts()
            texts.contains("Vacation") && texts.contains("$50.00") && texts.contains("Total in vaults: $50.00") &&
                texts.contains("Add vault")
        })
    }

    private fun typeInto(id: Int, text: String) =
        host.current!!.findViewById<com.aldania.baseuilib.extension.TextInputField>(id)!!.originEditText.setText(text)

    @Test
    fun aVaultIsAddedWithAGoal() {
        logInToHome()
        host.tapText("Savings")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Add vault") })
        host.tapText("Add vault")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Continue") })
        typeInto(R.id.vault_name, "Trip")
        host.settle()
        host.tapText("Continue")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Set a goal for your new vault") })
        typeInto(R.id.amount_input, "500")
        host.settle()
        host.current!!.findViewById<android.widget.Button>(R.id.goal_add_button)!!.performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().contains("Trip is ready with a goal of $500.00.")
        })
        val vault = all.app.customer.account().vaults.single { it.name == "Trip" }
        assertTrue(vault.goalAmount.compareTo(BigDecimal("500")) == 0)
        host.tapText("Go to my vaults")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(listOf("Trip", "$0.00")) })
    }

    @Test
    fun aVaultNameTakenOrEmptyIsRefused() {
        val account = all.app.customer.account()
        account.vaults.add(Customer.Vault("v-" + Customer.nextId(), "Rainy day", "vaults-ic-umbrella"))
        logInToHome()
        host.tapText("Savings")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Add vault") })
        host.tapText("Add vault")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Continue") })
        val button = host.current!!.findViewById<android.widget.Button>(R.id.btn_bottom)!!
        typeInto(R.id.vault_name, "r")
        host.settle()
        typeInto(R.id.vault_name, "rainy day")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("You already have a vault with this name") })
        assertTrue(!button.isEnabled)
        typeInto(R.id.vault_name, "")
        host.settle()
        assertTrue(!button.isEnabled)
    }

    @Test
    fun aServerErrorOnTheVaultsShowsTheErrorPage() {
        logInToHome()
        all.vault.failing = true
        try {
            host.tapText("Savings")
            assertTrue(host.visibleTexts().toString(), host.runUntil {
                host.visibleTexts().containsAll(listOf("We couldn't load your vaults", "OK"))
            })
        } finally {
            all.vault.failing = false
        }
    }

    companion object {
        private val all = AllEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(all)
            System.setProperty(GDApplication.GATEWAY_URL, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}
