/*
 * Checks that the event cache reports a network-state event as a duplicate when its JSON content
 * matches the last one seen, and lets it through once the content changes.
 */
package unnamed

import com.forter.mobile.fortersdk.api.ForterClient
import com.forter.mobile.fortersdk.models.ForterSDKConfiguration
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ForterEventCacheTest {

    @Test
    fun repeatedNetworkEventIsDroppedUntilItsContentChanges() {
        // The client singleton gets a configuration before the cache is used, and the shared cache
        // is cleared so earlier events cannot count.
        ForterClient.getInstance().setCurrentConfiguration(ForterSDKConfiguration("site", "uid"))
        ForterEventCache.eventCache.clear()
        val wifi = NetstatEvent(1L, JSONObject().put("currentNetworkType", "WiFi"))

        assertFalse(ForterEventCache.isDuplicateEvent(wifi))
        // Only the first argument differs (2 against 1), and the event still counts as a
        // duplicate.
        assertTrue(ForterEventCache.isDuplicateEvent(NetstatEvent(2L, JSONObject().put("currentNetworkType", "WiFi"))))
        assertFalse(ForterEventCache.isDuplicateEvent(NetstatEvent(3L, JSONObject().put("currentNetworkType", "Mobile"))))
    }
}
