/*
 * Tests how the credit score view picks its state and how it shows a score. The state rule reads
 * the shared AccountDataHolder, so each test's account details are cleared afterwards and do not
 * reach the next test. The companion's productType is set before a state is asked for.
 */
package com.aldania.baseuilib.extension.creditscoreview

import android.app.Activity
import android.view.View
import com.aldania.networkcorelib.connections.account.data.AccountDetailsResponse
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import theme.ThemeManager
import xf.AccountDataHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VantageScoreViewV2Test {
    /**
     * Builds account details holding one terms acceptance dated the given number of days before
     * now, formatted as UTC ISO text. The extra hour keeps the age clearly past the day count, so
     * 40 gives 40 days and one hour ago.
     */
    private fun acceptedDaysAgo(days: Int): AccountDetailsResponse {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val date = format.format(Date(System.currentTimeMillis() - days * 86_400_000L - 3_600_000L))
        return AccountDetailsResponse(termsacceptances = listOf(AccountDetailsResponse.TermsAcceptances("EqCSACbl", date, true)))
    }

    @After
    fun clear() {
        AccountDataHolder.accountDetailsResponse = null
    }

    @Test
    fun withoutAScoreItIsZeroOnlyOnceTheTermsAreOlderThan30Days() {
        VantageScoreViewV2.productType = "cbl"
        // With no account details at all, a null score is "score_not_available".
        assertEquals("score_not_available", VantageScoreViewV2.getScoreState(null))
        AccountDataHolder.accountDetailsResponse = acceptedDaysAgo(10)
        assertEquals("score_not_available", VantageScoreViewV2.getScoreState(null))
        AccountDataHolder.accountDetailsResponse = acceptedDaysAgo(40)
        // Terms accepted 10 days ago still give "score_not_available", while 40 days ago turns a
        // null score into "score_zero". The switch therefore lies between those ages.
        assertEquals("score_zero", VantageScoreViewV2.getScoreState(null))
    }

    @Test
    fun aPositiveScoreIsShownWithItsUpdateDate() {
        ThemeManager.setThemes(ThemeManager.parseThemes("""{"themes":[{"id":"t","global":{"colors":{"black":"#101010"}}}]}"""))
        ThemeManager.selectTheme("t")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = VantageScoreViewV2(activity, null)
        activity.setContentView(view)
        val response = Gson().fromJson(
            """{"creditScores":[{"score":712,"creditrating":"Good","updatedDate":"2024-03-05T10:00:00Z"}]}""",
            CreditScoreResponse::class.java
        )
        // Once the data is set and the looper has run, a positive score gives "score_normal",
        // hides the message layout and shows the formatted update date.
        view.setData(response)
        ShadowLooper.idleMainLooper()
        assertEquals("score_normal", view.currentState)
        assertEquals(View.GONE, view.binding.layoutMessage.visibility)
        assertEquals("Updated Mar 5, 2024", view.binding.tvUpdateDate.text.toString())
    }
}
