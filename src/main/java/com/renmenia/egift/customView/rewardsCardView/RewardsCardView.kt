/*
 * A LinearLayout that shows an e-gift card with two faces: a header face with brand, barcode, card
 * number and PIN, and a footer face with the brand image and rewards percentage. Callers bind data
 * through bindCatalogItem, which fills the barcode area and then calls bindGiftDetails to set the
 * number and PIN texts and the click handlers. Taps on the number or PIN report the value to the
 * listener, then show a highlighted "copied" state for one second. flipCard runs a flip animation
 * and, after 500 ms, swapSides toggles which face is visible. Theme colors come from a
 * Koin-injected ThemeModel, resolved through the hosting activity when possible.
 */
package com.renmenia.egift.customView.rewardsCardView

import android.animation.AnimatorSet
import android.content.ComponentCallbacks
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.renmenia.commonapi.domain.model.rewards.Egift
import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse
import com.renmenia.commonui.components.textView.GDTextView
import com.renmenia.commonui.ext.findActivity
import com.renmenia.egift.customView.animation.CardFlipAnimator
import com.renmenia.egift.customView.walletView.BarcodeHelper
import com.renmenia.egift.databinding.ToolbarCardBinding
import com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import java.text.DecimalFormat
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RewardsCardView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), KoinComponent {

    /**
     * Injected lazily, so the first read in init is what resolves it through the overridden
     * getKoin below.
     */
    private val theme: ThemeModel by inject()

    var binding: ToolbarCardBinding
    /**
     * Kept so flipCard can ignore new requests while a previous flip animation is still running.
     */
    private var currentFlipAnimator: AnimatorSet? = null

    private var cardViewListener: RewardsCardListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot true, so the card layout becomes a child of this view.
        binding = DataBindingUtil.inflate(inflater, com.renmenia.greendotmobilesdk.R.layout.gd_sdk_egift_rewards_item_rewards_purchase_cardview, this, true)
        binding.refreshViews()
        binding.footerBinding.setTheme(theme)
        binding.headerBinding.setThemeModel(theme)
        binding.footerBinding.setViewModel(CardLayoutViewModel(context))
    }

    fun setCardViewListener(listener: RewardsCardListener) {
        cardViewListener = listener
    }

    /**
     * Proceeds only when the header face is not shown; it notifies the listener's onDismiss before
     * animating.
     */
    fun flipCard() {
        if (binding.headerBinding.root.isShown) return
        cardViewListener?.onDismiss()
        val direction = if (binding.headerBinding.root.isShown) -1 else 1
        if (currentFlipAnimator?.isRunning == true) {
            return
        }
        currentFlipAnimator = CardFlipAnimator.createFlipAnimation(binding.contentLayout, direction)

        // The 500 ms delay swaps the visible face partway through the flip, so the change is
        // hidden by the animation.
        binding.contentLayout.postDelayed({
            swapCardSides()
        }, 500)
    }

    fun bindGiftDetails(eGift: Egift) {

        // Inserts a space after every four characters, then trims the trailing one, e.g.
        // "1234567890" becomes "1234 5678 90".
        val formattedCard = eGift.accountnumber
            ?.replace(Regex("(.{4})"), "$1 ")
            ?.trim()
        val fullCardNumberText = context.getString(com.renmenia.greendotmobilesdk.R.string.format_card_number, formattedCard)
        binding.headerBinding.subtitleView.text = fullCardNumberText
        val pin = eGift.pin
        val pinText = context.getString(com.renmenia.greendotmobilesdk.R.string.format_pin, pin)
        binding.headerBinding.amountView.text = pinText

        binding.headerBinding.rootLayout.setOnClickListener { view ->
            cardViewListener?.onEgiftSelected(eGift)
        }
        // Each tap sends the formatted number to the listener, shows the "copied" text
        // highlighted, then restores the text and the default style after 1000 ms. Rapid taps
        // queue one restore per tap.
        binding.headerBinding.subtitleView.setOnClickListener {
            cardViewListener?.showMessage(formattedCard)
            binding.headerBinding.subtitleView.text = context.getString(com.renmenia.greendotmobilesdk.R.string.copied)
            flipField(binding.headerBinding.subtitleView, true)
            Handler(Looper.getMainLooper()).postDelayed({
                flipField(binding.headerBinding.subtitleView, false)
                binding.headerBinding.subtitleView.text = fullCardNumberText
            }, 1000)
        }
        // Same tap-and-restore sequence as the card number, but it passes the raw PIN to
        // onCodeEntered.
        binding.headerBinding.amountView.setOnClickListener {
            cardViewListener?.onCodeEntered(pin)
            binding.headerBinding.amountView.text = context.getString(com.renmenia.greendotmobilesdk.R.string.copied)
            flipField(binding.headerBinding.amountView, true)
            Handler(Looper.getMainLooper()).postDelayed({
                flipField(binding.headerBinding.amountView, false)
                binding.headerBinding.amountView.text = pinText
            }, 1000)
        }
    }

    fun bindCatalogItem(catalogItem: RewardsSummaryResponse.CatalogItem, eGift: Egift) {
        Glide.with(context)
            .load(catalogItem.frontimage)
            .into(binding.footerBinding.chevronImage)

        val rewardsText = binding.footerBinding.titleText
        // DecimalFormat "0.#" keeps at most one decimal, so 3.0 shows as "3" and 2.5 as "2.5". If
        // formatting throws, the value's plain toString is used instead.
        val percentage = String.format(
            context.resources.getString(com.renmenia.greendotmobilesdk.R.string.rewards_percentage),
            catalogItem.rewardspercentage?.let {
                try {
                    DecimalFormat("0.#").format(it)
                } catch (e: Exception) {
                    null
                }
            } ?: catalogItem.rewardspercentage.toString()
        )
        rewardsText.text = percentage

        binding.headerBinding.titleView.text = eGift.brandname
        binding.headerBinding.titleView.visibility = VISIBLE
        // With barcode data, the barcode image replaces the number text when the bitmap can be
        // built. Otherwise the number text stays visible and the icon is left unchanged.
        eGift.barcode3rdlinedata?.let { barcodeNumber ->
            binding.headerBinding.dateView.text = barcodeNumber
            // A null or empty barcode type becomes "", which is passed to the helper.
            val type = eGift.barcodetype.let {
                if (it.isNullOrEmpty()) ""
                else it
            }
            BarcodeHelper.createBarcodeBitmap(barcodeNumber, type,  BARCODE_WIDTH, BARCODE_HEIGHT)
                ?.let { result ->
                    binding.headerBinding.iconView.setImageBitmap(result)
                    binding.headerBinding.iconView.visibility = VISIBLE
                    binding.headerBinding.dateView.visibility = GONE
                    binding.headerBinding.titleView.visibility = VISIBLE
                }
            binding.headerBinding.balanceView.visibility = VISIBLE
            binding.headerBinding.statusView.visibility = VISIBLE
            binding.headerBinding.actionView.visibility = INVISIBLE
        } ?: run {
            binding.headerBinding.balanceView.text = context.getString(com.renmenia.greendotmobilesdk.R.string.no_barcode)
            binding.headerBinding.balanceView.visibility = INVISIBLE
            binding.headerBinding.statusView.visibility = GONE
            binding.headerBinding.actionView.visibility = VISIBLE
            binding.headerBinding.iconView.visibility = INVISIBLE
            binding.headerBinding.dateView.visibility = INVISIBLE
        }
        // Runs last, so the number, PIN and click handlers are set whichever barcode branch ran.
        bindGiftDetails(eGift)
    }

    private fun swapCardSides() {
        // isShown is true only when the header and all its ancestors are visible. The two faces
        // are set to opposite visibilities.
        val isHeaderVisible = binding.headerBinding.root.isShown
        binding.headerBinding.root.visibility = if (!isHeaderVisible) VISIBLE else GONE
        binding.footerBinding.root.visibility = if (isHeaderVisible) VISIBLE else GONE
    }

    private fun flipField(field: GDTextView, isFlipped: Boolean) {
        // The field's current measured size is fixed into its layout params, so switching to the
        // shorter "copied" text does not resize it.
        val height = field.height
        val width = field.width
        val params = field.layoutParams
        params.height = height
        params.width = width
        field.layoutParams = params
        // The flipped style uses the selected colors with no border. The normal style restores the
        // default colors and the theme border.
        if (isFlipped) {
            ThemeBindingAdapters.bindTextColor(field, theme.selectedTextColor())
            ThemeBindingAdapters.bindBackgroundCorners(
                field,
                theme.cornerRadius(),
                theme.selectedBackgroundColor(),
                null
            )
        } else {
            ThemeBindingAdapters.bindTextColor(field, theme.defaultTextColor())
            ThemeBindingAdapters.bindBackgroundCorners(
                field,
                theme.cornerRadius(),
                theme.defaultBackgroundColor(),
                theme.borderColor()
            )
        }
    }

    override fun getKoin(): Koin {
        // Uses the Koin instance of the hosting activity when that activity implements
        // ComponentCallbacks. Otherwise it falls back to the default Koin instance.
        return (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
    }

    companion object {
        /**
         * Width and height passed to BarcodeHelper for every barcode bitmap.
         */
        private const val BARCODE_WIDTH = 1000
        private const val BARCODE_HEIGHT = 200
    }
}
