/*
 * Queries the city and zip suggestion provider through the app's ContentResolver, after seeding
 * the zip_codes table with three rows through ZipCodeDbHelper. Each result row is read back from
 * SUGGEST_COLUMN_TEXT_2 as "city,state". A second test attaches CurrentLocationListener to a
 * hand-built lifecycle owner and moves the owner through STARTED and back to CREATED.
 */
package com.aldania.core.provider

import android.app.SearchManager
import android.database.Cursor
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.aldania.core.features.location.CurrentLocationListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zipcode.ZipCodeDbHelper

/**
 * Address search suggestions: zip codes by prefix, then cities (narrowed by a state after a comma); the location
 * pages' current location listener.
 */
@RunWith(RobolectricTestRunner::class)
class CityZipSuggestionProviderTest {
    /**
     * Drains the cursor from its current position onward; getColumnIndexOrThrow fails the test if
     * the cursor has no second-text column.
     */
    private fun texts(cursor: Cursor): List<String> {
        val out = ArrayList<String>()
        while (cursor.moveToNext()) {
            out.add(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)))
        }
        return out
    }

    @Test
    fun suggestsZipsByPrefixAndCitiesByState() {
        val app = RuntimeEnvironment.getApplication()
        val helper = ZipCodeDbHelper(app)
        // open must run before database is read, since database!! throws if the helper holds no
        // database.
        helper.open()
        val db = helper.database!!
        db.execSQL("insert into zip_codes (_id, zip, city, state) values (?, ?, ?, ?)", arrayOf<Any>(1, "98101", "Seattle", "WA"))
        db.execSQL("insert into zip_codes (_id, zip, city, state) values (?, ?, ?, ?)", arrayOf<Any>(2, "98102", "Seattle", "WA"))
        db.execSQL("insert into zip_codes (_id, zip, city, state) values (?, ?, ?, ?)", arrayOf<Any>(3, "44101", "Seaside", "OR"))

        // The URI is built from the provider's authority for this app and its DEFAULT_PATH, the
        // same pieces the provider itself exposes.
        val uri = Uri.parse("content://" + CityZipSuggestionProvider.getAuthority(app) + "/" + CityZipSuggestionProvider.DEFAULT_PATH)
        val resolver = app.contentResolver
        assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(uri))
        // "981" is matched as a zip prefix: 98101 and 98102 match and 44101 does not. That gives
        // one "Seattle,WA" for each matching row, duplicates kept.
        assertEquals(listOf("Seattle,WA", "Seattle,WA"), texts(resolver.query(uri, null, null, arrayOf("981"), null)!!))
        // "Sea" matches both Seattle and Seaside by city. The "Oregon" after the comma is expected
        // to narrow the result to the OR row, so a full state name has to select the state code.
        assertEquals(listOf("Seaside,OR"), texts(resolver.query(uri, null, null, arrayOf("Sea, Oregon"), null)!!))
    }

    @Test
    fun currentLocationListenerFollowsItsOwnerThroughStartAndStop() {
        val owner = object : LifecycleOwner {
            // The registry takes the owner itself, and lifecycle returns that same registry, so
            // the listener sees the state changes made below.
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.addObserver(CurrentLocationListener(RuntimeEnvironment.getApplication()))
        // Moving to STARTED sends the observer ON_CREATE and then ON_START; dropping back to
        // CREATED sends ON_STOP. The test passes if none of these throws.
        owner.registry.currentState = Lifecycle.State.STARTED
        owner.registry.currentState = Lifecycle.State.CREATED
        assertEquals(Lifecycle.State.CREATED, owner.lifecycle.currentState)
    }
}
