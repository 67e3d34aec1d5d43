/*
 * Exercises the vault screens end to end. Each test seeds vaults and checking postings directly on
 * the shared demo customer, logs in through one SdkHome whose backend runs for the whole class,
 * and reaches the vault screens from the menu, a dashboard tile or a checking transaction. It then
 * checks both the texts shown and the backend's balances. Money placed in a vault is posted as a
 * negative amount on checking and set as the vault's balance. tearDown posts each vault's balance
 * back before clearing the list, which returns checking to where it stood.
 */
package com.renmenia.vault

import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.Customer
import backend.VaultEndpoints
import com.renmenia.commonapi.domain.usecase.TransactionsSchema
import com.renmenia.commonui.components.FormEditText
import com.renmenia.commonui.components.editText.GDAmountInputField
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.vault.presentation.VaultActivity
import com.renmenia.vault.presentation.tile.VaultActiveTileFragment
import com.renmenia.vault.presentation.tile.VaultPromoTileFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The vault from the SDK's home after its log-in: the menu's vault entry (shown once the customer has a
 * vault) opens VaultActivity, whose entrance fetches the customer's vaults (VaultEndpoints) and opens
 * their landing with each vault and the savings they hold, the money having left the one checking balance.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class VaultTest {

    /**
     * A getter, so every use re-reads the customer's account rather than keeping one read at
     * construction.
     */
    private val account get() = sdk.app.customer.account()

    @After
    fun tearDown() {
        sdk.finish()
        // Undoes each vault's money. A vault holding 200.00 posts +200.00, cancelling the -200.00
        // posted when it was filled.
        for (v in account.vaults) account.post("Transfer from vault " + v.name, v.balance)
        // Leaves the customer with no vault, which the promo-tile tests rely on.
        account.vaults.clear()
    }

    @Test
    fun theMenusVaultEntryOpensTheVaultsLanding() {
        val before = account.balance
        // Seeds a vault as a transfer would leave it: listed on the account, 200.00 taken from
        // checking and held as the vault's balance.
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
        // The checking balance is down by the seeded 200.00; for example, 1000.00 before gives
        // 800.00.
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
        // A function rather than a value, so each wait reads the fragments present at that moment.
        fun tiles() = all((sdk.host.current as FragmentActivity).supportFragmentManager).filterIsInstance<VaultActiveTileFragment>()
        sdk.waitFor { tiles().isNotEmpty() }
        // single() requires exactly one active tile.
        val tile = tiles().single()
        // The tile's primary text carries the 75.00 the vault holds.
        assertTrue(tile.binding.primaryText.text.contains("75"))

        tile.binding.actionButton.performClick()

        sdk.waitFor { sdk.host.current is VaultActivity && sdk.texts().contains("Trip") }
    }

    @Test
    fun thePromoTileOfACustomerWithNoVaultOpensTheAboutPage() {
        openAboutFromThePromoTile()
        // With no vault, the promo tile leads to the about page and its start button.
        assertTrue(sdk.texts().contains(sdk.string(R.string.gd_sdk_vault_about_start)))
    }

    @Test
    fun aVaultIsOpenedWithoutAGoalAndMoneyMovedIntoIt() {
        val before = account.balance
        openAboutFromThePromoTile()
        sdk.clickButton(sdk.string(R.string.gd_sdk_vault_about_start))
        sdk.waitFor { sdk.shown<FormEditText>().isNotEmpty() }
        sdk.typeInto(sdk.shown<FormEditText>().single().editText, "Car fund")
        sdk.clickButton(sdk.string(R.string.addVaultButton))
        // The goal page: skip opens the vault without a goal.
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.gd_sdk_vault_goal_skip)) }
        sdk.clickButton(sdk.string(R.string.gd_sdk_vault_goal_skip))
        // The success text names the vault, formatted into addVaultSuccessDescription.
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.addVaultSuccessDescription, "Car fund")) }
        assertEquals(listOf("Car fund"), account.vaults.map { it.name })

        sdk.clickButton(sdk.string(R.string.addVaultSuccessPrimaryButton))
        sdk.waitFor { sdk.shown<GDAmountInputField>().isNotEmpty() }
        sdk.typeInto(sdk.shown<GDAmountInputField>().single(), "50")
        sdk.clickButton(sdk.string(R.string.gd_sdk_vault_transfer_button))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.transferSuccessTitle)) }
        // compareTo ignores scale, so 50 and 50.00 compare as equal where BigDecimal.equals would
        // not.
        assertEquals(0, BigDecimal("50").compareTo(account.vaults.single().balance))
        // Moving 50 into the vault takes 50 from checking.
        assertEquals(before.subtract(BigDecimal("50")), account.balance)

        sdk.clickButton(sdk.string(R.string.dialogPrimaryButton))
        // The dialog's primary button returns to the landing, which now lists the new vault.
        sdk.waitFor { sdk.host.current is VaultActivity && sdk.texts().contains("Car fund") }
    }

    @Test
    fun anEmptyNameAndAnAmountOverTheBalanceAreRefused() {
        openAboutFromThePromoTile()
        sdk.clickButton(sdk.string(R.string.gd_sdk_vault_about_start))
        sdk.waitFor { sdk.shown<FormEditText>().isNotEmpty() }
        val name = sdk.shown<FormEditText>().single().editText
        sdk.typeInto(name, "Trip")
        // The name is typed and then cleared, so the button is seen disabled after an edit and not
        // only in its initial state.
        sdk.typeInto(name, "")
        assertFalse(sdk.shown<android.widget.Button>().single { it.text == sdk.string(R.string.addVaultButton) }.isEnabled)

        sdk.typeInto(name, "Trip")
        sdk.clickButton(sdk.string(R.string.addVaultButton))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.gd_sdk_vault_goal_skip)) }
        sdk.clickButton(sdk.string(R.string.gd_sdk_vault_goal_skip))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.addVaultSuccessPrimaryButton)) }
        sdk.clickButton(sdk.string(R.string.addVaultSuccessPrimaryButton))
        sdk.waitFor { sdk.shown<GDAmountInputField>().isNotEmpty() }
        val before = account.balance
        sdk.typeInto(sdk.shown<GDAmountInputField>().single(), "5000")
        // 5000 into the vault shows transfer_amount_exceeds_target_balance.
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.transfer_amount_exceeds_target_balance)) }
        assertFalse(sdk.shown<android.widget.Button>().single { it.text == sdk.string(R.string.gd_sdk_vault_transfer_button) }.isEnabled)
        // Out of the new vault, which holds nothing.
        sdk.clickDescription(sdk.string(R.string.gd_sdk_vault_transfer_switch))
        sdk.typeInto(sdk.shown<GDAmountInputField>().single(), "1")
        // Even 1 is too much to take out of a vault holding 0.
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.transfer_amount_exceeds_available_balance)) }
        // Neither refused amount reached the checking balance.
        assertEquals(before, account.balance)
    }

    @Test
    fun aVaultsPageMovesMoneyOutAndClosesTheVault() {
        val before = account.balance
        val vault = Customer.Vault("v-3", "Rainy day", "vaults-ic-umbrella")
        account.vaults.add(vault)
        // post returns the posted checking transaction. Its id and date are reused for the vault's
        // own record of the same transfer.
        val moved = account.post("Transfer to vault Rainy day", BigDecimal("200.00").negate())
        vault.balance = BigDecimal("200.00")
        vault.transactions.add(Customer.Transaction(moved.id, moved.date, "Transfer from checking", BigDecimal("200.00"), false))
        openTheVaultsPage("Rainy day")
        sdk.waitFor { sdk.texts().contains("Transfer from checking") }
        // The transfer posted just now must be listed under today's date.
        assertTrue(sdk.texts().contains(today()))

        sdk.clickButton(sdk.string(R.string.gd_sdk_vault_detail_move_money))
        sdk.waitFor { sdk.shown<GDAmountInputField>().isNotEmpty() }
        // Switches the transfer direction to out of the vault.
        sdk.clickDescription(sdk.string(R.string.gd_sdk_vault_transfer_switch))
        sdk.typeInto(sdk.shown<GDAmountInputField>().single(), "50")
        sdk.clickButton(sdk.string(R.string.gd_sdk_vault_transfer_button))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.transferSuccessTitle)) }
        // 200 held minus 50 taken out leaves 150.
        assertEquals(0, BigDecimal("150").compareTo(vault.balance))
        sdk.clickButton(sdk.string(R.string.dialogPrimaryButton))
        sdk.waitFor { sdk.texts().contains("Transfer to checking") }

        // Its "more" sheet closes it; what it holds goes back to the account.
        sdk.clickDescription(sdk.string(R.string.gd_sdk_commonui_more))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.deleteVault)) }
        sdk.clickText(sdk.string(R.string.deleteVault))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.vault_detail_confirm_button)) }
        sdk.clickButton(sdk.string(R.string.vault_detail_confirm_button))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.vault_detail_result_title)) }
        assertTrue(account.vaults.isEmpty())
        // Closing the vault returns its 150, so checking nets to zero: -200 + 50 + 150.
        assertEquals(before, account.balance)
    }

    @Test
    fun withInterestOnVaultsTheIdentityIsCheckedAndTheCertificationAcceptedFirst() {
        // Turns the interest feature on for this test only. finally turns it off whatever the
        // outcome.
        sdk.app.features["InterestOnVault"] = true
        try {
            openAboutFromThePromoTile()
            sdk.clickButton(sdk.string(R.string.gd_sdk_vault_about_start))
            // The verify page: the customer's name, the social security number asked for.
            sdk.waitFor { sdk.texts().contains(sdk.string(R.string.gd_sdk_vault_verify_continue)) }
            val ssn = sdk.shown<FormEditText>().single().editText
            sdk.typeInto(ssn, "111-22-3333")
            sdk.clickText(sdk.string(R.string.gd_sdk_vault_verify_certify))
            sdk.clickButton(sdk.string(R.string.gd_sdk_vault_verify_continue))
            // The first number is refused, and the page shows remainValidCountPlural formatted
            // with 2.
            sdk.waitFor { sdk.texts().contains(sdk.string(R.string.remainValidCountPlural, 2)) }

            // Retyping a number into the same field makes the continue button usable again.
            sdk.typeInto(ssn, "123-45-6789")
            assertTrue(sdk.shown<android.widget.Button>().single { it.text == sdk.string(R.string.gd_sdk_vault_verify_continue) }.isEnabled)
            sdk.clickButton(sdk.string(R.string.gd_sdk_vault_verify_continue))
            sdk.waitFor { sdk.texts().contains(sdk.string(R.string.resultModalTitle)) }
            // Passing the check must record the "isIRSCert" term on the account.
            assertTrue(account.acceptedTerms.contains("isIRSCert"))
            sdk.clickButton(sdk.string(R.string.resultModalButton))
            // After the result modal the flow goes on to naming the vault.
            sdk.waitFor { sdk.texts().contains(sdk.string(R.string.addVaultButton)) }
        } finally {
            sdk.app.features["InterestOnVault"] = false
            // The refused number changed the customer's ssnMismatches, so it is set back to 0
            // along with the term.
            sdk.app.customer.ssnMismatches = 0
            account.acceptedTerms.remove("isIRSCert")
        }
    }

    @Test
    fun aVaultsPageSetsItsGoal() {
        // A vault with no goal and nothing saved, so the more sheet offers addGoal.
        account.vaults.add(Customer.Vault("v-5", "House", "vaults-ic-car"))
        openTheVaultsPage("House")

        sdk.clickDescription(sdk.string(R.string.gd_sdk_commonui_more))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.addGoal)) }
        sdk.clickText(sdk.string(R.string.addGoal))
        sdk.waitFor { sdk.shown<GDAmountInputField>().isNotEmpty() }
        sdk.typeInto(sdk.shown<GDAmountInputField>().single(), "500")
        sdk.clickButton(sdk.string(R.string.addGoalButton))

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.goalSuccessDialogButton)) }
        // The goal of 500 must reach the backend's vault.
        assertEquals(0, BigDecimal("500").compareTo(account.vaults.single().goalAmount))
    }

    @Test
    fun aVaultsDatedGoalIsChangedByItsAmountAlone() {
        // A vault whose goal already has both an amount and a date, so the sheet offers editGoal.
        val vault = Customer.Vault("v-6", "Boat", "vaults-ic-car").apply { goalAmount = BigDecimal("300"); goalDate = "2027-03-05" }
        account.vaults.add(vault)
        openTheVaultsPage("Boat")

        sdk.clickDescription(sdk.string(R.string.gd_sdk_commonui_more))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.editGoal)) }
        sdk.clickText(sdk.string(R.string.editGoal))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.goal_right_button_with_goal)) }
        sdk.typeInto(sdk.shown<GDAmountInputField>().single(), "400")
        // Changing the amount alone is enough to enable saving.
        assertTrue(sdk.shown<android.widget.Button>().single { it.text == sdk.string(R.string.goal_right_button_with_goal) }.isEnabled)
        sdk.clickButton(sdk.string(R.string.goal_right_button_with_goal))

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.editGoalSuccessButton)) }
        assertEquals(0, BigDecimal("400").compareTo(vault.goalAmount))
        // The goal date stays as it was.
        assertEquals("2027-03-05", vault.goalDate)
    }

    @Test
    fun aVaultTransferOnTheHomesCheckingTileOpensItsDetails() {
        val vault = Customer.Vault("v-4", "Holiday", "vaults-ic-car").apply { number = "00014" }
        account.vaults.add(vault)
        // Moves 40.00 through the backend's own vault transfer, so checking lists "Transfer to
        // vault Holiday".
        VaultEndpoints.move(account, vault, BigDecimal("40.00"))
        // A new run of the app: the SDK's in-memory transaction cache (kept for the process) starts empty.
        TransactionsSchema.clear()
        sdk.logIn()
        sdk.waitFor { sdk.texts().contains("Transfer to vault Holiday") }

        // Tapping that transaction on the home's checking tile opens the vault it went to.
        sdk.clickText("Transfer to vault Holiday")

        sdk.waitFor { sdk.host.current is VaultActivity && sdk.texts().contains("00014") }
        // The texts are passed as the failure message, so a failed check shows what was on screen.
        assertTrue(sdk.texts().toString(), sdk.texts().containsAll(listOf("$40", today())))
    }

    /** The menu's vault entry, then the landing's vault [name]: its page. */
    private fun openTheVaultsPage(name: String) {
        // Logs in and reaches the vault landing from the menu, as the menu test does.
        sdk.logIn()
        sdk.waitFor { sdk.host.current!!.findViewById<View>(ViewIds.navMenu)?.isShown == true }
        sdk.host.current!!.findViewById<View>(ViewIds.navMenu)!!.performClick()
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.gd_sdk_menu_vault)) }
        sdk.clickText(sdk.string(R.string.gd_sdk_menu_vault))
        sdk.waitFor { sdk.host.current is VaultActivity && sdk.texts().contains(name) }
        // The landing drops a tap within half a second of its opening, as of any other tap.
        Thread.sleep(600)
        sdk.clickText(name)
        // The vault's page is open once its move-money button shows.
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.gd_sdk_vault_detail_move_money)) }
    }

    /**
     * The full month name, the day without padding and a four-digit year in US English, the form
     * in which the vault pages show transaction dates.
     */
    private fun today() = LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US))

    private fun openAboutFromThePromoTile() {
        // Logs in, finds the single promo tile among all nested fragments and presses its button.
        sdk.logIn()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun tiles() = all((sdk.host.current as FragmentActivity).supportFragmentManager).filterIsInstance<VaultPromoTileFragment>()
        sdk.waitFor { tiles().isNotEmpty() }
        tiles().single().binding.button.performClick()
        // Waits for VaultActivity to show the about page's title.
        sdk.waitFor { sdk.host.current is VaultActivity && sdk.texts().contains(sdk.string(R.string.gd_sdk_vault_about_title)) }
    }

    companion object {
        /**
         * One SdkHome shared by every test in the class, with its backend started once before them
         * and stopped after.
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
