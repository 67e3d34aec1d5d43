/*
 * Loads partner, ATM and cash-deposit locations for a request, turns the response into indexed
 * sections and publishes them filtered by the current filter buttons. loadLocations reports a
 * search event, calls the use case, keeps the full section list in locations and posts the
 * filtered result to state. filterLocations can be rerun on that stored list whenever filterStatus
 * changes, with no new request. The banner text and the first partner heading are posted
 * separately to city and zipcode.
 */
package com.renmenia.atmlocations.presentation.map

import androidx.lifecycle.MutableLiveData
import com.renmenia.atmlocations.domain.usecase.AtmLocationsUseCase
import com.renmenia.atmlocations.event.MapSearchReportingEvent
import com.renmenia.atmlocations.presentation.map.model.LocationSection
import com.renmenia.commonapi.domain.model.location.LocationsRequest
import com.renmenia.commonapi.domain.model.location.LocationsResponse
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.database.domain.model.ZipCodeResponse
import com.renmenia.database.domain.repository.TransactionRepository

class AtmLocationsViewModel(
    private val atmLocationsUseCase: AtmLocationsUseCase,
    val zipcodeRepository: TransactionRepository
) : BaseViewModel() {

    /**
     * Unfiltered sections from the last successful load; it is emptied on error, so filtering
     * after a failure yields an empty list.
     */
    private var locations: List<LocationSection> = emptyList()

    private val _state = SingleLiveEvent<UiState<List<LocationSection>>>()
    val state: SingleLiveEvent<UiState<List<LocationSection>>> = _state

    private val _city = SingleLiveEvent<String>()
    val city: SingleLiveEvent<String> = _city

    private val _zipcode = SingleLiveEvent<String>()
    val zipcode: SingleLiveEvent<String> = _zipcode

    private val _savedZipcodes = SingleLiveEvent<List<ZipCodeResponse>>()
    private val savedZipcodes: SingleLiveEvent<List<ZipCodeResponse>> = _savedZipcodes

    /** The address suggestions for the text typed in the search bar (from the phone's ZIP code list). */
    val suggestionsLiveData = MutableLiveData<List<ZipCodeResponse>>()

    /**
     * Read by both filterLocations and the reporting event in loadLocations; its fields are
     * immutable, so a change means assigning a new instance.
     */
    var filterStatus = FilterButtonsStatus()

    // Section index: 0 = partner, 1 = ATM, 2 = cash deposit
    fun filterLocations(): List<LocationSection> = when {
        // With both filters on, the stored list is returned as is; with both off, it falls through
        // to an empty list.
        filterStatus.atmSelected && filterStatus.cashDepositSelected -> locations
        // With only ATM on, indexes 0 and 1 pass, so partner, ATM and deposit sections become
        // partner and ATM; partner sections survive either single filter.
        filterStatus.atmSelected -> locations.filter {
            it.index == 1 || it.index == 0
        }
        filterStatus.cashDepositSelected ->
            locations.filter {
                it.index == 2 || it.index == 0
            }
        else -> emptyList()
    }

    /**
     * Passing setLoading as false skips the LoadingState post, so a reload can leave the current
     * content shown until success or error is posted.
     */
    fun loadLocations(request: LocationsRequest, setLoading: Boolean = true) {
        launchCoroutine(
            block = {
                val event = MapSearchReportingEvent().apply {
                    location = request.city
                    // Uses filterStatus at request time; with neither filter selected it reports
                    // the same label as both selected.
                    filter = when {
                        filterStatus.atmSelected && filterStatus.cashDepositSelected -> {
                            "ATM and Cash deposit location"
                        }
                        filterStatus.atmSelected -> "ATM"
                        filterStatus.cashDepositSelected -> "Cash deposit locations"
                        else -> "ATM and Cash deposit location"
                    }
                }
                trackEvent(event)
                atmLocationsUseCase(request)
            },
            onSuccess = { result: LocationsResponse ->
                val banner = result.bannerText
                val headingText = result.locations?.partnerLocations?.firstOrNull()?.headingText
                banner?.let { _city.postValue(banner) }
                headingText?.let {
                    // Only the heading of the first partner entry is used, and only when it is
                    // non-null.
                    _zipcode.postValue(it)
                }
                val list: MutableList<LocationSection> = mutableListOf()
                result.locations?.partnerLocations?.forEach {
                    val sectionLocations = it.locations
                    // Sections with null or empty location lists are dropped; each partner entry
                    // can add its own section, while ATM and deposit add at most one each.
                    if (!sectionLocations.isNullOrEmpty()) {
                        val section = LocationSection()
                        section.title = it.headingText
                        // These index values must match the ones filterLocations filters on; the
                        // list ends up ordered partners, then ATM, then deposit.
                        section.index = 0
                        section.locations = sectionLocations
                        list.add(section)
                    }
                }
                result.locations?.atmLocations?.let {
                    val sectionLocations = it.locations
                    if (!sectionLocations.isNullOrEmpty()) {
                        val section = LocationSection()
                        section.title = it.headingText
                        section.index = 1
                        section.locations = sectionLocations
                        list.add(section)
                    }
                }
                result.locations?.depositLocations?.let {
                    val sectionLocations = it.locations
                    if (!sectionLocations.isNullOrEmpty()) {
                        val section = LocationSection()
                        section.title = it.headingText
                        section.index = 2
                        section.locations = sectionLocations
                        list.add(section)
                    }
                }
                locations = list
                _state.postValue(UiState.SuccessState(filterLocations()))
            },
            onError = {
                locations = emptyList()
                _state.postValue(UiState.ErrorState(it))
            },
            onStart = {
                if (setLoading) {
                    _state.postValue(
                        UiState.LoadingState
                    )
                }
            }
        )
    }
}
