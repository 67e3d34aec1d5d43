/*
 * Drives the bill pay screens under Robolectric through a shared SdkHome harness. Each test logs
 * in, goes from the home's Move money tab to bill pay, and taps and types by visible text and
 * field hints. It then checks both the screen and the customer's data on the backend. The harness
 * and backend start once per class in the companion, so one customer object lasts across all
 * tests. resetBillPay empties that customer's payments and keeps only payee py-0001 before each
 * test, and tearDown closes the harness and switches off the failure flag. The looper is paused,
 * so UI steps are followed by waitFor or settle. scheduled seeds payments directly into the
 * customer's data, taking each amount from the balance.
 */
package com.renmenia.billpay

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.view.children
import backend.BillPayEndpoints
import backend.Customer
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.google.android.material.textfield.TextInputLayout
import com.renmenia.cardswap.CardSwapActivity
import com.renmenia.commonui.components.calendar.GDLptCalendar
import com.renmenia.commonui.components.editText.GDAmountInputField
import com.renmenia.commonui.components.searchView.GDSearchView
import com.renmenia.commonui.components.toolbar.GDToolbar
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ViewIds
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal
import java.net.URL
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Bill pay, opened from the SDK's home (Move money, Bill pay) after the SDK's log-in with the
 * stand-in's customer: its dashboard with the scheduled payments and the payees, adding a payee
 * (a found biller, or one by address), paying a bill from the checking balance, a scheduled
 * payment's details, its edit and its cancellation; card swap from the dashboard's banner (the
 * partner's page with the SSO token, its merchants, its way back). Then the rules: an amount over
 * the balance, a past payment date, a payee without account number are refused; a server error
 * shows the error.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class, qualifiers = "w360dp-h1600dp")
class BillPayTest {

    /**
     * A getter, so every use reads the customer through the shared harness rather than keeping a
     * copy.
     */
    private val customer get() = sdk.app.customer

    @After
    fun tearDown() {
        // Resets the failure switch after every test, because the backend lives for the whole
        // class and a failing test would otherwise break the tests after it.
        sdk.finish()
        sdk.all.billPay.failing = false
    }

    /** Each test starts from the stand-in customer's bill pay as it was: the electric company as payee, no payment. */
    @Before
    fun resetBillPay() {
        // The customer is shared with the server while it handles requests, so the reset is done
        // under its lock.
        synchronized(customer) {
            customer.billPayments.clear()
            // retainAll on the key set removes every payee an earlier test added and keeps only
            // py-0001.
            customer.payees.keys.retainAll(setOf("py-0001"))
        }
    }

    @Test
    fun theDashboardShowsTheScheduledPaymentsAndThePayees() {
        // Seeded before bill pay opens, so the dashboard's first load already includes the
        // payment.
        scheduled("82.40", nextWeekday())
        openBillPay()
        sdk.waitFor { shows("$82.40") }
        assertTrue(sdk.pages(), shows("Springfield Electric"))

        sdk.clickText("View billers")
        sdk.waitFor { shows("Account ending in 0047") }
    }

    @Test
    fun aFoundBillerIsAddedAsPayee() {
        openBillPay()
        sdk.clickText("View billers")
        sdk.waitFor { shows("Add payee") }
        sdk.clickText("Add payee")
        sdk.waitFor { shown().any { it is GDSearchView } }
        // Setting the search field's text is enough to start the biller search; no submit is
        // needed.
        shown().filterIsInstance<GDSearchView>().first().inputView.setText("water")
        sdk.waitFor { shows("Springfield Water Works") }
        sdk.clickText("Springfield Water Works")

        // The biller's address appearing shows that the add-payee form opened for the chosen
        // biller.
        sdk.waitFor { shows("19 Reservoir Rd") }
        type("Account number", "7781234")
        type("ZIP code", "62702")
        sdk.clickText("Add payee")

        sdk.waitFor { shows("Payee added") }
        // address[4] holds the ZIP code, the same slot the by-address test checks.
        assertTrue(customer.payees.values.any { it.name == "Springfield Water Works" && it.accountNumber == "7781234" && it.address[4] == "62702" })
    }

    @Test
    fun aPayeeIsAddedByAddress() {
        openPayeeByAddress()
        type("Account number", "300-2211")
        sdk.clickText("Add payee")

        sdk.waitFor { shows("Payee added") }
        val payee = customer.payees.values.single { it.name == "Dr. Ana Lee" }
        // The address list is read at slots 0, 2, 3 and 4 for street, city, state and ZIP; slot 1
        // is not checked.
        assertEquals(listOf("Person", "300-2211", "12 Elm St", "Springfield", "IL", "62704"),
            listOf(payee.type, payee.accountNumber, payee.address[0], payee.address[2], payee.address[3], payee.address[4]))
    }

    @Test
    fun aBillIsPaidFromTheCheckingBalance() {
        val balance = customer.account().balance
        openBillPay()
        review("45")
        pickFirstDate()
        sdk.clickText("Schedule payment")

        sdk.waitFor { shows("Success") }
        val payment = customer.billPayments.values.single()
        // compareTo rather than equals, because BigDecimal equals also compares scale, so 45 and
        // 45.00 would count as different.
        assertEquals(0, BigDecimal("45").compareTo(payment.amount))
        assertEquals(0, balance.subtract(BigDecimal("45")).compareTo(customer.account().balance))
        // stripTrailingZeros turns a stored -45.00 into -45 with scale 0, so equals can match
        // BigDecimal("-45").
        assertEquals(BigDecimal("-45"), customer.account().transactions.first { it.name == "Bill payment to Springfield Electric" }.amount.stripTrailingZeros())
    }

    @Test
    fun aScheduledPaymentIsEdited() {
        val payment = scheduled("82.40", nextWeekday())
        val balance = customer.account().balance
        openPayment(payment)
        sdk.clickText("Edit payment")
        sdk.waitFor { shown().any { it is GDAmountInputField } }
        shown().filterIsInstance<GDAmountInputField>().first().setText("90")
        sdk.settle()
        sdk.clickText("Continue")
        sdk.waitFor { shows("Save changes") }
        sdk.clickText("Save changes")

        sdk.waitFor { shows("Payment updated") }
        assertEquals(0, BigDecimal("90").compareTo(payment.amount))
        // scheduled has already taken 82.40 from the balance, so raising the payment to 90 takes
        // only the difference: 90 − 82.40 = 7.60.
        assertEquals(0, balance.subtract(BigDecimal("7.60")).compareTo(customer.account().balance))
    }

    @Test
    fun aScheduledPaymentIsCanceled() {
        val payment = scheduled("82.40", nextWeekday())
        val balance = customer.account().balance
        openPayment(payment)
        sdk.clickText("Cancel payment")
        sdk.waitFor { shows("The payment will not be sent.") }
        sdk.clickText("Cancel payment")

        sdk.waitFor { shows("Your payment was canceled.") }
        assertEquals("3", payment.status)
        // Canceling gives the 82.40 back, so the balance ends up 82.40 above its value after
        // seeding.
        assertEquals(0, balance.add(BigDecimal("82.40")).compareTo(customer.account().balance))
    }

    @Test
    fun cardSwapOpensThePartnersPageWithTheSsoToken() {
        openBillPay()
        sdk.clickText("Summary")
        // The banner's Summary link opens the card swap activity; the waitFor checks both the
        // activity and its intro text.
        sdk.waitFor { sdk.host.current is CardSwapActivity && shows("on file with the merchants") }
        sdk.clickText("Continue")

        sdk.waitFor { shown().any { it is WebView && shadowOf(it).lastLoadedUrl != null } }
        val url = shadowOf(shown().filterIsInstance<WebView>().first()).lastLoadedUrl
        // The token is the text after the partner path's query key, and it must be one the backend
        // stored for this customer.
        assertTrue(url, customer.cardSwapTokens.containsKey(url.substringAfter("/cardswap/partner?token=")))
        // Fetches the partner page over real HTTP from the running backend, outside the WebView,
        // so its content can be checked.
        val page = URL(url).readText()
        assertTrue(page, page.contains("card ending in ${customer.getLast4()}") && page.contains("Put my card on file with StreamPlus"))

        val toolbar = shown().filterIsInstance<GDToolbar>().last()
        // The up button has no id of its own, so it is found as the toolbar's ImageButton whose
        // drawable is the same object as the navigation icon.
        toolbar.children.filterIsInstance<ImageButton>().first { it.drawable === toolbar.navigationIcon }.performClick()
        sdk.waitFor { sdk.host.current is BillPayActivity && shows("Pay a bill") }
    }

    // The rules the jobs rest on.

    @Test
    fun anAmountOverTheBalanceIsRefused() {
        val balance = customer.account().balance
        openBillPay()
        // The balance plus 100 is always more than the balance, whatever the customer holds.
        review(balance.add(BigDecimal("100")).toPlainString())
        pickFirstDate()
        sdk.clickText("Schedule payment")

        sdk.waitFor { shows(sdk.string(R.string.modal_error_generic_exception)) }
        assertTrue(customer.billPayments.isEmpty())
        // The refused payment leaves the balance exactly as it was.
        assertEquals(0, balance.compareTo(customer.account().balance))
    }

    @Test
    fun aPastPaymentDateIsRefused() {
        // Seeded with yesterday's date, a date the UI could not pick, so saving it unchanged
        // exercises the server-side check.
        val payment = scheduled("82.40", LocalDate.now().minusDays(1))
        openPayment(payment)
        sdk.clickText("Edit payment")
        sdk.waitFor { shows("Continue") }
        sdk.clickText("Continue")
        sdk.waitFor { shows("Save changes") }
        sdk.clickText("Save changes")

        sdk.waitFor { shows("Choose a later payment date.") }
        // The refused edit leaves the payment's date as it was.
        assertEquals(LocalDate.now().minusDays(1), payment.date)
    }

    @Test
    fun aPayeeWithoutAccountNumberIsRefused() {
        openPayeeByAddress()
        // Submitted with the account number left empty, which is the only field openPayeeByAddress
        // does not fill.
        sdk.clickText("Add payee")

        sdk.waitFor { shows("This address can't be used. Check it and try again.") }
        assertEquals(setOf("py-0001"), customer.payees.keys)
    }

    @Test
    fun aServerErrorShowsTheError() {
        sdk.all.billPay.failing = true
        openBillPay()
        sdk.waitFor { shows(sdk.string(R.string.modal_error_generic_exception)) }
        // The empty-state text must not show, so a failed load cannot pass for an empty dashboard;
        // the page dump is the failure message.
        assertTrue(sdk.pages(), !shows("You have no scheduled payments"))
    }

    companion object {
        /**
         * One harness for the whole class, started and stopped by the class-level hooks below.
         */
        val sdk = SdkHome()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            sdk.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = sdk.stopBackend()

        /**
         * Looks at every window, including dialogs and sheets, and keeps only views that are
         * actually visible.
         */
        fun shown(): List<View> = sdk.windows().flatMap { sdk.views(it) }.filter { it.isShown }

        /**
         * Matches substrings, so a label that contains the text also counts.
         */
        fun shows(text: String) = sdk.texts().any { it.contains(text) }

        /**
         * A field matches on its own hint or on the hint of any TextInputLayout above it; if
         * several match, the last one in view order is used.
         */
        fun field(hint: String): EditText? = shown().filterIsInstance<EditText>().lastOrNull { field ->
            field.hint?.toString() == hint || generateSequence(field.parent) { it.parent }
                .filterIsInstance<TextInputLayout>().any { it.hint?.toString() == hint }
        }

        /** Types into the shown field whose hint (or its field's label) is [hint]. */
        fun type(hint: String, value: String) {
            val field = field(hint) ?: throw AssertionError("no field \"$hint\" in ${sdk.pages()}")
            // Focused before typing, as a user tapping the field would do.
            field.requestFocus()
            sdk.typeInto(field, value)
        }

        /** The SDK's home after its log-in, then Move money, Bill pay: the bill pay dashboard. */
        fun openBillPay() {
            sdk.logIn()
            sdk.waitFor { shows("Move money") }
            // The Move money tab is found by its view id on the current activity.
            sdk.host.current!!.findViewById<View>(ViewIds.navMoveMoney)!!.performClick()
            sdk.waitFor { shows("Bill pay") }
            sdk.clickText("Bill pay")
            sdk.waitFor { sdk.host.current is BillPayActivity && shows("Pay a bill") }
        }

        /** Pay a bill to the electric company: the amount, then the payment's review page. */
        fun review(amount: String) {
            sdk.clickText("Pay a bill")
            sdk.waitFor { shows("Springfield Electric") }
            sdk.clickText("Springfield Electric")
            sdk.waitFor { shown().any { it is GDAmountInputField } }
            shown().filterIsInstance<GDAmountInputField>().first().setText(amount)
            // Lets the amount field's change go through the paused looper before Continue is
            // tapped.
            sdk.settle()
            sdk.clickText("Continue")
            sdk.waitFor { shows("Select a date") }
        }

        /** The first day the review's calendar lets the customer pick. */
        fun pickFirstDate() {
            sdk.clickText("Select a date")
            sdk.waitFor { shown().any { it is GDLptCalendar } }
            // Taps the first calendar day marked selectable, so the test does not depend on which
            // dates are allowed today.
            shown().filterIsInstance<GDLptCalendar>().first().dayCells.values.first { it.selectable }.view.performClick()
            sdk.clickText("Done")
            // Waits until the picker's prompt is gone, which shows the chosen date was applied.
            sdk.waitFor { !shows("Select a date") }
        }

        /** Add payee, no biller found, the form of a payee by address, filled but for the account number. */
        fun openPayeeByAddress() {
            openBillPay()
            sdk.clickText("View billers")
            sdk.waitFor { shows("Add payee") }
            sdk.clickText("Add payee")
            sdk.waitFor { shown().any { it is GDSearchView } }
            shown().filterIsInstance<GDSearchView>().first().inputView.setText("Dr. Ana Lee")
            sdk.waitFor { shows("No biller found") }
            // The fallback link appears only after the search finds no biller for the typed name.
            sdk.clickText("No biller found. Add your payee by address")
            sdk.waitFor { field("Payee name") != null }
            type("Payee name", "Dr. Ana Lee")
            type("Street address", "12 Elm St")
            type("City", "Springfield")
            type("State", "IL")
            type("ZIP code", "62704")
        }

        /** A payment to the electric company scheduled on [date], its amount taken from the checking balance. */
        fun scheduled(amount: String, date: LocalDate): Customer.BillPayment = synchronized(sdk.app.customer) {
            // Changes are made under the customer's lock, because the server may be reading the
            // same object.
            val c = sdk.app.customer
            // Posts a negative transaction, lowering the balance by the amount, as the edit and
            // cancel tests expect.
            c.account().post("Bill payment to Springfield Electric", BigDecimal(amount).negate())
            // The "bp-t" prefix plus nextId gives each seeded payment its own id under payee
            // py-0001.
            Customer.BillPayment("bp-t" + Customer.nextId(), "py-0001", "C52000999").apply {
                this.amount = BigDecimal(amount)
                frequency = 1
                this.date = date
                // The delivery date is worked out with the backend's own function and merchant
                // days, so it matches what the details page shows.
                deliveryDate = BillPayEndpoints.deliveryDate(date, BillPayEndpoints.MERCHANT_DAYS)
                note = ""
                // Stored under its own id, the key the backend looks payments up by.
                c.billPayments[id] = this
            }
        }

        /**
         * Starts a week ahead and moves forward past weekends: if that day is a Saturday, the
         * result is the Monday two days later.
         */
        fun nextWeekday(): LocalDate = generateSequence(LocalDate.now().plusDays(7)) { it.plusDays(1) }
            .first { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }

        /** The dashboard's scheduled payment, tapped: its details, with the date it reaches the payee. */
        fun openPayment(payment: Customer.BillPayment) {
            openBillPay()
            // Waits for the literal 82.40 amount, so this only works for payments seeded with that
            // amount, as every caller does.
            sdk.waitFor { shows("$82.40") }
            sdk.clickText("Springfield Electric")
            // US locale and the "MMM d, yyyy" pattern give the month abbreviation the details page
            // shows, whatever the default locale.
            val delivery = payment.deliveryDate.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US))
            sdk.waitFor { shows("Edit payment") && shows(delivery) }
        }
    }
}
