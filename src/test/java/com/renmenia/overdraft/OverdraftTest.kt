/*
 * Drives the overdraft screens end to end under Robolectric with a paused looper, through one
 * SdkHome kept in the companion, whose backend starts once before the class and stops after it.
 * Each test logs in and reaches OverdraftActivity through openFromTheTile, clicks texts resolved
 * from resources, waits for the next text to show, and then reads the backend account's overdraft
 * fields. The backend and its customer outlive each test, so tearDown closes the SDK and puts back
 * the tier, the enrolment, the agreement and the failing switch. A test that needs an enrolled
 * customer sets that state before opening the tile.
 */
package com.renmenia.overdraft

import androidx.fragment.app.FragmentActivity
import backend.OverdraftEndpoints
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.greendotmobilesdk.R
import com.renmenia.overdraft.presentation.OverdraftActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Overdraft protection from the SDK's home after its log-in: the dashboard's tile opens the intro of
 * the tier the customer may enrol in, its agreement enrols the customer (OverdraftEndpoints) and the
 * landing shows the protection; leaving it from the landing's menu ends the enrolment; an agreement
 * not accepted enrols nobody; a server error on the eligibility shows the page's error.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class OverdraftTest {

    /**
     * A getter, so each read goes through sdk.all again; its failing switch makes the eligibility
     * call fail.
     */
    private val overdraft get() = sdk.all.overdraft
    /**
     * Re-read on every use; tests write its fields to seed state and read them to assert.
     */
    private val account get() = sdk.app.customer.account()

    @After
    fun tearDown() {
        // Only the fields these tests change are reset, so any other account state the screens
        // write carries over to the next test.
        sdk.finish()
        account.overdraftTier = null
        account.overdraftEnrolled = false
        account.acceptedTerms.clear()
        overdraft.failing = false
    }

    private fun openFromTheTile() {
        // A fresh log-in each time, because tearDown finished the SDK.
        sdk.logIn()
        // The tile's title up to its amount (the page formats in the coverage and the partner's name).
        val tile = sdk.host.current!!.getString(R.string.overdraft_tile_title).substringBefore('%')
        // With the looper paused nothing renders until waitFor runs it, so clicking straight away
        // would find no tile. If the title had no '%', substringBefore would keep the whole
        // string.
        sdk.waitFor { sdk.texts().any { it.startsWith(tile) } }
        // If more than one text starts with the prefix, the first one found is clicked.
        sdk.clickText(sdk.texts().first { it.startsWith(tile) })
        sdk.waitFor { sdk.host.current is OverdraftActivity }
    }

    @Test
    fun theTileEnrolsThroughTheAgreementAndTheLandingShowsTheProtection() {
        openFromTheTile()
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.overdraft_intro_continue)) }
        sdk.clickButton(sdk.string(R.string.overdraft_intro_continue))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.od_agreement_accept)) }

        sdk.clickButton(sdk.string(R.string.od_agreement_accept))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.overdraft_opt_in_success_subtitle)) }
        // Accepting writes the tier to the account before the success page's button is reached.
        assertEquals("Od1", account.overdraftTier)
        sdk.clickButton(sdk.string(R.string.overdraft_opt_in_success_button))

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.overdraft_active_status)) }
    }

    @Test
    fun leavingFromTheLandingsMenuEndsTheEnrolment() {
        // Seeded before the log-in, so the activity opens on the landing's active status and not
        // on the intro.
        account.acceptedTerms.add(OverdraftEndpoints.AGREEMENT)
        account.overdraftTier = "Od1"
        account.overdraftEnrolled = true
        openFromTheTile()
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.overdraft_active_status)) }

        // The menu button is found by its content description, not by a text.
        sdk.clickDescription(sdk.string(R.string.od_more))
        sdk.clickText(sdk.string(R.string.od_menu_opt_out))
        sdk.clickButton(sdk.string(R.string.overdraft_opt_out_confirm))

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.overdraft_opt_out_success_message)) }
        // Only the tier is checked; the enrolled flag is left to tearDown.
        assertNull(account.overdraftTier)
    }

    @Test
    fun anAgreementNotAcceptedEnrolsNobody() {
        openFromTheTile()
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.overdraft_intro_continue)) }
        sdk.clickButton(sdk.string(R.string.overdraft_intro_continue))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.od_agreement_decline)) }

        sdk.clickButton(sdk.string(R.string.od_agreement_decline))

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.overdraft_intro_continue)) }
        // Declining goes back to the intro and writes neither the tier nor the agreement term.
        assertNull(account.overdraftTier)
        assertFalse(account.acceptedTerms.contains(OverdraftEndpoints.AGREEMENT))
    }

    @Test
    fun backOnTheAgreementReturnsToTheIntro() {
        openFromTheTile()
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.overdraft_intro_continue)) }
        sdk.clickButton(sdk.string(R.string.overdraft_intro_continue))
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.od_agreement_accept)) }

        (sdk.host.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()

        // Both conditions are needed, so the wait can't pass while the agreement is still on
        // screen during the transition.
        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.overdraft_intro_continue)) && !sdk.texts().contains(sdk.string(R.string.od_agreement_accept)) }
    }

    @Test
    fun aServerErrorOnTheEligibilityShowsTheError() {
        // Set before the tile is opened, so the eligibility request made on opening already fails.
        overdraft.failing = true
        openFromTheTile()

        sdk.waitFor { sdk.texts().contains(sdk.string(R.string.modal_error_generic_exception)) }
        assertTrue(account.overdraftTier == null)
    }

    companion object {
        /**
         * Shared by every test, so state written by one test stays until tearDown or the next
         * setup changes it.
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
