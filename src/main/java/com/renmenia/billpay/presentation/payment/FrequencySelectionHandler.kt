/*
 * Applies a frequency picked in the dialog: stores it on the fragment's bill payment, sets its
 * label as the row's subtitle, then redraws the list and the description.
 */
package com.renmenia.billpay.presentation.payment

import com.renmenia.billpay.presentation.payment.model.FrequencyItemModel
import com.renmenia.commonui.adapter.uiModel.UiItem as CommonDescriptionUIModel
import com.renmenia.greendotmobilesdk.StringRes

/**
 * Handler for frequency selection from dialog.
 */
internal class FrequencySelectionHandler(
    private val fragment: MakeAndEditPaymentFragment,
    private val model: CommonDescriptionUIModel
) : (FrequencyItemModel) -> Unit {

    override fun invoke(frequencyItemModel: FrequencyItemModel) {
        fragment.billPayment?.frequencyType = frequencyItemModel.frequency
        // A frequency with no entry in the label map falls back to the one-time label, so the row
        // never shows a blank subtitle.
        val labelRes = fragment.frequencyLabels[frequencyItemModel.frequency] ?: StringRes.frequencyOneTime
        model.subtitle = fragment.getString(labelRes)
        fragment.adapter.notifyDataSetChanged()
        fragment.updateDescription()
    }
}
