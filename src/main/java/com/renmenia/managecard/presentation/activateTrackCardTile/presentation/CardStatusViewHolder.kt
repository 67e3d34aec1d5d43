/*
 * Renders a card's delivery progress as three circular step markers with tinted icons, coloured
 * labels, connector colours and accessibility state descriptions. bindItem picks a fixed preset
 * for the Printing, Shipped or Delivered status and passes it to bindProgressSteps. That method
 * fills each marker through applyCardBackground and tints each icon through setIconWithColor,
 * using the theme's step colours. The two visibility predicates passed in decide whether the
 * card-not-received footer and the activate buttons show, and every listener receives only the
 * card.
 */
package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.banktransfer.presentation.StringConcatUtil
import com.renmenia.banktransfer.presentation.SubstringUtils
import com.renmenia.commonapi.domain.model.paymentinstrument.Card2
import com.renmenia.commonapi.domain.model.paymentinstrument.CardShippingStatus
import com.renmenia.commonui.ext.setStateDescriptionCompat
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.managecard.databinding.CardDetailsBinding
import com.renmenia.managecard.domain.model.ProcessState
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils

class CardStatusViewHolder internal constructor(
    private val binding: CardDetailsBinding,
    private val theme: ThemeModel?,
    private val cardNotReceivedListener: (Card2) -> Unit,
    private val isCardNotReceivedVisible: (Card2) -> Boolean,
    private val activateCardListener: (Card2) -> Unit,
    private val isActivateCardVisible: (Card2) -> Boolean,
) :
    RecyclerView.ViewHolder(binding.root) {

    @Throws(Exception::class)
    fun bindItem(item: Card2) {
        // Resetting first means the presets and visibility rules below always start from the same
        // baseline, even when the holder is reused.
        binding.refreshViews()
        val title = ActivateTrackCardAdapter.formatTitle(item, itemView.context)
        with(binding) {
            // This row puts the formatted title in subtitleView, whereas the address row uses
            // titleView.
            title.let { subtitleView.text = it }

            // These four theme strings feed every preset: mainColor and mainColorGray colour the
            // three step labels, and baseTextColor and secondTextColor colour the two connector
            // views.
            val baseTextColor = theme?.completedStepColor()
            val secondTextColor = theme?.pendingStepColor()
            val mainColor = theme?.activeStepTextColor()
            val mainColorGray = theme?.inactiveStepTextColor()
            when (item.deliveryStatus) {
                // For Printing, only the first marker is filled. The printing label uses the
                // active colour and is announced as in progress, while the other two labels are
                // grey and not started, and both connectors use the pending colour.
                CardShippingStatus.Printing -> bindProgressSteps(
                    isPrintingCompleted = false,
                    isShippedCompleted = false,
                    ResourceIds.reachedStepIcon,
                    ResourceIds.shippingIcon,
                    ResourceIds.deliveryIcon,
                    mainColor,
                    mainColorGray,
                    mainColorGray,
                    secondTextColor,
                    secondTextColor,
                    ProcessState.IN_PROGRESS,
                    ProcessState.NOT_STARTED,
                    ProcessState.NOT_STARTED
                )

                // For Shipped, the first two markers are filled with the reached icon. The first
                // connector turns to the completed colour, printing is announced as completed and
                // shipping as in progress.
                CardShippingStatus.Shipped -> bindProgressSteps(
                    isPrintingCompleted = true,
                    isShippedCompleted = false,
                    ResourceIds.reachedStepIcon,
                    ResourceIds.reachedStepIcon,
                    ResourceIds.deliveryIcon,
                    mainColor,
                    mainColor,
                    mainColorGray,
                    baseTextColor,
                    secondTextColor,
                    ProcessState.COMPLETED,
                    ProcessState.IN_PROGRESS,
                    ProcessState.NOT_STARTED
                )

                // For Delivered, all three markers are filled and show the reached icon, all
                // labels are active and both connectors use the completed colour. The delivery
                // step is announced as in progress, not completed.
                CardShippingStatus.Delivered -> bindProgressSteps(
                    isPrintingCompleted = true,
                    isShippedCompleted = true,
                    ResourceIds.reachedStepIcon,
                    ResourceIds.reachedStepIcon,
                    ResourceIds.reachedStepIcon,
                    mainColor,
                    mainColor,
                    mainColor,
                    baseTextColor,
                    baseTextColor,
                    ProcessState.COMPLETED,
                    ProcessState.COMPLETED,
                    ProcessState.IN_PROGRESS
                )

                else -> throw Exception(CardStatusViewHolder::class.java.name)
            }
            footerView.setButtonClassName()
            // The footer shows only when the injected predicate accepts this card, so the
            // adapter's owner controls it.
            footerView.visibility =
                if (isCardNotReceivedVisible(item)) View.VISIBLE else View.GONE
            // When activation is allowed and isPrimaryButton is set, only the secondary button
            // shows. When activation is allowed without isPrimaryButton, both buttons keep their
            // reset visibility.
            if (isActivateCardVisible(item)) {
                if (item.isPrimaryButton) {
                    secondaryButton.visibility = View.VISIBLE
                    primaryButton.visibility = View.GONE
                }
            } else {
                secondaryButton.visibility = View.GONE
                primaryButton.visibility = View.GONE
            }

            // Listeners are attached even to hidden views. Each bind replaces the previous card's
            // listeners, so a click always reports the card that is currently bound.
            footerView.setOnClickListener { view: View ->
                onCardNotReceivedClick(
                    item,
                    view
                )
            }
            secondaryButton.setOnClickListener { view: View ->
                onActivateButtonClick(item, view)
            }
            primaryButton.setOnClickListener { view: View ->
                onActivateLayoutClick(
                    item,
                    view
                )
            }
        }
    }

    /**
     * Gives a marker its own new oval GradientDrawable. Both gradient colours are the same value,
     * which gives a flat fill, and the stroke is 3 pixels wide in the completed or pending step
     * colour. If a theme colour converts to null, that fill or stroke is simply not set.
     */
    private fun applyCardBackground(
        isCompleted: Boolean,
        view: View,
    ) {
        val completedTextColor = ThemeUtils.toColorInt(theme?.completedStepColor())
        val nonCompletedTextColor = ThemeUtils.toColorInt(theme?.pendingStepColor())
        val activeStep = ThemeUtils.toColorInt(theme?.completedStepFillColor())
        val inactiveColor = ThemeUtils.toColorInt(theme?.pendingStepFillColor())

        val bg = GradientDrawable()
        if (isCompleted) {
            activeStep?.let { bg.colors = IntArray(2) { activeStep } }
            completedTextColor?.let { bg.setStroke(3, it) }
        } else {
            inactiveColor?.let { bg.colors = IntArray(2) { inactiveColor } }
            nonCompletedTextColor?.let { bg.setStroke(3, it) }
        }
        bg.shape = GradientDrawable.OVAL
        view.background = bg
    }

    /**
     * Sets the step icon and tints it with the theme's completed or pending icon colour. With
     * SRC_IN, the icon keeps its shape and takes the single tint colour.
     */
    private fun setIconWithColor(
        isCompleted: Boolean,
        imageView: ImageView,
        @DrawableRes iconResId: Int,
    ) {
        val colorStr =
            if (isCompleted) theme?.completedIconColor() else theme?.pendingIconColor()

        // A null theme or null colour string leaves colorInt null, so the icon is shown untinted.
        val colorInt: Int? = colorStr?.let {
            // a 9-character colour starting with '#' is reordered before parsing
            val color = when (it.length == 9 && it.startsWith("#")) {
                true -> {
                    // colorSign holds a substring of the hex digits. It is combined below with
                    // "#", a second substring and a fixed literal, and only 9-character strings
                    // that start with '#' take this path.
                    val colorSign = SubstringUtils.substring(0, 5, it.removePrefix("#"))
                    StringConcatUtil.concat(
                        "#",
                        SubstringUtils.substring(6, 7, it.removePrefix("#")),
                        colorSign,
                        "colorString.append(color\u2026end(colorSign).toString()"
                    )
                }

                else -> it
            }
            // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException
            // for other formats.
            Color.parseColor(color)
        }

        // The image is set before the filter, so the tint applies to the new icon.
        imageView.setImageResource(iconResId)
        colorInt?.let {
            imageView.setColorFilter(it, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Applies one preset to three marker slots: iconContainer with iconView, badgeContainer with
     * badgeIcon, and thumbnailContainer with thumbnailView. The first slot is always drawn as
     * completed, and the other two follow isPrintingCompleted and isShippedCompleted.
     */
    private fun bindProgressSteps(
        isPrintingCompleted: Boolean,
        isShippedCompleted: Boolean,
        personalizationIconId: Int,
        shippedIconId: Int,
        deliveredIconId: Int,
        color1: String?,
        colorShipped: String?,
        colorDelivered: String?,
        textColor1: String?,
        commonTextColor: String?,
        printingStatus: ProcessState,
        shippedStatus: ProcessState,
        deliveryStatus: ProcessState,
    ) {
        with(binding) {
            val personalizationContainer = iconContainer
            // the personalizing step is always shown as reached
            val isPersonalizationCompleted = true

            applyCardBackground(isPersonalizationCompleted, personalizationContainer)
            applyCardBackground(isPrintingCompleted, badgeContainer)
            applyCardBackground(isShippedCompleted, thumbnailContainer)

            setIconWithColor(
                isPersonalizationCompleted,
                iconView,
                personalizationIconId
            )
            setIconWithColor(isPrintingCompleted, badgeIcon, shippedIconId)
            setIconWithColor(isShippedCompleted, thumbnailView, deliveredIconId)

            // Label colours are parsed directly, so each string must be a valid Color.parseColor
            // format.
            labelView.setTextColor(Color.parseColor(color1))
            valueView.setTextColor(Color.parseColor(colorShipped))
            amountView.setTextColor(Color.parseColor(colorDelivered))
            // The two connector views take the preset's completed or pending text colour as their
            // background.
            divider.setBackgroundColor(Color.parseColor(textColor1))
            separatorView.setBackgroundColor(Color.parseColor(commonTextColor))

            // Each label's accessibility state text comes from the string resource of its
            // ProcessState.
            labelView.setStateDescription(printingStatus)
            valueView.setStateDescription(shippedStatus)
            amountView.setStateDescription(deliveryStatus)
        }
    }

    /**
     * The view argument is unused, and only the card is passed on.
     */
    private fun onCardNotReceivedClick(item: Card2, view: View) {
        cardNotReceivedListener(item)
    }

    /**
     * This is the same call as onActivateLayoutClick, so both activate buttons behave the same
     * way.
     */
    private fun onActivateButtonClick(item: Card2, view: View) {
        activateCardListener.invoke(item)
    }

    private fun onActivateLayoutClick(item: Card2, view: View) {
        activateCardListener.invoke(item)
    }


    /**
     * Resolves the state's string resource against this view's context before applying it.
     */
    private fun View.setStateDescription(state: ProcessState) {
        val string =
            context.getString(state.stateDescription)
        setStateDescriptionCompat(string)
    }

    companion object


}
