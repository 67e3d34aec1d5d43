/*
 * Drives the Ingo SDK through Robolectric against a backend that each test starts and stops, with
 * a system property pointing the SDK's web API at it. Robolectric only records started activities
 * and results, so each test builds the next activity from the intent the last one recorded and
 * hands results back itself. The await helper advances the main looper and polls until a view,
 * intent, dialog or backend record appears. Every test calls init before begin, except the one
 * that expects begin to be refused.
 */
package com.tordaria.ingosdk.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import backend.AllEndpoints
import backend.BackendServer
import backend.IngoEndpoints
import com.google.gson.Gson
import com.tordaria.ingosdk.android.http.json.model.Fee
import com.tordaria.ingosdk.android.http.json.model.TransactionData
import com.tordaria.ingosdk.android.http.json.response.ProcessingStatusResponse
import com.tordaria.ingosdk.android.http.json.response.TransactionSearchResponse
import com.tordaria.ingosdk.android.listener.CurrencyTextWatcher
import com.tordaria.ingosdk.android.manager.IngoBuildConfigs
import com.tordaria.ingosdk.android.manager.InstanceManager
import com.tordaria.ingosdk.android.manager.JsonDeserializer
import com.tordaria.ingosdk.android.manager.JsonSerializer
import com.tordaria.ingosdk.android.ui.activity.AbstractIngoActivity
import com.tordaria.ingosdk.android.ui.activity.AutomaticCameraActivity
import com.tordaria.ingosdk.android.ui.activity.DepositFundsActivity
import com.tordaria.ingosdk.android.ui.activity.FundsTimingActivity
import com.tordaria.ingosdk.android.ui.activity.HistoryActivity
import com.tordaria.ingosdk.android.ui.activity.KycQuestionActivity
import com.tordaria.ingosdk.android.ui.activity.SdkLandingActivity
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IngoDepositTest {
    private lateinit var backend: BackendServer
    /**
     * JUnit makes a new test instance, and so a new endpoint set, for each test; ingo is the part
     * that issues tokens and records deposits.
     */
    private val endpoints = AllEndpoints()
    private val ingo = endpoints.ingo
    private val gson = Gson()

    @Before
    fun start() {
        backend = BackendServer.start(endpoints)
        // The path ends in "ingo/" under the backend's base URL, and stop() clears the property so
        // it does not outlive this test's server.
        System.setProperty(IngoBuildConfigs.WEB_API_URL_PROPERTY, backend.baseUrl() + "ingo/")
        // The singleton lives for the whole JVM, so it is cleared before every test.
        InstanceManager.getInstance().clear()
    }

    @After
    fun stop() {
        System.clearProperty(IngoBuildConfigs.WEB_API_URL_PROPERTY)
        backend.stop()
    }

    /**
     * Runs up to 400 rounds, each advancing the main looper by 50 ms of virtual time, polling,
     * then sleeping 10 ms of real time for background work. A hit in the first round still comes
     * after 50 ms; with none in 20 s of looper time it fails.
     */
    private fun <T> await(poll: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            poll()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Gson backs both the serializer and the deserializer, the device lambda always returns
     * "device", and the partner is "partner-1"; only the first test asserts the Boolean result.
     */
    private fun init() = IngoSdkManager.initIngoSdk(
        RuntimeEnvironment.getApplication(),
        JsonSerializer { gson.toJson(it) },
        object : JsonDeserializer {
            override fun <T : Any?> deserializeJsonIntoType(json: String, type: Class<T>): T = gson.fromJson(json, type)
        },
        null, { "device" }, null, "partner-1", hashMapOf()
    )

    /**
     * The intent begin records on a plain host is consumed and used to build the landing page
     * through its full setup.
     */
    private fun landing(customerId: String, token: String): SdkLandingActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IngoSdkManager.getInstance().begin(host, customerId, token)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(SdkLandingActivity::class.java, intent).setup().get()
    }

    /**
     * A pictureType of 0 takes the front and any other value the back; the camera is built
     * directly because the deposit page's own start of it is not followed.
     */
    private fun capture(deposit: DepositFundsActivity, pictureType: Int) {
        val camera = Robolectric.buildActivity(AutomaticCameraActivity::class.java,
            Intent(deposit, AutomaticCameraActivity::class.java)
                .putExtra("com.tordaria.ingosdk.android.extraactivity_camera_picture_type", pictureType))
            .setup().get()
        camera.findViewById<View>(ViewIds.shutter).performClick()
        await { camera.findViewById<View>(ViewIds.use).takeIf { it.visibility == View.VISIBLE } }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // The result is handed back with request code pictureType + 1, so 1 for the front and 2
        // for the back.
        deposit.onActivityResult(pictureType + 1, Activity.RESULT_OK, Intent())
        val preview = if (pictureType == 0) deposit.frontPreview else deposit.backPreview
        await { preview.takeIf { !it.inProgress } }
        assertTrue(preview.valid)
    }

    @Test
    fun beginSignsInAndACheckDepositReachesTheBackendWithTheChosenFundsTiming() {
        assertTrue(init())
        val landing = landing("C-1001", ingo.issueToken("C-1001"))
        await { landing.deposit.takeIf { it.visibility == View.VISIBLE } }.performClick()

        val deposit = Robolectric.buildActivity(DepositFundsActivity::class.java,
            await { shadowOf(landing).nextStartedActivity }).setup().get()
        capture(deposit, 0)
        capture(deposit, 1)
        deposit.amount.setText("12345")
        assertEquals("$123.45", deposit.amount.text.toString())
        deposit.next.performClick()

        val timingIntent = await { shadowOf(deposit).nextStartedActivity }
        val timing = Robolectric.buildActivity(FundsTimingActivity::class.java, timingIntent).setup().get()
        // The minutes option shows a $5.00 fee because 4% of 12345 cents is about 494, below the
        // backend's $5 minimum.
        assertEquals(2, timing.options.childCount)
        assertTrue((timing.options.getChildAt(0) as TextView).text.contains("Money in minutes: $5.00 fee"))
        (timing.options.getChildAt(1) as RadioButton).isChecked = true
        timing.submit.performClick()

        // Polls until the deposit is submitted; the size check then shows the backend recorded it
        // just once.
        val recorded = await { ingo.deposits("C-1001").firstOrNull { it.state == "submitted" } }
        assertEquals(12345L, recorded.amount)
        assertEquals(0L, recorded.fee)
        assertEquals(12345L, recorded.loadAmount)
        assertEquals(1, ingo.deposits("C-1001").size)
        val done = await { ShadowDialog.getLatestDialog() }
        assertTrue(done.isShowing)
    }

    @Test
    fun aTokenNotIssuedForTheCustomerIsRefusedAndTheSdkCloses() {
        init()
        // The backend never issued this token for C-1001, so sign-in fails, and the attention
        // dialog is picked out by its message view.
        val landing = landing("C-1001", "forged-token")
        val dialog: Dialog = await {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(ViewIds.attentionMessage) != null }
        }
        val message = dialog.findViewById<TextView>(ViewIds.attentionMessage).text.toString()
        assertEquals("We could not verify your sign-in.", message)
        dialog.findViewById<View>(ViewIds.attentionDismissAction).performClick()
        assertTrue(landing.isFinishing)
        assertTrue(!InstanceManager.getUserSession().isSessionValid)
    }

    @Test
    fun aStatusWithoutKycQuestionsShowsTheErrorAndTheSdkCloses() {
        init()
        val landing = landing("C-1001", ingo.issueToken("C-1001"))
        await { landing.deposit.takeIf { it.visibility == View.VISIBLE } }
        // An empty ProcessingStatusResponse carries no questions, so the page must show an error
        // dialog whose message is the kycErrorTitle string.
        val kyc = Robolectric.buildActivity(KycQuestionActivity::class.java,
            Intent(landing, KycQuestionActivity::class.java)
                .putExtra("com.tordaria.ingosdk.android.extra.processing.status.response.2", ProcessingStatusResponse()))
            .setup()
        val title = kyc.get().getString(StringRes.kycErrorTitle)
        val dialog = ShadowDialog.getShownDialogs().first {
            it.isShowing && it.findViewById<TextView>(ViewIds.attentionMessage)?.text.toString() == title
        }
        dialog.findViewById<View>(ViewIds.attentionDismissAction).performClick()
        assertTrue(kyc.get().isFinishing)
        // Dismissing the error must finish the page with RESULT_CLOSE_ALL.
        assertEquals(AbstractIngoActivity.RESULT_CLOSE_ALL, shadowOf(kyc.get()).resultCode)
        kyc.pause().stop().destroy()
    }

    @Test
    fun historyGivesADepositOfTheSameDayAYearEarlierItsOwnDateHeader() {
        init()
        val landing = landing("C-1001", ingo.issueToken("C-1001"))
        await { landing.history.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val history = Robolectric.buildActivity(HistoryActivity::class.java,
            await { shadowOf(landing).nextStartedActivity }).setup().get()
        // These are two deposits on March 5, a year apart, newest first, and each must get its own
        // header with its year.
        val search = TransactionSearchResponse().apply {
            searchResults = listOf(
                TransactionData().apply { transactionId = "T-2"; state = 4; createdOn = "2026-03-05T12:00:00" },
                TransactionData().apply { transactionId = "T-1"; state = 4; createdOn = "2025-03-05T12:00:00" })
        }
        // items mixes header strings and TransactionData rows, and the map turns rows into their
        // ids to check the order.
        val rows = history.HistoryAdapter(search).items
        assertEquals(listOf("March 5, 2026", "T-2", "March 5, 2025", "T-1"),
            rows.map { if (it is TransactionData) it.transactionId else it })
    }

    @Test
    fun beginIsRefusedBeforeTheSdkIsInitialised() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Because start() cleared InstanceManager and init was never called, begin throws.
        assertThrows(IllegalStateException::class.java) { IngoSdkManager.getInstance().begin(host, "C-1001", "t") }
    }

    @Test
    fun fundsTimingRules() {
        // The backend prices money in minutes at 4% (at least $5) and money in days for free.
        val priced = IngoEndpoints.price(50000)
        // For 50000 cents, MINUTES charges 4%, a fee of 2000 leaving 48000, and DAYS charges 0 and
        // loads all 50000; 50 cents reaches no timing at all.
        assertEquals(listOf(2000L, 48000L), priced["MINUTES"]!!.take(2))
        assertEquals(listOf(0L, 50000L), priced["DAYS"]!!.take(2))
        assertTrue("too small for any timing", IngoEndpoints.price(50).isEmpty())
        // The screen offers only the options the amount reaches.
        val minutes = Fee().apply { fee = 500; netLoadAmount = 300; description = "Money in minutes" }
        val days = Fee().apply { fee = 0; netLoadAmount = 800; description = "Money in 10 days" }
        // Given minutes (fee 500, net 300) and days (fee 0, net 800), an argument of 800 leaves
        // only days and 1000 offers both.
        assertEquals(listOf(days), FundsTimingActivity.offeredOptions(listOf(minutes, days), 800, 1000, 100))
        assertEquals(2, FundsTimingActivity.offeredOptions(listOf(minutes, days), 1000, 1000, 100).size)
        // Typed digits are pennies.
        assertEquals("$0.07", CurrencyTextWatcher.format("7"))
        // Symbols and separators are dropped first, so "$12,345.6" leaves the digits 123456, which
        // as pennies read $1,234.56.
        assertEquals("$1,234.56", CurrencyTextWatcher.format("$12,345.6"))
    }
}
