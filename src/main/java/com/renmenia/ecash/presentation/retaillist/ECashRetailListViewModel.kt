/*
 * Loads a list of cash-deposit retailers and publishes the outcome through uiState. The list is
 * fetched near the device when location permission is granted, and without coordinates otherwise.
 * PermissionRequestObserver writes permissionGranted and permissionRequested. The init collector
 * reacts to each non-null permission value by calling getRetailerList, after requesting a location
 * when permission was granted. getRetailerList calls the use case, records an analytics event and
 * maps the ApiResult onto RetailListState.
 */
package com.renmenia.ecash.presentation.retaillist

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.renmenia.core.analytics.CommonEvent
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.ecash.usecase.GetECashRetailersUseCase
import com.renmenia.ecash.utils.formatToFourDecimals
import com.renmenia.ecash.utils.requestCurrentLocation
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ECashRetailListViewModel(
    private val getRetailersUseCase: GetECashRetailersUseCase
) : BaseViewModel() {

    /**
     * Holds the location behind the latest request, or null when permission was denied or no
     * location came back.
     */
    var lastLocation: Location? = null

    /**
     * Shared with PermissionRequestObserver so it can tell the first permission request apart from
     * later ones.
     */
    val permissionRequested = AtomicBoolean(false)
    /**
     * null means no answer yet and starts no load; both true and false start a load.
     */
    val permissionGranted = MutableStateFlow<Boolean?>(null)

    private val mutableState: MutableStateFlow<RetailListState> = MutableStateFlow(
        RetailListState.Error
    )
    val uiState: StateFlow<RetailListState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels the block handling an older value as soon as a newer
            // permission value arrives.
            permissionGranted.collectLatest { permissionGranted ->
                if (permissionGranted != null) {
                    if (permissionGranted) {
                        requestCurrentLocation { location ->
                            this@ECashRetailListViewModel.lastLocation = location
                            // Either coordinate is null when no location came back, so the use
                            // case is then called without a position.
                            getRetailerList(location?.latitude, location?.longitude)
                        }
                    } else {
                        this@ECashRetailListViewModel.lastLocation = null
                        getRetailerList()
                    }
                }

            }
        }
    }

    /**
     * Each call launches its own coroutine, so overlapping calls can run at once and whichever
     * finishes last sets the state.
     */
    private fun getRetailerList(latitude: Double? = null, longitude: Double? = null) {
        viewModelScope.launch {
            mutableState.update { RetailListState.Empty }
            // Each non-null coordinate passes through formatToFourDecimals before reaching the use
            // case; null coordinates stay null.
            val result = getRetailersUseCase(
                latitude = latitude?.let { formatToFourDecimals(it) },
                longitude = longitude?.let { formatToFourDecimals(it) }
            )
            // The analytics event is recorded for every result, success or failure, before the
            // state is updated.
            trackResult(
                CommonEvent("CashDeposit_RetailerList"),
                result,
            )

            when (result) {
                is ApiResult.Failure -> {
                    mutableState.update { RetailListState.Loading }
                }

                is ApiResult.Success -> {
                    // The settings banner is shown only when permission is explicitly false, not
                    // while it is still null; the value is read when the result arrives.
                    mutableState.update {
                        RetailListState.Success(
                            list = result.value,
                            isShowSettingBanner = permissionGranted.value == false,
                        )
                    }
                }
            }
        }

    }
}
