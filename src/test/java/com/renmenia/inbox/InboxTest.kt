package com.renmenia.inbox

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.billpay.BillPayActivity
import com.renmenia.commonui.components.editText.GDAmountInputField
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.inbox.presentation.InboxActivity
import com.renmenia.scc.presentation.SCCActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The inbox from the SDK's menu after the log-in: the menu's unread count, the messages, a message
 * read (the count drops, the server keeps it read), the category filter, the card payment and bill pay notices.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class InboxTest {

    private val inbox get() = sdk.app.customer.inbox

    @After
    fun tearDown() {
        sdk.finish()
        inbox.forEach { it.read = false }
    }

    /** The home's Menu tab and its Inbox entry, with the unread count beside it. */
    private fun openInbox(unread: Int) {
        sdk.logIn()
        sdk.host.current!!.findViewById<View>(ViewIds.navMenu).performClick()
        sdk.waitFor { sdk.texts().containsAll(listOf("Inbox", "$unread")) }
        sdk.clickText("Inbox")
        // The unread count in the title comes with an answer of its own, the messages with theirs.
        sdk.waitFor { sdk.host.current is InboxActivity && sdk.texts().containsAll(listOf("Card on its way", "Notifications ($unread unread)")) }
    }

    @Test
    fun aMessageOpenedIsReadAndTheUnreadCountDrops() {
        val unread = inbox.count { !it.read }
        openInbox(unread)
        assertTrue(sdk.texts().containsAll(listOf("Notifications ($unread unread)", "Your statement is ready", "Direct deposit received")))

        sdk.clickText("Card on its way")
        sdk.waitFor { sdk.texts().contains("Your new card was mailed today.\nIt arrives in 7 to 10 business days.") }
        sdk.waitFor { inbox.count { !it.read } == unread - 1 }

        // the page's back arrow
        val toolbar = sdk.windows().flatMap { sdk.views(it) }.first { it is androidx.appcompat.widget.Toolbar && it.isShown }
        sdk.views(toolbar).first { it is android.widget.ImageButton }.performClick()
        sdk.waitFor { sdk.texts().contains("Notifications (${unread - 1} unread)") }
    }

    @Test
    fun theCategoryFilterShowsThatCategorysMessagesOnly() {
        openInbox(inbox.count { !it.read })
        sdk.clickDescription("Filter messages")
        sdk.clickText("Account")
        sdk.clickButton("Apply")

        sdk.waitFor { sdk.texts().containsAll(listOf("Card on its way", "Your statement is ready")) && !sdk.texts().contains("Direct deposit received") }
        assertFalse(sdk.texts().contains("Direct deposit received"))
    }

    @Test
    fun theCategoryFilterCanBeMadeAgainWhenThePhoneTurns() {
        // A turn rebuilds the shown dialog through the fragment factory, from its class name alone.
        val dialog = androidx.fragment.app.FragmentFactory().instantiate(
            org.robolectric.RuntimeEnvironment.getApplication().classLoader,
            "com.renmenia.inbox.presentation.CategoryFilterDialog"
        )
        assertTrue(dialog is androidx.fragment.app.DialogFragment)
    }

    /** The message [subject], scrolled to in the list and tapped. */
    private fun tap(subject: String) {
        sdk.shown<RecyclerView>().first().scrollToPosition(inbox.indexOfFirst { it.subject == subject })
        sdk.waitFor { sdk.texts().contains(subject) }
        sdk.clickText(subject)
    }

    @Test
    fun theCardPaymentAndBillPayNoticesOpenThePaymentPageAndBillPay() {
        openInbox(inbox.count { !it.read })
        tap("Your card payment is due")
        sdk.waitFor { sdk.host.current is SCCActivity && sdk.texts().contains("Make a payment") && sdk.shown<GDAmountInputField>().isNotEmpty() }
        sdk.host.current!!.finish()
        sdk.waitFor { sdk.host.current is InboxActivity }

        tap("Pay your bill")
        sdk.waitFor { sdk.host.current is BillPayActivity && sdk.texts().contains("Pay a bill") }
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
