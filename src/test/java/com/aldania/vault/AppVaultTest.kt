/*
 * Exercises the vault pages end to end: log in, open Savings from home, then list, add, fund,
 * withdraw, edit goals and delete vaults, checking both the screen texts and the backend's
 * customer objects. The companion starts one backend for the class and points the gateway at it.
 * Because its customer persists, each test clears the vaults first, and tearDown finishes the host
 * and logs out. openVacation seeds a vault with $50.00 moved in and opens its page, typeTransfer
 * and more drive that page, and a test that sets all.vault.failing resets it in finally.
 */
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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

    /**
     * One host per test; tearDown finishes it.
     */
    private val host = AndroidHost()

    /** Each test starts from a customer without vaults (the stand-in's state lives for the class). */
    @Before
    fun noVaults() = all.app.customer.account().vaults.clear()

    /** Waits until the window shows all of [texts]; fails with what it shows then. */
    private fun waitFor(vararg texts: String) {
        // The result is kept so the failure message is built from the texts visible after waiting,
        // not before.
        val shown = host.runUntil { host.visibleTexts().containsAll(texts.toList()) }
        assertTrue(host.visibleTexts().toString(), shown)
    }

    @After
    fun tearDown() {
        host.finish()
        // Clears the shared logged-in flag so the next test's launch starts logged out.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    private fun logInToHome() {
        // the tile high on the dashboard, where it shows without scrolling
        all.app.tiles.remove("Vault")
        // Removing first keeps a single entry even though tiles lives for the whole class.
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
        // nextId keeps vault ids distinct across tests that share the customer.
        val vault = Customer.Vault("v-" + Customer.nextId(), "Vacation", "vaults-ic-airlines")
        account.vaults.add(vault)
        // Moves $50.00 into the vault on the backend before the app loads, so the list shows it as
        // the vault's balance and as the total.
        VaultEndpoints.move(account, vault, BigDecimal("50.00"))
        logInToHome()
        host.tapText("Savings")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            val texts = host.visibleTexts()
            // The total equals this vault's $50.00 alone because the @Before emptied the vaults.
            texts.contains("Vacation") && texts.contains("$50.00") && texts.contains("Total in vaults: $50.00") &&
                texts.contains("Add vault")
        })
    }

    /**
     * Sets text on the EditText inside a TextInputField; the !! fail at once if the id is not on
     * the current screen.
     */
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
        // settle runs the looper work queued by the text change before Continue is tapped.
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
        // compareTo ignores scale, so a stored 500.00 matches 500.
        assertTrue(vault.goalAmount.compareTo(BigDecimal("500")) == 0)
        host.tapText("Go to my vaults")
        // A new vault is listed at $0.00.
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
        // Refusing rainy day against the existing Rainy day shows that the name check ignores
        // case.
        typeInto(R.id.vault_name, "rainy day")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("You already have a vault with this name") })
        assertTrue(!button.isEnabled)
        // An emptied name must also leave the bottom button disabled.
        typeInto(R.id.vault_name, "")
        host.settle()
        assertTrue(!button.isEnabled)
    }

    @Test
    fun aServerErrorOnTheVaultsShowsTheErrorPage() {
        logInToHome()
        // Set after log-in, so only the vault loads fail.
        all.vault.failing = true
        try {
            host.tapText("Savings")
            assertTrue(host.visibleTexts().toString(), host.runUntil {
                host.visibleTexts().containsAll(listOf("We couldn't load your vaults", "OK"))
            })
        } finally {
            // Reset in finally because the flag lives on the class-wide endpoints.
            all.vault.failing = false
        }
    }

    /** The demo customer's vault "Vacation" holding $50.00 (its goal [goal]), opened from the landing. */
    private fun openVacation(goal: String? = null, goalDate: String? = null): Customer.Vault {
        val account = all.app.customer.account()
        val vault = Customer.Vault("v-" + Customer.nextId(), "Vacation", "vaults-ic-airlines")
        // goal null leaves the vault with no goal amount.
        vault.goalAmount = goal?.let { BigDecimal(it) }
        vault.goalDate = goalDate
        account.vaults.add(vault)
        VaultEndpoints.move(account, vault, BigDecimal("50.00"))
        logInToHome()
        host.tapText("Savings")
        waitFor("Vacation")
        host.tapText("Vacation")
        waitFor("Move money in")
        return vault
    }

    /** Moves [cents] (typed as the amount field takes it) in or out of the open vault's page. */
    private fun typeTransfer(button: String, cents: String) {
        host.tapText(button)
        waitFor("Transfer")
        // The amount field takes cents: 2500 is $25.00, 1000 is $10.00, 6000 is $60.00.
        host.current!!.findViewById<android.widget.EditText>(R.id.amount_et)!!.setText(cents)
        host.settle()
    }

    @Test
    fun aVaultsPageShowsItsBalanceGoalAndTransactions() {
        openVacation("500")
        waitFor("Vacation", "$50.00", "Goal: $500.00", "Transfer from checking", "+$50.00")
    }

    @Test
    fun moneyMovesIntoAndOutOfAVault() {
        val vault = openVacation()
        val account = all.app.customer.account()
        val before = account.balance
        typeTransfer("Move money in", "2500")
        host.tapText("Transfer")
        waitFor("Money moved")
        // $50.00 + $25.00 = $75.00 in the vault, with checking $25.00 lower.
        assertTrue(vault.balance.compareTo(BigDecimal("75.00")) == 0 && account.balance.compareTo(before - BigDecimal("25.00")) == 0)
        host.tapText("Done")
        waitFor("$75.00", "Available balance: $" + zm.MoneyFormatter.format(account.balance))
        host.tapText("Vacation")
        waitFor("Move money out")
        // $75.00 - $10.00 = $65.00 in the vault, and checking ends $15.00 below where it began.
        typeTransfer("Move money out", "1000")
        host.tapText("Transfer")
        waitFor("Money moved")
        assertTrue(vault.balance.compareTo(BigDecimal("65.00")) == 0 && account.balance.compareTo(before - BigDecimal("15.00")) == 0)
    }

    @Test
    fun anAmountOverTheBalanceIsRefused() {
        val vault = openVacation()
        // $60.00 is more than the vault's $50.00, so the page refuses it and no money moves.
        typeTransfer("Move money out", "6000")
        waitFor("This is more than your vault holds.")
        assertTrue(!host.current!!.findViewById<android.widget.Button>(R.id.btn_transfer)!!.isEnabled)
        assertTrue(vault.balance.compareTo(BigDecimal("50.00")) == 0)
    }

    /** Picks [choice] of the vault page's "more" menu. */
    private fun more(choice: String) {
        // Robolectric's shadow clicks the options item as if the menu's more entry were tapped.
        org.robolectric.Shadows.shadowOf(host.current!!).clickMenuItem(R.id.menu_more)
        waitFor(choice)
        host.tapText(choice)
    }

    @Test
    fun aVaultsGoalIsEdited() {
        val vault = openVacation("500")
        more("Edit goal")
        waitFor("Save goal")
        typeInto(R.id.amount_input, "800")
        host.settle()
        host.tapText("Save goal")
        waitFor("Goal: $800.00")
        assertTrue(vault.goalAmount.compareTo(BigDecimal("800")) == 0)
    }

    @Test
    fun aGoalSavedAgainKeepsItsDate() {
        val vault = openVacation("500", "2027-06-30")
        more("Edit goal")
        // The stored goal date shows formatted in the editor and must be saved back unchanged when
        // only Save goal is tapped.
        waitFor("Save goal", "Jun 30, 2027")
        host.tapText("Save goal")
        waitFor("Goal: $500.00")
        assertEquals("2027-06-30", vault.goalDate)
    }

    @Test
    fun aGoalSavedAsTheVaultsLoadAgainStays() {
        val customer = all.app.customer
        val vault = Customer.Vault("v-" + Customer.nextId(), "Vacation", "vaults-ic-airlines")
        vault.goalAmount = BigDecimal("500")
        customer.account().vaults.add(vault)
        logInToHome()
        host.tapText("Savings")
        waitFor("Vacation")
        // the stand-in answers the vault page's new load of the vaults only once the goal page is open
        synchronized(customer) {
            host.tapText("Vacation")
            waitFor("Move money in")
            more("Edit goal")
            waitFor("Save goal")
        }
        // Once the lock is released the held reload completes; settling lets it land before the
        // new goal is typed, so the test checks that the edit outlasts it.
        host.settle(1000)
        typeInto(R.id.amount_input, "800")
        host.tapText("Save goal")
        // The shown goal must be the edit, not the $500.00 from the late reload.
        waitFor("Goal: $800.00")
    }

    @Test
    fun aDeletedVaultsMoneyReturnsToChecking() {
        val vault = openVacation()
        val account = all.app.customer.account()
        val before = account.balance
        more("Delete vault")
        waitFor("Transfer and delete")
        host.tapText("Transfer and delete")
        waitFor("Vault deleted", "$50.00 was moved to your Aldania account.")
        // The vault is gone from the account and its $50.00 has been added back to checking.
        assertTrue(vault !in account.vaults && account.balance.compareTo(before + BigDecimal("50.00")) == 0)
    }

    companion object {
        private val all = AllEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(all)
            // Set before any launch so the app reaches this server; cleared after the class.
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
