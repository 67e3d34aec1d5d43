package com.renmenia.atmlocations

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.atmlocations.presentation.AtmActivity
import com.renmenia.commonui.components.searchView.GDSearchView
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ViewIds
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * ATM locations from the SDK's home after its log-in: Move money's "ATM locations" (and the dashboard's tile) open
 * AtmActivity's map and list page. The phone has no Google Play services, so the map's place shows its plain panel
 * and the list comes first: the ATMs and cash deposit places of the stand-in's directory near the phone's place
 * (Springfield, IL) nearest first, or in the city or ZIP code searched; the filter keeps one kind. Then a place with
 * nothing near it and a server error.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class, qualifiers = "w360dp-h1600dp")
class AtmLocationsTest {

    @After
    fun tearDown() {
        sdk.finish()
        sdk.all.atmLocations.failing = false
    }

    private fun openFromMoveMoney() {
        sdk.logIn()
        sdk.host.current!!.findViewById<View>(ViewIds.navMoveMoney)!!.performClick()
        sdk.settle()
        sdk.waitFor { shows(sdk.string(R.string.moveMoneyAtmTitle)) }
        sdk.clickText(sdk.string(R.string.moveMoneyAtmTitle))
        sdk.waitFor { sdk.host.current is AtmActivity && sdk.shown<GDSearchView>().isNotEmpty() }
    }

    /** Types [place] into the search bar and sends it with the keyboard's search key. */
    private fun search(place: String) {
        val field = sdk.shown<GDSearchView>().first().inputView
        sdk.typeInto(field, place)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        sdk.settle()
    }

    /** The names of the locations listed, top to bottom. */
    private fun listed(): List<String> = sdk.texts().filter { it in names }

    @Test
    fun theLocationsNearThePhoneAreListedNearestFirst() {
        phoneInSpringfield()
        openFromMoveMoney()

        sdk.waitFor { shows("5 locations nearby") }
        assertTrue(sdk.pages(), shows(sdk.string(R.string.combinedSectionTitle)))
        assertEquals(listOf("Main Street ATM", "Corner Pharmacy", "Capitol Square ATM", "Grocery Mart", "Westside Mall ATM"), listed())
        assertTrue(sdk.pages(), shows("201 S Main St"))
        assertTrue(sdk.pages(), shows("0.2 mi"))

        // A location tapped is shown in the map's place.
        sdk.clickText("Capitol Square ATM")
        sdk.waitFor { shows("Capitol Square ATM\n2 Capitol Ave\nSpringfield") }
        assertTrue(sdk.pages(), listed().isEmpty())
        sdk.clickDescription(sdk.string(R.string.show_list_view))
        sdk.waitFor { listed().size == 5 }
    }

    @Test
    fun aZipCodeOrCitySearchListsItsLocations() {
        openFromMoveMoney()
        search("60601")
        sdk.waitFor { shows("2 locations near 60601") }
        assertEquals(listOf("Lakeshore ATM", "Loop Convenience"), listed())

        search("Springfield")
        sdk.waitFor { shows("5 locations near Springfield") }
        assertEquals(5, listed().size)
    }

    @Test
    fun theFilterKeepsTheCashDepositPlaces() {
        phoneInSpringfield()
        openFromMoveMoney()
        sdk.waitFor { listed().size == 5 }

        sdk.clickDescription(sdk.string(R.string.gd_sdk_atm_locations_filter))
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_atm_locations_filter_title)) }
        val atms = sdk.shown<CheckBox>().first { it.text == sdk.string(R.string.gd_sdk_atm_locations_filter_atm) }
        atms.performClick()
        sdk.settle()
        sdk.clickText(sdk.string(R.string.gd_sdk_atm_locations_filter_apply))

        sdk.waitFor { listed() == listOf("Corner Pharmacy", "Grocery Mart") }
        assertFalse(sdk.pages(), shows(sdk.string(R.string.gd_sdk_atm_locations_filter_title)))
    }

    @Test
    fun theDashboardTileOpensTheLocations() {
        sdk.logIn()
        sdk.waitFor { shows(sdk.string(R.string.gd_sdk_atm_tile_text)) }
        sdk.clickText(sdk.string(R.string.gd_sdk_atm_tile_text))
        sdk.waitFor { sdk.host.current is AtmActivity }
        search("Chicago")
        sdk.waitFor { listed() == listOf("Lakeshore ATM", "Loop Convenience") }
    }

    @Test
    fun aPlaceWithNoLocationListsNone() {
        openFromMoveMoney()
        search("Denver")
        sdk.waitFor { shows("0 locations near Denver") }
        assertTrue(sdk.pages(), listed().isEmpty())
    }

    @Test
    fun aServerErrorIsShown() {
        openFromMoveMoney()
        sdk.all.atmLocations.failing = true
        search("60601")
        sdk.waitFor { shows(sdk.string(R.string.modal_generic_header)) }
        assertTrue(sdk.pages(), listed().isEmpty())
    }

    companion object {
        val sdk = SdkHome()

        /** The stand-in directory's locations. */
        val names = sdk.all.atmLocations.directory.map { it.name }.toSet()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            sdk.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = sdk.stopBackend()

        fun shows(text: String) = sdk.texts().any { it.contains(text) }
    }
}

/** The phone at Springfield's Main Street, its place shared with the app (the start's phone too). */
fun phoneInSpringfield() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val locations = app.getSystemService(LocationManager::class.java)
    shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 39.7990
        longitude = -89.6440
        time = System.currentTimeMillis()
    })
}
