package com.renmenia.atmlocations.presentation.map

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchTextChangeListener(
    private val fragment: AtmLocationsMapFragment
) : (View, Boolean, String) -> Unit {

    override fun invoke(view: View, isExpanded: Boolean, text: String) {
        val viewModel = fragment.viewModel
        // Each text change starts its own query; postValue hands the result to observers on the
        // main thread.
        viewModel.viewModelScope.launch {
            viewModel.suggestionsLiveData.postValue(viewModel.zipcodeRepository.query(text))
        }
    }
}
