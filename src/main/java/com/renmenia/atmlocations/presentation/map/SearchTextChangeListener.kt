/*
 * On each text change, the previous zip code query is cancelled and a new one is launched in the
 * view model's scope, and its result is posted as suggestions.
 */
package com.renmenia.atmlocations.presentation.map

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SearchTextChangeListener(
    private val fragment: AtmLocationsMapFragment
) : (View, Boolean, String) -> Unit {

    private var queryJob: Job? = null

    override fun invoke(view: View, isExpanded: Boolean, text: String) {
        val viewModel = fragment.viewModel
        queryJob?.cancel()
        queryJob = viewModel.viewModelScope.launch {
            val result = viewModel.zipcodeRepository.query(text)
            // If a newer keystroke cancelled this job during the query, this throws, so a stale
            // result is not posted.
            ensureActive()
            viewModel.suggestionsLiveData.postValue(result)
        }
    }
}
