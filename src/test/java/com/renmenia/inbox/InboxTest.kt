package com.renmenia.inbox

import android.view.View
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.inbox.presentation.InboxActivity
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
 * read (the count drops, the server keeps it read), the category filter.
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
