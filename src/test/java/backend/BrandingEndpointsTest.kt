/*
 * Starts a BackendServer over a fresh AllEndpoints, changes one property of its branding theme,
 * then fetches that theme over HTTP and parses it with Gson into a ThemeModel. The changed link
 * colour comes back, and the getters for unset values give "#FFFFFF" and 20.
 */
package backend

import com.google.gson.Gson
import com.renmenia.theme.model.ThemeModel
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.URL

class BrandingEndpointsTest {
    @Test
    fun theSdkThemeIsServedAndReadsAsAThemeModel() {
        val endpoints = AllEndpoints()
        val branding = endpoints.branding
        val server = BackendServer.start(endpoints)
        try {
            // Changed after the server started and still served, so each request reads the current
            // theme object.
            branding.theme.addProperty("linkColor", "#010203")
            val json = URL(server.baseUrl() + BrandingEndpoints.PATH.removePrefix("/")).readText()
            val theme = Gson().fromJson(json, ThemeModel::class.java)
            assertEquals("#010203", theme.linkColor())
            assertEquals("#FFFFFF", theme.getBackgroundColor())
            assertEquals(20, theme.getTitleTextSize())
        } finally {
            server.stop()
        }
    }
}
