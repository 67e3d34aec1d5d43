package com.renmenia.scc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.aldania.core.StartSteps
import com.renmenia.commonapi.domain.usecase.TransactionsSchema
import com.renmenia.commonui.components.buttons.BorderlessButton
import com.renmenia.commonui.components.buttons.SlideButton
import com.renmenia.commonui.components.AmountFormEditText
import com.renmenia.commonui.components.editText.GDAmountInputField
import com.renmenia.greendotmobilesdk.R
import com.renmenia.creditscore.presentation.CreditScoreActivity
import com.renmenia.creditscore.presentation.detail.CreditScoreDetailFragment
import com.renmenia.commonui.components.score.ScoreView
import com.renmenia.core.config.AppConfig
import com.renmenia.scc.presentation.SCCActivity
import com.renmenia.scc.presentation.apply.SCCInterestFragment
import com.renmenia.scc.presentation.apply.SCCLandingFragment
import com.renmenia.scc.presentation.apply.atp.ATPFragment
import com.renmenia.scc.presentation.tiles.SCCPromoTileFragment
import com.renmenia.scc.presentation.autopay.AboutAutoPayFragment
import com.renmenia.scc.presentation.hub.SCCHubFragment
import com.renmenia.scc.presentation.hub.SccDisputeSheetDialog
import com.renmenia.scc.presentation.autopay.SCCAutoPayFragment
import com.renmenia.scc.presentation.autopay.ScheduleCalenderDialogFragment
import com.renmenia.scc.presentation.creditlimit.SetCreditLimitFragment
import com.renmenia.scc.presentation.payment.SCCPaymentFragment
import com.renmenia.scc.presentation.scra.SCRABenefitsFragment
import com.renmenia.scc.presentation.tiles.SCCActiveTileFragment
import com.renmenia.scc.presentation.transactiondetails.TransactionDetailsFragment
import com.renmenia.settings.presentation.SettingsActivity
import com.renmenia.documentcenter.presentation.DocCenterActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal

/**
 * The secured credit card from the SDK's home after its log-in: the dashboard's secured card tile (the stand-in's
 * customer holds a $500 card with $124.75 owed, SccEndpoints) shows what is owed and opens the card's hub (balance,
 * available credit, credit limit); the hub's "Make payment" opens the payment page, whose payment from the checking
 * account comes off what is owed; the hub's statement line opens auto-pay, set up for a day of the month. The rules:
 * more than is owed can't be paid, and a payment the server refuses shows its error.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class SecuredCardTest {

    private val customer get() = sdk.app.customer
    private val checking get() = customer.account()
    private val card get() = customer.account("scc-0001")!!
    private var checkingBalance = BigDecimal.ZERO
    private var cardBalance = BigDecimal.ZERO
    private var transactions = 0
    private var cardTransactions = 0
    /** The card account taken away for a test of a customer without a card. */
    private var heldCard: backend.Customer.Account? = null

    @After
    fun tearDown() {
        sdk.finish()
        synchronized(customer) {
            heldCard?.let { held ->
                customer.accounts.removeIf { it.productCode == "SCC" }
                customer.accounts.add(held)
                heldCard = null
            }
            while (checking.transactions.size > transactions) checking.transactions.removeAt(0)
            while (card.transactions.size > cardTransactions) card.transactions.removeAt(0)
            checking.balance = checkingBalance
            card.balance = cardBalance
            card.creditLimit = BigDecimal("500.00")
            card.paidSinceStatement = BigDecimal.ZERO
            card.lastPaymentDate = null
            checking.status = "normal"
            card.autoPay = null
            customer.accounts.forEach { it.acceptedTerms.remove("EqCSA") }
            card.scraStatus = null
            card.scraOrders = null
            card.cards.forEach { it.locked = false }
        }
    }

    private fun shows(text: String) = sdk.texts().contains(text)

    /** An amount shown, whatever its currency sign and padding. */
    private fun showsAmount(amount: String) = sdk.texts().any { it.trim().removePrefix("$") == amount }

    private fun fragments(): List<Fragment> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((sdk.host.current as FragmentActivity).supportFragmentManager)
    }

    /** Logs in and waits for the dashboard's secured card tile with what is owed. */
    private fun showTile(): SCCActiveTileFragment {
        checkingBalance = checking.balance
        cardBalance = card.balance
        transactions = checking.transactions.size
        cardTransactions = card.transactions.size
        sdk.logIn()
        sdk.waitFor { fragments().filterIsInstance<SCCActiveTileFragment>().any { it.binding.tvBalanceFigure.text.toString().endsWith("124.75") } }
        return fragments().filterIsInstance<SCCActiveTileFragment>().single()
    }

    /** The tile's card tapped: the hub with the card's figures. */
    private fun openHub() {
        showTile().binding.cardTile.performClick()
        sdk.waitFor { sdk.host.current is SCCActivity && showsAmount("124.75") && showsAmount("375.25") }
    }

    private fun openPayment() {
        openHub()
        sdk.waitFor { shows(sdk.string(R.string.make_payment)) }
        sdk.clickText(sdk.string(R.string.make_payment))
        sdk.waitFor { fragments().any { it is SCCPaymentFragment } && sdk.shown<GDAmountInputField>().isNotEmpty() }
    }

    private fun enter(amount: String) {
        sdk.shown<GDAmountInputField>().first().setText(amount)
        sdk.settle()
    }

    private fun payButton() = fragments().filterIsInstance<SCCPaymentFragment>().single().mBinding.cancelButton

    @Test
    fun theTileOpensTheHubWithTheCardsBalance() {
        openHub()
        assertEquals(listOf(true, true, true), listOf("124.75", "375.25", "500").map { showsAmount(it) })
        // The statement's due date, and the card's transactions, not the checking account's.
        val due = card.paymentDueDate!!.format(java.time.format.DateTimeFormatter.ofPattern("MMM d, yyyy", java.util.Locale.US))
        sdk.waitFor { shows("Bookstore") && sdk.texts().any { it.endsWith(", by $due") } }
        assertFalse(shows("Payroll"))
        assertTrue(shows("December 9, 2026"))
    }

    @Test
    fun aTransactionOnTheTileOpensItsDetails() {
        // A new run of the app: the SDK's in-memory transaction cache (kept for the process) starts empty.
        TransactionsSchema.clear()
        val tile = showTile()
        sdk.settle()
        tile.binding.ivToggleArrow.performClick()
        sdk.waitFor { shows("Bookstore") }
        sdk.clickText("Bookstore")
        sdk.waitFor { fragments().any { it is TransactionDetailsFragment } && shows(sdk.string(R.string.transaction_details_status_label)) }
        assertEquals(listOf(true, true), listOf(shows("Bookstore"), showsAmount("84.50")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPaymentFromCheckingComesOffWhatIsOwed() {
        openPayment()
        enter("50")
        sdk.waitFor { payButton().isEnabled }
        payButton().performClick()
        sdk.waitFor { sdk.shown<SlideButton>().isNotEmpty() }
        // The confirmation drawn, as the phone draws it; then its button slid from the left end to the right end.
        val window = sdk.shown<SlideButton>().first().rootView
        window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
        StartSteps.slide(sdk.host, sdk.string(R.string.payment_button_now))

        sdk.waitFor { card.owed().compareTo(BigDecimal("74.75")) == 0 && showsAmount("74.75") }
        assertEquals(0, checkingBalance.subtract(BigDecimal("50")).compareTo(checking.balance))
        assertEquals("Secured card payment", checking.transactions[0].name)
    }

    @Test
    fun aPaymentTheServerRefusesShowsItsError() {
        openPayment()
        enter("50")
        sdk.waitFor { payButton().isEnabled }
        payButton().performClick()
        sdk.waitFor { sdk.shown<SlideButton>().isNotEmpty() }
        // The checking account is locked meanwhile: the server refuses the payment.
        synchronized(customer) { checking.status = "locked" }
        val slide = sdk.shown<SlideButton>().first()
        val listener = SlideButton::class.java.getDeclaredField("confirmListener").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (listener.get(slide) as () -> Unit).invoke()

        sdk.waitFor { shows(sdk.string(R.string.payment_error_title)) }
        assertEquals(0, card.owed().compareTo(BigDecimal("124.75")))
        assertEquals(0, checkingBalance.compareTo(checking.balance))
    }

    @Test
    fun autoPayIsSetUpFromTheHub() {
        openHub()
        // The statement line of the hub's head.
        fragments().filterIsInstance<SCCHubFragment>().single().headBinding.titleText.performClick()
        sdk.waitFor { fragments().any { it is AboutAutoPayFragment } }
        sdk.clickText(sdk.string(R.string.scc_set_up_auto_pay))
        sdk.waitFor { fragments().any { it is SCCAutoPayFragment } && shows(sdk.string(R.string.auto_pay_statement_balance)) }
        // The pay day: the 15th, picked on the schedule's calendar and confirmed (the schedule row is the binding's
        // summaryLayout, the layout's buttonContainer).
        sdk.host.current!!.findViewById<View>(R.id.buttonContainer).performClick()
        sdk.waitFor { fragments().any { it is ScheduleCalenderDialogFragment } && shows("15") }
        sdk.clickText("15")
        fragments().filterIsInstance<ScheduleCalenderDialogFragment>().single().binding.previousButton.performClick()
        sdk.waitFor { shows("15th " + sdk.string(R.string.auto_pay_day_suffix)) }
        sdk.clickText(sdk.string(R.string.scc_set_up_auto_pay))

        sdk.waitFor { shows(sdk.string(R.string.auto_pay_saved_title)) }
        val rule = card.autoPay!!
        assertEquals(listOf(15, "statementBalance", checking.id), listOf(rule.payDay, rule.amountOption, rule.sourceAccount))
    }

    @Test
    fun theHubsStatementLineOpensTheAutoPayRuleToEdit() {
        // Auto-pay is on: the 20th, the minimum payment, from checking.
        synchronized(customer) {
            card.autoPay = backend.Customer.SccAutoPay(9001, 20, "minimumPayment", BigDecimal.ZERO, checking.id, "dda", java.time.LocalDate.now())
        }
        openHub()
        val hub = fragments().filterIsInstance<SCCHubFragment>().single()
        // The statement line names the rule's day.
        sdk.waitFor { sdk.texts().any { it.contains(" on the 20") } }
        hub.headBinding.titleText.performClick()
        sdk.waitFor { fragments().any { it is SCCAutoPayFragment } && shows(sdk.string(R.string.scc_update_auto_pay)) }
        // The rule's pay day, once the form has taken it.
        sdk.waitFor { shows("20th " + sdk.string(R.string.auto_pay_day_suffix)) }
    }

    @Test
    fun theAutoPayRuleToEditShowsItsOtherAmount() {
        // Auto-pay is on: the 20th, $30 (another amount), from checking.
        synchronized(customer) {
            card.autoPay = backend.Customer.SccAutoPay(9001, 20, "otherAmount", BigDecimal("30.00"), checking.id, "dda", java.time.LocalDate.now())
        }
        openHub()
        sdk.waitFor { sdk.texts().any { it.contains(" on the 20") } }
        fragments().filterIsInstance<SCCHubFragment>().single().headBinding.titleText.performClick()
        sdk.waitFor { fragments().any { it is SCCAutoPayFragment } && shows("20th " + sdk.string(R.string.auto_pay_day_suffix)) }
        // The rule's amount, not the statement balance.
        sdk.waitFor { showsAmount("30.00") }
        assertFalse(shows(sdk.string(R.string.auto_pay_statement_balance)))
    }

    @Test
    fun theHubsSettingsLinkOpensTheSettings() {
        openHub()
        sdk.clickText(sdk.string(R.string.settingsLabel))
        // The settings home: the customer's alerts.
        sdk.waitFor { sdk.host.current is SettingsActivity && shows("Balance below \$25") }
    }

    @Test
    fun theHubsLockAsksThenLocksTheCard() {
        openHub()
        val hub = fragments().filterIsInstance<SCCHubFragment>().single()
        sdk.waitFor { hub.binding.toggleSwitch.isShown }
        hub.binding.toggleSwitch.performClick()
        sdk.waitFor { shows(sdk.string(R.string.are_you_sure)) }
        sdk.clickText(sdk.string(R.string.yes_lock_it))
        // The card locked on the server, and the row reads it.
        sdk.waitFor { card.cards.single().locked && shows(sdk.string(R.string.your_account_is_locked)) }
        assertEquals(true, hub.binding.toggleSwitch.isChecked)
    }

    @Test
    fun theHubsMoreShowsTheDisputeSheetAndOpensTheStatements() {
        openHub()
        // The card account's features are in (its credit score shows): its eStatements is read from them.
        val hub = fragments().filterIsInstance<SCCHubFragment>().single()
        sdk.waitFor { hub.headBinding.vantageScoreView.isShown }
        sdk.clickText(sdk.string(R.string.gd_sdk_scc_hub_more))
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_scc_more_dispute)) }
        sdk.clickText(sdk.string(R.string.gd_sdk_scc_more_dispute))
        sdk.waitFor { shows(sdk.string(R.string.disputeMessage, AppConfig.baseUrl)) }
        assertEquals(true, sdk.host.current is SCCActivity)
        // The sheet's button closes it.
        val sheet = fragments().filterIsInstance<SccDisputeSheetDialog>().single()
        sdk.views(sheet.requireView()).filterIsInstance<BorderlessButton>().single().performClick()
        sdk.waitFor { fragments().none { it is SccDisputeSheetDialog } && !shows(sdk.string(R.string.disputeMessage, AppConfig.baseUrl)) }

        sdk.clickText(sdk.string(R.string.gd_sdk_scc_hub_more))
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_scc_more_estatements)) }
        sdk.clickText(sdk.string(R.string.gd_sdk_scc_more_estatements))
        sdk.waitFor { sdk.host.current is DocCenterActivity && shows(sdk.string(R.string.securedCardStatements)) }

        // A turn rebuilds a shown sheet through the fragment factory, from its class name alone.
        val rebuilt = androidx.fragment.app.FragmentFactory().instantiate(sdk.host.current!!.classLoader, "com.renmenia.scc.presentation.hub.SCCMoreDialog")
        assertTrue(rebuilt is androidx.fragment.app.DialogFragment)
    }

    @Test
    fun theHubsMoreAddsTheCardToGooglePay() {
        card.cards.forEach { it.pin = "2580" }
        try {
            openHub()
            // The card account's features are in once its credit score shows; the hub opened again offers the wallet.
            sdk.waitFor { fragments().filterIsInstance<SCCHubFragment>().single().headBinding.vantageScoreView.isShown }
            sdk.host.current!!.finish()
            sdk.waitFor { sdk.host.current !is SCCActivity }
            fragments().filterIsInstance<SCCActiveTileFragment>().single().binding.cardTile.performClick()
            sdk.waitFor { sdk.host.current is SCCActivity && showsAmount("124.75") }
            // The wallet's answer comes before the sheet is asked for.
            sdk.settle()
            sdk.clickText(sdk.string(R.string.gd_sdk_scc_hub_more))
            sdk.waitFor { shows(sdk.string(R.string.gd_sdk_scc_more_ewallet)) }
            sdk.clickText(sdk.string(R.string.gd_sdk_scc_more_ewallet))
            sdk.waitFor { card.cards.any { it.walletTokens.isNotEmpty() } }
        } finally {
            card.cards.forEach { it.pin = null; it.walletTokens.clear() }
        }
    }

    @Test
    fun theMenusSecuredCardRowOpensTheHub() {
        showTile()
        sdk.openMenu(R.string.gd_sdk_menu_secured_credit_card, "7788")
        sdk.waitFor { sdk.host.current is SCCActivity && fragments().any { it is SCCHubFragment } && showsAmount("375.25") }
    }

    @Test
    fun theHubsCreditScoreOpensItsAgreement() {
        openHub()
        val hub = fragments().filterIsInstance<SCCHubFragment>().single()
        sdk.waitFor { hub.headBinding.vantageScoreView.isShown }
        hub.headBinding.vantageScoreView.performClick()
        sdk.waitFor { sdk.host.current is CreditScoreActivity && shows(sdk.string(R.string.gd_sdk_credit_score_agree)) }
        sdk.clickText(sdk.string(R.string.gd_sdk_credit_score_agree))
        sdk.waitFor { customer.accounts.any { it.acceptedTerms.contains("EqCSA") } }
        // Back on the hub, the card shows the score without its sign-up line.
        sdk.waitFor { sdk.host.current is SCCActivity && sdk.texts().any { it.startsWith(sdk.string(R.string.credit_score_updated_on, "")) } }
        assertFalse(shows(sdk.string(R.string.credit_score_not_enrolled)))
    }

    /** A customer enrolled in the credit score (EqCSA accepted, as the agreement records it): the hub's loaded score view opens the score's page. */
    private fun openScorePage(): CreditScoreDetailFragment {
        synchronized(customer) { checking.acceptedTerms.add("EqCSA") }
        openHub()
        val hub = fragments().filterIsInstance<SCCHubFragment>().single()
        sdk.waitFor { sdk.texts().any { it.startsWith(sdk.string(R.string.credit_score_updated_on, "")) } }
        hub.headBinding.vantageScoreView.performClick()
        sdk.waitFor { sdk.host.current is CreditScoreActivity && shows("December") }
        return fragments().filterIsInstance<CreditScoreDetailFragment>().single()
    }

    /** The score the page's score view draws. */
    private fun drawnScore(page: CreditScoreDetailFragment) =
        ScoreView::class.java.getDeclaredField("score").apply { isAccessible = true }.get(page.binding.vantageScoreView)

    @Test
    fun theHubsScoreOpensItsPageWithTheMonthsHistory() {
        val page = openScorePage()
        // The newest month's score over the chart of the stand-in's three months; a tap on the chart's November shows it.
        assertEquals(listOf(672, 3), listOf(drawnScore(page), page.binding.chart.data.dataSets[0].entryCount))
        val chart = page.binding.chart
        val time = android.os.SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, chart.width * 0.75f, chart.height / 2f, 0))
        sdk.waitFor { shows("November") }
        assertEquals(655, drawnScore(page))
    }

    @Test
    fun aScoreAYearOlderLeavesItsMonthToTheNewest() {
        val old = backend.Customer.CreditScore("2025-12-01", 610, "Poor")
        customer.creditScores.add(old)
        try {
            val page = openScorePage()
            val points = page.binding.chart.data.dataSets[0]
            assertEquals(listOf(672, 672f), listOf(drawnScore(page), points.getEntryForIndex(points.entryCount - 1).y))
        } finally {
            customer.creditScores.remove(old)
        }
    }

    @Test
    fun optingOutOnTheScorePageEndsTheAgreement() {
        openScorePage()
        sdk.clickDescription(sdk.string(R.string.gd_sdk_commonui_more))
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_credit_score_opt_out_title)) }
        sdk.clickText(sdk.string(R.string.gd_sdk_credit_score_opt_out_title))
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_credit_score_opt_out_confirm)) }
        sdk.clickText(sdk.string(R.string.gd_sdk_credit_score_opt_out_confirm))
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_credit_score_opt_out_success)) }
        assertFalse(customer.accounts.any { it.acceptedTerms.contains("EqCSA") })
        // "Done" leaves the page for the hub.
        sdk.clickText(sdk.string(R.string.gd_sdk_commonui_done))
        sdk.waitFor { sdk.host.current is SCCActivity }
    }

    @Test
    fun backOnThePaymentPageReturnsToTheHub() {
        openPayment()
        (sdk.host.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        sdk.waitFor { fragments().any { it is SCCHubFragment } && fragments().none { it is SCCPaymentFragment } }
        assertEquals(true, sdk.host.current is SCCActivity)
    }

    @Test
    fun moreThanIsOwedCannotBePaid() {
        openPayment()
        enter("200")
        sdk.settle()
        assertFalse(payButton().isEnabled)
    }

    /** The card's security deposit not funded yet: the tile's "Set limit" opens the set-limit page. */
    private fun openSetLimit(): SetCreditLimitFragment {
        checkingBalance = checking.balance
        cardBalance = card.balance
        transactions = checking.transactions.size
        cardTransactions = card.transactions.size
        synchronized(customer) {
            card.creditLimit = BigDecimal.ZERO
            card.balance = BigDecimal.ZERO
        }
        sdk.logIn()
        val setLimit = sdk.string(R.string.set_limit)
        sdk.waitFor { fragments().filterIsInstance<SCCActiveTileFragment>().any { it.binding.tvSetLimit.isShown && it.binding.tvSetLimit.text == setLimit } }
        sdk.clickText(setLimit)
        sdk.waitFor { sdk.host.current is SCCActivity && sdk.shown<AmountFormEditText>().isNotEmpty() }
        val page = fragments().filterIsInstance<SetCreditLimitFragment>().single()
        // The checking account's funds loaded: the highest limit.
        sdk.waitFor { page.limitComponent.limitLiveData.value != null }
        return page
    }

    private fun enterLimit(amount: String) {
        sdk.shown<AmountFormEditText>().first().originEditText.setText(amount)
        sdk.settle()
    }

    @Test
    fun theTileSetsTheLimitOfAnUnfundedCard() {
        val page = openSetLimit()
        enterLimit("200")
        sdk.waitFor { page.mBinding.cancelButton.isEnabled }
        page.mBinding.cancelButton.performClick()
        sdk.waitFor { sdk.shown<SlideButton>().isNotEmpty() }
        val slide = sdk.shown<SlideButton>().first()
        val listener = SlideButton::class.java.getDeclaredField("confirmListener").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (listener.get(slide) as () -> Unit).invoke()

        sdk.waitFor { card.creditLimit.compareTo(BigDecimal("200")) == 0 }
        assertEquals(0, checkingBalance.subtract(BigDecimal("200")).compareTo(checking.balance))
        assertEquals("Secured card security deposit", checking.transactions[0].name)
    }

    @Test
    fun theSetLimitPageShowsTheRangeOfTheDeposit() {
        openSetLimit()
        // The stand-in's range: the least deposit ($200) up to what checking holds ($1,250.75).
        sdk.waitFor { shows("Enter an amount from $200 to $1,250.75") }
    }

    @Test
    fun aLimitPastTheFundsIsRefused() {
        val page = openSetLimit()
        enterLimit(checkingBalance.add(BigDecimal("100")).toPlainString())
        // The amount is held at what the checking account holds, and the page flags it.
        assertEquals(0, checkingBalance.compareTo(BigDecimal(page.limitComponent.amountText.value!!)))
        assertEquals(true, page.limitComponent.error.value)
        assertFalse(page.mBinding.cancelButton.isEnabled)
    }

    /** The hub's More, its military benefits row: the SCRA page, its dates typed (MM/DD/YYYY). */
    private fun openScra(start: String, release: String): SCRABenefitsFragment {
        openHub()
        // The card account's features are in (its credit score shows): More reads SCRA_Benefits from them as it opens.
        val hub = fragments().filterIsInstance<SCCHubFragment>().single()
        sdk.waitFor { hub.headBinding.vantageScoreView.isShown }
        sdk.clickText(sdk.string(R.string.gd_sdk_scc_hub_more))
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_scc_more_military_benefits)) }
        sdk.clickText(sdk.string(R.string.gd_sdk_scc_more_military_benefits))
        sdk.waitFor { fragments().any { it is SCRABenefitsFragment } && shows(sdk.string(R.string.gd_sdk_scc_scra_submit)) }
        val page = fragments().filterIsInstance<SCRABenefitsFragment>().single()
        page.binding.endDate.editText.setText(start)
        page.binding.startDate.editText.setText(release)
        sdk.settle()
        return page
    }

    /** The orders picked in the phone's document picker (the person allowed the app its files). */
    private fun pickOrders(name: String, content: String) {
        val app = sdk.host.current!!.application
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        sdk.clickText(sdk.string(R.string.chooseFileTitle))
        val picker = sdk.host.sentOutside.last { it.action == Intent.ACTION_GET_CONTENT }
        val file = java.io.File(app.cacheDir, name).apply { writeText(content) }
        val uri = FileProvider.getUriForFile(app, "com.aldania.go2bank.fileprovider", file)
        // Its content as the picker's provider streams it (Robolectric's file descriptors need java.io opened).
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        shadowOf(sdk.host.current).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        sdk.waitFor { shows(name) }
    }

    @Test
    fun militaryBenefitsSendTheOrdersFromTheHub() {
        val page = openScra("01/15/2026", "")
        assertFalse(page.binding.cancelButton.isEnabled)
        // A file's own trailing zero bytes are part of it and are sent.
        pickOrders("orders.pdf", "%PDF-1.4 orders\u0000\u0000")
        sdk.clickText(sdk.string(R.string.gd_sdk_scc_scra_submit))

        sdk.waitFor { shows(sdk.string(R.string.scra_upload_success_title)) }
        assertEquals(listOf("Processing", "%PDF-1.4 orders\u0000\u0000", "2026-01-15"),
            listOf(card.scraStatus, String(card.scraOrders!!), card.scraStartDate.toString()))
    }

    @Test
    fun militaryBenefitsRefuseAnEarlierReleaseDateAndAFileThatIsNoPdf() {
        val page = openScra("01/15/2026", "01/14/2026")
        pickOrders("orders.pdf", "not a pdf")
        // A release date before the start is flagged and can't be sent.
        assertEquals(listOf(true, false), listOf(shows(sdk.string(R.string.releaseDateErrorHint)), page.binding.cancelButton.isEnabled))
        page.binding.startDate.editText.setText("01/15/2027")
        sdk.settle()
        sdk.clickText(sdk.string(R.string.gd_sdk_scc_scra_submit))

        sdk.waitFor { shows(sdk.string(R.string.scc_scra_upload_failed)) }
        assertEquals(null, card.scraStatus)
    }

    /**
     * A customer without a card: the dashboard's promo tile "Apply now" opens the landing page, whose "Continue" opens
     * the application; the income and expenses typed, the agreements ticked, "Apply" opens the rates and fees page.
     */
    private fun openRates(income: String, expenses: String): SCCInterestFragment {
        checkingBalance = checking.balance
        cardBalance = card.balance
        transactions = checking.transactions.size
        cardTransactions = card.transactions.size
        synchronized(customer) { heldCard = card.also { customer.accounts.remove(it) } }
        sdk.logIn()
        val applyNow = sdk.string(R.string.scc_apply_now)
        sdk.waitFor { fragments().filterIsInstance<SCCPromoTileFragment>().any { it.binding.closeButton.isShown && it.binding.closeButton.text == applyNow } }
        sdk.clickButton(applyNow)
        sdk.waitFor { sdk.host.current is SCCActivity && fragments().any { it is SCCLandingFragment } }
        fragments().filterIsInstance<SCCLandingFragment>().single().mAboutCardBinding.closeButton.performClick()
        sdk.waitFor { fragments().any { it is ATPFragment } }
        val atp = fragments().filterIsInstance<ATPFragment>().single()
        atp.binding.secondAmountField.originEditText.setText(income)
        atp.binding.firstAmountField.originEditText.setText(expenses)
        val page = sdk.host.current!!
        page.findViewById<CompoundButton>(R.id.checkBox).performClick()
        sdk.settle()
        val apply = page.findViewById<View>(R.id.borderlessButton)
        assertEquals(true, apply.isEnabled)
        apply.performClick()
        sdk.waitFor { fragments().any { it is SCCInterestFragment } }
        val rates = fragments().filterIsInstance<SCCInterestFragment>().single()
        sdk.waitFor { shadowOf(rates.binding.webView).lastLoadedUrl?.endsWith("secured-card-rates-and-fees.html") == true }
        return rates
    }

    @Test
    fun aCustomerWithoutACardAppliesFromThePromoTile() {
        openRates("2000", "800").binding.backButton.performClick()
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_scc_apply_success_title, AppConfig.baseUrl)) }
        // The new card's security deposit is not funded yet: no limit until it is set.
        val applied = customer.accounts.single { it.productCode == "SCC" }
        assertEquals(0, applied.creditLimit.signum())
    }

    @Test
    fun anIncomeThatDoesNotCoverTheExpensesIsRefused() {
        openRates("1000", "1500").binding.backButton.performClick()
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_scc_apply_card_failed_ability_to_pay)) }
        assertEquals(true, customer.accounts.none { it.productCode == "SCC" })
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
