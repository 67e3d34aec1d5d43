/*
 * Runs zip code lookups on the injected dispatcher, sending all-digit input to the zip search and
 * anything else to the city search, each with % appended to the query.
 */
package com.renmenia.database.data.repository

import android.text.TextUtils
import com.renmenia.database.domain.db.ZipCodeDao
import com.renmenia.database.domain.model.ZipCodeResponse
import com.renmenia.database.domain.repository.TransactionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class CityZipcodeRepositoryImpl(
    private val zipCodeDao: ZipCodeDao,
    private val dispatcher: CoroutineDispatcher,
) : TransactionRepository {

    override suspend fun query(query: String): List<ZipCodeResponse> = withContext(dispatcher) {
        val queryCity = "$query%"

        // Input such as 902 goes to the zip search, while Berlin goes to the city search.
        if (TextUtils.isDigitsOnly(query)) zipCodeDao.searchByZip(queryCity)
        else zipCodeDao.searchByCity(queryCity)
    }
}
