/*
 * Dispatches clicks on payment info rows by the row's iconRes value: the frequency row opens a
 * selection dialog wired back to FrequencySelectionHandler, the date row loads holidays into the
 * view model's days LiveData, and the note row checks and stores the note. Other values do
 * nothing.
 */
package com.renmenia.billpay.presentation.payment

import android.view.View
import androidx.core.os.bundleOf
import com.renmenia.billpay.CalendarCache
import com.renmenia.billpay.presentation.payment.dialog.BillPayFrequencyDialog
import com.renmenia.billpay.presentation.payment.model.FrequencyItemModel
import com.renmenia.commonapi.domain.model.billpay.FrequencyTypeStatus
import com.renmenia.commonui.adapter.uiModel.UiItem as CommonDescriptionUIModel
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes
import java.util.ArrayList
import java.util.Calendar

/**
 * Handles item clicks in the payment info list.
 */
internal class ItemInfoHandler(private val receiver: MakeAndEditPaymentFragment) : (CommonDescriptionUIModel) -> Unit {

    companion object {
        private const val FREQUENCY_EDITOR = 2
        private const val DATE_EDITOR = 4
        private const val NOTE_EDITOR = 5
    }

    override fun invoke(item: CommonDescriptionUIModel) {
        when (item.iconRes) {
            FREQUENCY_EDITOR -> {
                // Builds the dialog list from the fragment's label map in its iteration order;
                // action type 18 keeps every frequency, 17 drops one-time, and any other type
                // yields an empty list.
                val itemList = receiver.frequencyLabels.toList().filter { (frequency, _) ->
                    when (receiver.actionType) {
                        18 -> true
                        17 -> frequency != FrequencyTypeStatus.FREQUENCY_ONE_TIME

                        else -> false
                    }
                }.mapTo(ArrayList<FrequencyItemModel>()) { (frequency, labelRes) ->
                    val titleRes = receiver.frequencyLabels[frequency] ?: StringRes.frequencyOneTime
                    // An entry is marked selected when its label text equals the row's current
                    // subtitle, so the dialog opens with the present choice checked.
                    FrequencyItemModel(
                        frequency = frequency,
                        title = receiver.getString(labelRes),
                        isSelected = item.subtitle == receiver.getString(titleRes)
                    )
                }
                val dialog = BillPayFrequencyDialog(FrequencySelectionHandler(receiver, item))
                dialog.arguments = bundleOf("billPayFrequencyDialogArgList" to itemList)
                dialog.show(receiver.childFragmentManager, "BillPayFrequencyDialog")
            }

            DATE_EDITOR -> {
                val calendarViewModel: MakeAndEditPaymentViewModel = receiver.viewModel
                val year = Calendar.getInstance().get(Calendar.YEAR)
                // A non-empty holiday cache is posted at once as a success state, with all cached
                // lists flattened into one; an empty cache starts a fetch for the current year
                // through launchWithLiveData, which fills the same days LiveData.
                val holidaysResponse = CalendarCache.daysCache.takeIf { it.isNotEmpty() }
                if (holidaysResponse != null) {
                    calendarViewModel.days.postValue(UiState.SuccessState(holidaysResponse.values.flatten()))
                } else {
                    calendarViewModel.launchWithLiveData(
                        { FetchHolidaysCoroutine(calendarViewModel, year)() },
                        calendarViewModel.days
                    )
                }
            }

            NOTE_EDITOR -> {
                val input = receiver.binding.errorNoteDescription
                // The error label shows when the note contains any of these characters, but the
                // note is stored on the payment either way and updateSubmitEnabled then
                // re-evaluates the submit button.
                input.visibility = if (listOf<String>("[", "]", "^", "<", ">", "&").any {
                        !item.subtitle.isNullOrEmpty() && item.subtitle?.contains(it) == true
                    }) View.VISIBLE else View.GONE
                receiver.billPayment?.note = item.subtitle
                receiver.updateSubmitEnabled()
            }
        }
    }
}
