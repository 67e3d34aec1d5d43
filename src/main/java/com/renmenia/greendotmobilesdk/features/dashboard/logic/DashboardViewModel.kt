/*
 * Holds dashboard state for the fragment: tile lists, contact-us data and one-shot events, each
 * wrapped in UiState and exposed as observable state. Tile loads run through launchCoroutine,
 * whose start, success and error callbacks post loading, success or error states to tilesLiveData.
 * Contact-us loads go through launchWithLiveData into faqLiveData. The use cases are public so
 * helper callables such as ContactUsDataLoader and the presentation handlers can reach them
 * through this instance.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.logic

import androidx.lifecycle.MutableLiveData

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import com.renmenia.greendotmobilesdk.features.dashboard.model.DashboardTile
import com.renmenia.greendotmobilesdk.features.signin.logic.usecase.LogoutUseCase
import com.renmenia.inappreview.AppReviewManager

import kotlinx.coroutines.Job

class DashboardViewModel(
    val dashboardTilesUseCase: DashboardTilesUseCase,
    val updateDataUseCase: UpdateAccountDataUseCase,
    logoutUseCase: LogoutUseCase,
    val featureControl: FeatureControlRepository,
    val contactUsUseCase: ContactUsUseCase,
    val inAppReviewManager: AppReviewManager,
) : BaseViewModel() {

    /**
     * Single-delivery event source for tile states; only this class posts to it, and observers
     * read it through tiles.
     */
    private val tilesLiveData = SingleLiveEvent<UiState<List<DashboardTile>?>>()
    val tiles: SingleLiveEvent<UiState<List<DashboardTile>?>> = tilesLiveData

    /**
     * Public so IdvEventHandler can feed a user profile load into it; contactUsMessageView exposes
     * the same instance.
     */
    val contactUsMessage = SingleLiveEvent<UiState<String>>()
    val contactUsMessageView: SingleLiveEvent<UiState<String>> = contactUsMessage
    val eventState: SingleLiveEvent<UiState<*>> = SingleLiveEvent<UiState<*>>()
    /**
     * Tracks the running tile load so loadTilesData can cancel it before starting another.
     */
    private var loadJob: Job? = null
    val faqLiveData = MutableLiveData<UiState<ContactUsResponse>>()

    /**
     * Loads the dashboard tiles into tiles; a new load replaces one still running.
     */
    fun loadTilesData() {
        // Cancelling first stops an older load from posting results after a newer one; on the
        // first call this is null and nothing is cancelled.
        loadJob?.cancel()
        loadJob = launchCoroutine(
            { GetTilesDataContinuation(this@DashboardViewModel)() },
            onSuccess = { tilesLiveData.postValue(UiState.SuccessState(it)) },
            onError = { tilesLiveData.postValue(UiState.ErrorState(it)) },
            onStart = { tilesLiveData.postValue(UiState.LoadingState) }
        )
    }

    /**
     * Loads the contact-us data (care phone number) into faqLiveData.
     */
    fun loadContactUsData() {
        // The loader's result is typed Any?, so it is cast to the ApiResult<ContactUsResponse>
        // that launchWithLiveData needs for faqLiveData.
        @Suppress("UNCHECKED_CAST")
        launchWithLiveData(
            { ContactUsDataLoader(this@DashboardViewModel)() as ApiResult<ContactUsResponse> },
            faqLiveData
        )
    }

}
