/*
 * Checks CityZipcodeRepositoryImpl's query against a Room in-memory ZipCodeDatabase. setUp builds
 * the database and fills zip_codes with raw SQL, and the test reads through the DAO on
 * Dispatchers.IO inside runBlocking. Digit queries match zip prefixes, and letter queries match
 * city prefixes, giving one row for each city and state.
 */
package com.renmenia.database

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.renmenia.database.data.repository.CityZipcodeRepositoryImpl
import com.renmenia.database.domain.db.ZipCodeDatabase
import com.renmenia.database.domain.model.ZipCodeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CityZipcodeRepositoryTest {
    private lateinit var db: ZipCodeDatabase

    @Before
    fun setUp() {
        // Each test gets a fresh, empty in-memory database that goes away on close. Main-thread
        // queries are allowed because setUp writes on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ZipCodeDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        // Inserting through the open helper sets the fixed _ids 1 to 3, which the expected "zip:1"
        // and "zip:2" ids rely on.
        val sql = db.openHelper.writableDatabase
        listOf(
            arrayOf<Any>(1, "90210", "Beverly Hills", "CA"),
            arrayOf<Any>(2, "90211", "Beverly Hills", "CA"),
            arrayOf<Any>(3, "73301", "Austin", "TX"),
        ).forEach { sql.execSQL("INSERT INTO zip_codes (_id, zip, city, state) VALUES (?, ?, ?, ?)", it) }
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun digitsSearchZipPrefixAndLettersSearchDistinctCities() = runBlocking {
        val repository = CityZipcodeRepositoryImpl(db.zipCodeDao(), Dispatchers.IO)

        val byZip = repository.query("9021")
        // The results are sorted by id before comparing, so their order is not asserted.
        assertEquals(
            listOf(
                ZipCodeResponse("zip:1", "90210", "Beverly Hills, CA"),
                ZipCodeResponse("zip:2", "90211", "Beverly Hills, CA"),
            ),
            byZip.sortedBy { it.id },
        )
        assertEquals("90210, Beverly Hills, CA", byZip.first { it.id == "zip:1" }.formatAddress())

        // a city prefix gives one row per city and state, without a zip code
        assertEquals(listOf(ZipCodeResponse("city:0", null, "Beverly Hills, CA")), repository.query("Bev"))
        // A city with no rows gives an empty list, not an error.
        assertEquals(emptyList<ZipCodeResponse>(), repository.query("Dallas"))
    }
}
