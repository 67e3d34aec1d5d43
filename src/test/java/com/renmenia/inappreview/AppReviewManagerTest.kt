/*
 * Exercises AppReviewManager over a SharedPrefsStore that persists per-type counts, the app
 * version and whether a review was shown. The first test shows E_CASH asking after its third
 * increment but not its second. In that test VAULT, never incremented, does not ask, and saving
 * the review status stops E_CASH from asking again. The second test seeds the store as an older
 * version would have left it, and initialize resets the VAULT count. A manager initialized with
 * false does not ask after an increment.
 */
package com.renmenia.inappreview

import android.content.Context
import com.google.gson.Gson
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.inappreview.AppReviewManager.AppReviewType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppReviewManagerTest {
    /**
     * Prefs file "review-test"; the second test writes its keys straight into it before a manager
     * reads them.
     */
    private val store = SharedPrefsStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("review-test", Context.MODE_PRIVATE), Gson()
    )

    @Test
    fun reviewIsAskedOnceTheTypeReachesItsCountAndNotAfterItWasSaved() {
        val manager = AppReviewManager(store).apply { initialize(true) }
        // Two increments leave E_CASH one short of asking.
        repeat(2) { manager.incrementCount(AppReviewType.E_CASH) }
        assertFalse(manager.isAppReviewRequired(AppReviewType.E_CASH))
        manager.incrementCount(AppReviewType.E_CASH)
        assertTrue(manager.isAppReviewRequired(AppReviewType.E_CASH))
        // Counts are kept per type, so E_CASH's count does not make VAULT ask.
        assertFalse(manager.isAppReviewRequired(AppReviewType.VAULT))

        // Once the review status is saved, E_CASH no longer asks even though its count was
        // reached.
        manager.saveReviewStatus()
        assertFalse(manager.isAppReviewRequired(AppReviewType.E_CASH))
    }

    @Test
    fun reviewSavedByAnOlderMajorVersionIsResetAndDisabledManagerNeverAsks() {
        // Seeds the store with an older major version, a review already shown, and a VAULT count
        // of 5.
        store.write("app_review_app_version", "0.9")
        store.write("app_review_is_show", true)
        store.write("app_review_vault", 5)

        val manager = AppReviewManager(store).apply { initialize(true) }
        manager.incrementCount(AppReviewType.VAULT)
        // The count reads 1 after one increment, not 6, so initialize cleared the stored count for
        // the older version.
        assertEquals(1, store.read(Int::class, "app_review_vault", 0))
        assertTrue(manager.isAppReviewRequired(AppReviewType.VAULT))

        // The same store is used, but initialize(false) turns the manager off, so the increment
        // below does not lead to a request.
        val disabled = AppReviewManager(store).apply { initialize(false) }
        disabled.incrementCount(AppReviewType.OVERDRAFT)
        assertFalse(disabled.isAppReviewRequired(AppReviewType.OVERDRAFT))
    }
}
