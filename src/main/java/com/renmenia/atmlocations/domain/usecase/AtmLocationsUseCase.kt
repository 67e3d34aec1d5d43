/*
 * Exposes nearby-location loading as an invokable suspend function that runs getNearbyLocations
 * inside withContext on the injected dispatcher, IO in the Koin module, and returns its result.
 */
package com.renmenia.atmlocations.domain.usecase

import com.renmenia.commonapi.domain.model.location.LocationsRequest
import com.renmenia.commonapi.domain.repository.LocationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AtmLocationsUseCase(
    val repository: LocationRepository,
    val dispatcher: CoroutineDispatcher
) {
    // Loads the locations on the injected dispatcher
    suspend operator fun invoke(request: LocationsRequest) = withContext(dispatcher) {
        repository.getNearbyLocations(request)
    }
}
