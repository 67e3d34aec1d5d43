/*
 * Logs the demo customer in against a local backend server, opens the home's Menu tab and drives
 * the pages its rows open. These cover the secured card hub, overdraft protection, notification
 * settings, the referral web page, security with its log-out time and password change, linked
 * cards and accounts, the document center and personal info. One AllEndpoints object, kept in the
 * companion as backend, serves the whole class. A test that changes the customer or another part
 * of it restores the value in a finally block. PDF pages are drawn by the ShadowPdfRenderer
 * shadows named in @Config. The log-out time tests run the pending job by hand rather than wait
 * for the scheduler.
 */
package com.aldania.core

import android.view.View
import android.widget.CompoundButton
import backend.AllEndpoints
import backend.BackendServer
import backend.NotificationEndpoints
import com.aldania.go2bank.R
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

/** The pages the home's Menu tab opens, after a log-in with the stand-in's customer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class MenuPagesTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        // The session flag is shared across tests, so it is cleared after each one.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    /** Logs in and opens the Menu tab. */
    private fun openMenu() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Themes are loaded and go2bank_light selected on every open, since other tests in the
        // process may have chosen their own.
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        // Clicks the Menu item as soon as logIn returns; callers wait for the row they need.
        host.current!!.findViewById<View>(R.id.action_menu)!!.performClick()
    }

    /** Logs in, opens the Menu tab and taps its row [row] ([beforeTap] runs once the row shows). */
    private fun openFromMenu(row: String, beforeTap: () -> Unit = {}) {
        openMenu()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains(row) })
        // settle runs once the row shows, so the menu is idle before beforeTap runs. beforeTap
        // comes after the menu has loaded but before the row's request is sent, which lets a test
        // change the server's answer to that request.
        host.settle()
        beforeTap()
        host.tapText(row)
    }

    /**
     * Null while no referral web view is on screen, or before it has loaded anything.
     */
    private fun referralPageLoaded(): String? =
        host.current?.findViewById<android.webkit.WebView>(R.id.refer_friend_webview)
            ?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl }

    @Test
    fun theSecuredCardRowShowsTheCardsLastFourDigitsAndOpensItsHub() {
        openMenu()
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Personal info", "Security", "Manage cards", "Secured credit card ••7788"))
        })
        host.settle()
        // The row's text joins the card's name with the last four digits, ••7788, of the
        // customer's secured card.
        host.tapText("Secured credit card ••7788")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Current balance $124.75", "Available credit $375.25"))
        })
    }

    @Test
    fun overdraftProtectionOpensTheOverdraftPages() {
        openFromMenu("Overdraft protection")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            // The overdraft page shows the customer's tier and coverage from the server.
            host.visibleTexts().containsAll(listOf("Overdraft protection for your debit card", "Tier 1", "Coverage up to $100.00"))
        })
    }

    @Test
    fun notificationsListTheCustomersSettingsByChannel() {
        openFromMenu("Notifications")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Daily balance", "Low balance", "Direct deposit", "Text", "Email", "Off"))
        })
    }

    @Test
    fun aChannelTurnedOnForATypeIsSavedWhenTheSettingsClose() {
        openFromMenu("Notifications")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("When a direct deposit arrives") })
        // Tapping the Direct deposit type opens its channel switches.
        host.tapText("Direct deposit")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(listOf("Push", "Email", "Text")) })
        val email = host.current!!.findViewById<CompoundButton>(R.id.email_switch)!!
        // The email switch starts off. Turning it on changes nothing on the server yet: enrolled
        // stays false after the click and a settle.
        assertFalse(email.isChecked)
        email.performClick()
        host.settle()
        assertFalse(backend.notifications.enrolled(backend.app.customer, NotificationEndpoints.DIRECT_DEPOSIT, NotificationEndpoints.EMAIL))
        // Leaving the settings through the Home tab sends the enrolment, and runUntil waits for
        // the server to record it.
        host.current!!.findViewById<View>(R.id.action_home)!!.performClick()
        assertTrue("the enrolment is sent as the settings close", host.runUntil {
            backend.notifications.enrolled(backend.app.customer, NotificationEndpoints.DIRECT_DEPOSIT, NotificationEndpoints.EMAIL)
        })
    }

    @Test
    fun aTypeOfferedByEmailAndPushShowsTheEmailSwitchAndNoTextSwitch() {
        val type = backend.notifications.types[NotificationEndpoints.DIRECT_DEPOSIT]!!
        try {
            // Changes the shared type record to offer only email and push. The finally block
            // restores text, email and push, the set the other tests expect.
            type.channels = listOf(NotificationEndpoints.EMAIL, NotificationEndpoints.PUSH)
            openFromMenu("Notifications")
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("When a direct deposit arrives") })
            host.tapText("Direct deposit")
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Push") })
            // shown is true only for VISIBLE, so a switch that is GONE or INVISIBLE counts as not
            // shown.
            val shown = { id: Int -> host.current!!.findViewById<View>(id)!!.visibility == View.VISIBLE }
            assertTrue("the e-mail switch shows", shown(R.id.email_switch))
            assertFalse("the text switch does not", shown(R.id.sms_switch))
        } finally {
            type.channels = listOf(NotificationEndpoints.TEXT, NotificationEndpoints.EMAIL, NotificationEndpoints.PUSH)
        }
    }

    @Test
    fun anotherAmountIsTypedWithinTheTypesRange() {
        openFromMenu("Notifications")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Low balance") })
        host.tapText("Low balance")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Other amount") })
        host.tapText("Other amount")
        // The page shows the type's range, $10 to $100. 40 lies within it and 400 above it.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("\$10-\$100") })
        val amount = host.current!!.findViewById<android.widget.EditText>(R.id.edit_notification_detail_amount)!!
        val save = host.current!!.findViewById<View>(R.id.button_notification_detail_amount)!!
        amount.setText("40")
        host.settle()
        // The field formats what is typed: setting "40" reads back as "$40".
        assertEquals("\$40", amount.text.toString())
        assertTrue("an amount in the range can be saved", save.isEnabled)
        amount.setText("400")
        host.settle()
        // The save button follows the amount: enabled for 40, disabled for 400.
        assertFalse("an amount over the range cannot", save.isEnabled)
    }

    @Test
    fun referAFriendOpensTheCustomersReferralPage() {
        openFromMenu("Give friends your code DEMO-4321")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            referralPageLoaded()?.endsWith("/referral/DEMO-4321") == true
        })
    }

    @Test
    fun aCustomerNoLongerReferringGetsTheErrorPageAndTriesAgain() {
        val customer = backend.app.customer
        try {
            // The referral code is cleared after the menu has shown the row with the code but
            // before the tap, so the page's request finds no code. The customer's lock is taken,
            // as for every other access to this record here.
            openFromMenu("Give friends your code DEMO-4321") { synchronized(customer) { customer.referralCode = null } }
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Refer a friend isn't available") })
            // The code is restored before OK, so the retry loads the referral page again.
            synchronized(customer) { customer.referralCode = "DEMO-4321" }
            host.tapText("OK")
            assertTrue(host.visibleTexts().toString(), host.runUntil { referralPageLoaded()?.endsWith("/referral/DEMO-4321") == true })
        } finally {
            synchronized(customer) { customer.referralCode = "DEMO-4321" }
        }
    }

    /** The web view's main-frame request for [link]. */
    private fun pageRequest(link: String) = object : android.webkit.WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aReferralPageTheServerFailsToGiveShowsTheErrorPage() {
        openFromMenu("Give friends your code DEMO-4321")
        assertTrue(host.visibleTexts().toString(), host.runUntil { referralPageLoaded()?.endsWith("/referral/DEMO-4321") == true })
        val page = host.current!!.findViewById<android.webkit.WebView>(R.id.refer_friend_webview)!!
        // A 503 for the page's own main-frame address is handed to the web view's client, as the
        // web view would report a failed page load.
        org.robolectric.Shadows.shadowOf(page).webViewClient.onReceivedHttpError(page, pageRequest(referralPageLoaded()!!),
            android.webkit.WebResourceResponse("text/html", "utf-8", 503, "Service Unavailable", emptyMap(), null))
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Refer a friend isn't available") })
    }

    @Test
    fun theReferralPagesQuestionsLinkOpensTheProgrammesReferralFaqs() {
        openFromMenu("Give friends your code DEMO-4321")
        assertTrue(host.visibleTexts().toString(), host.runUntil { referralPageLoaded()?.endsWith("/referral/DEMO-4321") == true })
        val page = host.current!!.findViewById<android.webkit.WebView>(R.id.refer_friend_webview)!!
        val link = "http://127.0.0.1:8480/help/faq/refer_a_friend"
        // shouldOverrideUrlLoading returning true means the web view does not load the link
        // itself.
        assertTrue(org.robolectric.Shadows.shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, pageRequest(link)))
        assertTrue("the help center's referral questions open in the browser", host.runUntil {
            // The link leaves the app as an ACTION_VIEW intent. The expected address assumes
            // server.baseUrl() ends in a slash, since "help/faq/refer_a_friend" is appended
            // without one.
            host.sentOutside.any { it.action == android.content.Intent.ACTION_VIEW && it.dataString == server.baseUrl() + "help/faq/refer_a_friend" }
        })
        // Moves the main looper's clock 400 ms ahead, so delayed work posted after the link runs
        // before the check.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertTrue("then the referral page shows again", host.runUntil {
            // Passes when no term_list view is on screen and the referral web view is.
            host.current!!.findViewById<View>(R.id.term_list) == null && host.current!!.findViewById<View>(R.id.refer_friend_webview) != null
        })
    }

    @Test
    fun securityListsTheTrustedDevicesKeepsTheLogOutTimeAndSetsANewPassword() {
        val customer = backend.app.customer
        try {
            openFromMenu("Security")
            assertTrue(host.runUntil { host.visibleTexts().contains("Trusted devices") })
            assertTrue(host.visibleTexts().toString(), host.runUntil {
                // The security page lists the customer's trusted devices from the server, with
                // their count.
                host.visibleTexts().containsAll(listOf("2 trusted devices", "Pixel 8", "Galaxy Tab S9"))
            })
            host.tapText("3 minutes")
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("You are logged out after 3 minutes without activity") })
            // Tapping 3 minutes stores 3 under CLIENT_TIMEOUT_KEY.
            assertEquals("the session's time-out", 3, xm.AppSession.instance.getInt(xf.AccountDataHolder.CLIENT_TIMEOUT_KEY))
            host.tapText("Change password")
            assertTrue(host.runUntil { host.current!!.findViewById<View>(R.id.etf_current_password) != null })
            // type sets the text of the inner EditText of the password field with the given id.
            fun type(id: Int, text: String) = host.current!!.findViewById<com.aldania.baseuilib.extension.ChangePasswordInputField>(id)!!.originEditText.setText(text)
            type(R.id.etf_current_password, "Demo1234!")
            type(R.id.etf_password, "Newpass123")
            type(R.id.etf_confirm_password, "Newpass123")
            host.settle()
            val send = host.current!!.findViewById<View>(R.id.btn_next)!!
            // The send button is enabled only once the current password and two matching new ones
            // are typed.
            assertTrue("the passwords typed can be sent", send.isEnabled)
            send.performClick()
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Your password is changed") })
            // The server's record now holds the new password. The finally block puts back
            // Demo1234!, so later log-ins in the class still work.
            assertEquals("Newpass123", synchronized(customer) { customer.password })
        } finally {
            synchronized(customer) { customer.password = "Demo1234!" }
        }
    }

    /** Runs the pending job as the system does when its time comes: starts the job's service and hands it the job. */
    private fun runPendingJob() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // single fails the test unless exactly one job is pending.
        val job = app.getSystemService(android.app.job.JobScheduler::class.java).allPendingJobs.single()
        @Suppress("UNCHECKED_CAST")
        val service = org.robolectric.Robolectric.buildService(Class.forName(job.service.className) as Class<android.app.job.JobService>).create().get()
        // The JobParameters carry the job's id, extras and transient extras, with null or false
        // for the rest; onStartJob is then called directly.
        service.onStartJob(android.app.job.JobParameters(null, null, job.id, job.extras, job.transientExtras, null, 0, false, false, false, null, null, null))
    }

    /**
     * The last touch was over a minute ago (the check measures from the phone's wall clock, which
     * Robolectric's clock does not move, so the touch's time is put back).
     */
    private fun aMinutePassesWithoutATouch() {
        // Puts the last interaction 61 000 ms before now, one second past a one-minute time-out.
        com.aldania.baseuilib.basecomponent.ClientTimeoutService.mInteractionTime = java.util.Date(System.currentTimeMillis() - 61_000)
    }

    /** A finger put on the view [id] and lifted, through its window. */
    private fun touch(id: Int) {
        val view = host.current!!.findViewById<View>(id)!!
        // The view's position in its window gives the centre of the touch. A down and then an up,
        // both stamped with the same uptime, are sent through the root view, so they pass through
        // the window's view tree like a real touch.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    @Test
    fun aCustomerWhoNeverPickedALogOutTimeHasTheSecurityPagesTenMinutes() {
        // Removing the stored time-out leaves the page to its default, which it shows as 10
        // minutes.
        xm.AppSession.instance.applicationPrefs.edit().remove(xf.AccountDataHolder.CLIENT_TIMEOUT_KEY).commit()
        openFromMenu("Security")
        val shown = "You are logged out after 10 minutes without activity"
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains(shown) })
        touch(R.id.security_settings_logout_time_subtitle)
        // After a fresh touch, the job run with a 10-minute time-out leaves both the page and the
        // session as they are.
        runPendingJob()
        host.settle(1_000)
        assertTrue("the session goes on: " + host.visibleTexts(),
            host.visibleTexts().contains(shown) && com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn)
    }

    @Test
    fun theLogOutTimePickedOnSecurityEndsTheSessionAMinuteAfterTheLastTouch() {
        openFromMenu("Security")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("1 minute") })
        host.tapText("1 minute")
        val picked = "You are logged out after 1 minute without activity"
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains(picked) })
        // The last touch is put a minute back and then a fresh touch is made, so the job finds a
        // recent interaction and keeps the session.
        aMinutePassesWithoutATouch()
        touch(R.id.security_settings_logout_time_subtitle)
        runPendingJob()
        host.settle(1_000)
        assertTrue("a touch within the minute keeps the session: " + host.visibleTexts(),
            host.visibleTexts().contains(picked) && com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn)
        // With no touch after the time is put back, the job ends the session and the log-in page
        // with its password field shows.
        aMinutePassesWithoutATouch()
        runPendingJob()
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.current!!.findViewById<View>(R.id.pwd) != null && host.visibleTexts().contains("Log in") && !host.visibleTexts().contains(picked)
        })
        assertFalse("the session is ended", com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn)
    }

    @Test
    fun anAccountNotEligibleForBankTransfersIsToldSoAndTakenBackHome() {
        // With achEligible false, the linked accounts row leads to the unavailable notice, and its
        // OK returns home. The finally block turns eligibility back on.
        backend.app.customer.achEligible = false
        try {
            openFromMenu("Linked cards and accounts")
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Bank transfer unavailable") })
            host.tapText("OK")
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("$1,250.75 available") })
        } finally {
            backend.app.customer.achEligible = true
        }
    }

    @Test
    fun linkedCardsAndAccountsListTheCustomersCardAndBankAndRemoveTheCard() {
        val cards = backend.app.customer.externalCards
        // The card is kept so the finally block can put it back at index 0 if the removal went
        // through.
        val card = cards[0]
        try {
            openFromMenu("Linked cards and accounts")
            assertTrue(host.visibleTexts().toString(), host.runUntil {
                // The summary counts the customer's starting list: one bank account and one debit
                // card.
                host.visibleTexts().containsAll(listOf("You have 1 linked bank account and 1 linked debit card",
                    "Tartan Bank, N.A.", "Visa ••••5556", "First Platypus Bank", "checking ••••0000"))
            })
            host.tapText("Remove")
            assertTrue(host.runUntil { host.visibleTexts().contains("Remove debit card") })
            host.tapText("Remove debit card")
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Your debit card was removed") })
            // The server's list is empty after the removal, since the card was the only one.
            assertTrue(cards.isEmpty())
        } finally {
            if (!cards.contains(card)) cards.add(0, card)
        }
    }

    @Test
    fun documentCenterListsTheCheckingAccountsStatementsAndLegalDocuments() {
        openFromMenu("Document center")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Checking account statements", "CHECKING ACCOUNT LEGAL DOCUMENTS",
                "Deposit account agreement", "Dispute form"))
        })
    }

    @Test
    fun documentCenterOpensAMonthsCheckingAccountStatement() {
        openFromMenu("Document center")
        assertTrue(host.runUntil { host.visibleTexts().contains("Checking account statements") })
        host.tapText("Checking account statements")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("November 2026") })
        host.tapText("November 2026")
        // The viewer: the statement's page drawn from the PDF the stand-in made of the month's transactions.
        val drawn = host.runUntil(30_000) {
            // Drawing may be slow, so the wait lasts up to 30 000 ms. On failure, the message adds
            // the cache directory's file names to show whether the PDF was written at all.
            host.current!!.findViewById<android.widget.ImageView>(R.id.statement_pdf_view)?.drawable != null
        }
        assertTrue(host.visibleTexts().toString() + host.current!!.cacheDir.list()!!.toList(), drawn)
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(listOf("Open in browser", "Close")))
        // Reading the bytes as ISO-8859-1 maps each byte to one char, so plain text in the PDF's
        // content can be searched.
        val pdf = String(java.io.File(host.current!!.cacheDir, "Bank-Statement-November-2026.pdf").readBytes(), Charsets.ISO_8859_1)
        // Both lines are searched exactly as written in the file, including the two spaces before
        // 732.43.
        assertTrue(pdf.contains("Transfer from savings  732.43") && pdf.contains("Closing balance: 1017.43"))
        // Back on the list, made anew for the list's view again: its binding lives with that view.
        StartSteps.back(host)
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("November 2026") })
        // The binding is found on the parent of the recycler view. Its lifecycle owner must be at
        // least STARTED, the state in which LiveData bound to the list is observed again.
        val list = host.current!!.findViewById<View>(R.id.statements_recycler_view)!!.parent as View
        val owner = androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list)!!.lifecycleOwner!!
        assertTrue(owner.lifecycle.currentState.toString(), owner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED))
    }

    @Test
    fun statementsTheServerCannotGiveShowItsReason() {
        // With documentCenter failing, the statements page shows its reason instead of a list. The
        // finally block clears the failure.
        backend.documentCenter.failing = true
        try {
            openFromMenu("Document center")
            assertTrue(host.runUntil { host.visibleTexts().contains("Checking account statements") })
            host.tapText("Checking account statements")
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Statements are not available") })
        } finally {
            backend.documentCenter.failing = false
        }
    }

    @Test
    fun personalInfoVerifiesTheMobileNumberWithTheCodeSentToIt() {
        val customer = backend.app.customer
        try {
            // mobileVerified false makes the page show Not verified beside the masked number.
            // lastCodeSent is cleared so only the code sent now is read.
            synchronized(customer) { customer.mobileVerified = false }
            backend.app.lastCodeSent = null
            openFromMenu("Personal info")
            assertTrue(host.visibleTexts().toString(), host.runUntil {
                host.visibleTexts().containsAll(listOf("(***) ***-0123", "Not verified", "demo@example.com", "Verified"))
            })
            host.tapText("Verify your mobile number")
            StartSteps.waitForCodeSent(host)
            val box = host.current!!.findViewById<com.aldania.baseuilib.basecomponent.VerificationCodeInputBox>(R.id.verify_code_edit_text)!!
            // The code is set straight into the input box from what the server last sent.
            box.code = backend.app.lastCodeSent
            host.settle()
            host.current!!.findViewById<View>(R.id.verify_btn)!!.performClick()
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Your mobile number is verified") })
            // The server's record shows the number verified before Done returns to the menu.
            assertTrue(synchronized(customer) { customer.mobileVerified })
            host.tapText("Done")
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Personal info") && host.visibleTexts().contains("Security") })
        } finally {
            synchronized(customer) { customer.mobileVerified = true }
        }
    }

    @Test
    fun backOnAMenuPageShowsTheMenuAgain() {
        openFromMenu("Personal info")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("demo@example.com") })
        // Back from Personal info shows the menu's rows again, and the page's e-mail address is no
        // longer on screen.
        StartSteps.back(host)
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Personal info", "Security", "Manage cards")) && !host.visibleTexts().contains("demo@example.com")
        })
    }

    companion object {
        private lateinit var backend: AllEndpoints
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // backend is kept as a field so tests can reach its parts directly (app,
            // notifications, documentCenter) and change what the server answers.
            backend = AllEndpoints()
            server = BackendServer.start(backend)
            System.setProperty(GDApplication.GATEWAY_URL, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.stop()
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}
