/*
 * Turns a tracking response into the screen state for the card's delivery stage. The progress
 * spinner is hidden and cash visibility updated before the delivery description is examined. Each
 * known status sets the progress steps, status text and activate button through the fragment's
 * binding, then reports an analytics event through the view model with a fixed status label. An
 * unknown or missing status ends in an error dialog instead.
 */
package com.renmenia.managecard.presentation.trackcard

import android.view.View
import com.renmenia.commonapi.domain.model.paymentinstrument.CardDeliveryStatus
import com.renmenia.commonapi.domain.model.paymentinstrument.TrackCardResponse
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.StringRes

class TrackCardStatusHandler(
    private val fragment: TrackCardFragment
) : (TrackCardResponse) -> Unit {

    override fun invoke(it: TrackCardResponse) {
        // These two calls run for every response, including ones that end in the error branch.
        fragment.updateCashVisibility(it)
        fragment.hideProgress()
        // The chain is null-safe, so a response without tracking status or delivery status lands
        // in the else branch.
        when (it.trackingStatus?.deliveryStatus?.desc) {

            // Shipped marks the first two steps complete, fills the text with the estimated
            // delivery date and shows the detail view. The date is passed even when it is null.
            CardDeliveryStatus.SHIPPED_MAILED -> {
                with(fragment) {
                    progressVisibility.postValue(View.VISIBLE)
                    updateActivateVisibility(
                        View.VISIBLE,
                        FeatureKey.ActivatePhysicalCard
                    )
                    binding.trackCardProgress.statusOne.setCompleted()
                    binding.trackCardProgress.statusOne.refreshColors()
                    binding.trackCardProgress.statusTwo.setCompleted()
                    binding.trackCardProgress.statusTwo.refreshColors()
                    binding.statusView.text = getString(
                        StringRes.track_card_status_shipped,
                        it.trackingStatus?.estimatedDeliveryDate
                    )
                    binding.detailView.visibility = View.VISIBLE
                    viewModel.sendDeliveryEvent(
                        selectedCard?.cardType,
                        "shipped"
                    )
                }
            }

            // Delivered marks all three steps complete and shows the activate option, like
            // shipped, but uses text that needs no date.
            CardDeliveryStatus.DELIVERED -> {
                with(fragment) {
                    progressVisibility.postValue(View.VISIBLE)
                    updateActivateVisibility(
                        View.VISIBLE,
                        FeatureKey.ActivatePhysicalCard
                    )
                    binding.trackCardProgress.statusOne.setCompleted()
                    binding.trackCardProgress.statusOne.refreshColors()
                    binding.trackCardProgress.statusTwo.setCompleted()
                    binding.trackCardProgress.statusTwo.refreshColors()
                    binding.trackCardProgress.statusThree.setCompleted()
                    binding.statusView.text = getString(StringRes.track_card_status_delivered)
                    viewModel.sendDeliveryEvent(
                        selectedCard?.cardType,
                        "delivered"
                    )
                }
            }

            // Returned hides both the progress tracker and the activate button, and leaves every
            // step unmarked.
            CardDeliveryStatus.RETURNED -> {
                with(fragment) {
                    progressVisibility.postValue(View.GONE)
                    updateActivateVisibility(
                        View.GONE,
                        FeatureKey.ActivatePhysicalCard
                    )
                    binding.statusView.text = getString(StringRes.track_card_status_returned)
                    viewModel.sendDeliveryEvent(
                        selectedCard?.cardType,
                        "returned"
                    )
                }
            }

            // Printing changes no progress step; it only picks the subtitle text depending on
            // whether an estimated delivery date exists.
            CardDeliveryStatus.PRINTING -> {
                fragment.showSubtitle(
                    if (it.trackingStatus?.estimatedDeliveryDate == null) fragment.getString(StringRes.track_card_status_printing_no_delivery_date) else fragment.getString(
                        StringRes.track_card_status_printing, it.trackingStatus?.estimatedDeliveryDate
                    ), true
                )
                fragment.viewModel.sendDeliveryEvent(
                    fragment.selectedCard?.cardType,
                    "printing"
                )
            }

            else -> {
                // The dialog gets a BackPressAction as its action, so the user is taken off this
                // screen.
                fragment.showGenericErrorDialog(BackPressAction(fragment))
            }
        }
    }
}
