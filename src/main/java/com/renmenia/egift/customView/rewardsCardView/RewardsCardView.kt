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

    private val theme: ThemeModel by inject()

    var binding: ToolbarCardBinding
    private var currentFlipAnimator: AnimatorSet? = null

    private var cardViewListener: RewardsCardListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, com.renmenia.greendotmobilesdk.R.layout.toolbar_card, this, true)
        binding.refreshViews()
        binding.footerBinding.bindTheme(theme)
        binding.purchaseCardBack.bindTheme(theme)
        binding.footerBinding.bindLayout(CardLayoutViewModel(context))
    }

    fun setCardViewListener(listener: RewardsCardListener) {
        cardViewListener = listener
    }

    fun flipCard() {
        // Flips only from front to back; this does nothing while the back is showing.
        if (binding.purchaseCardBack.root.isShown) return
        cardViewListener?.onDismiss()
        val direction = if (binding.purchaseCardBack.root.isShown) -1 else 1
        // A second tap while a flip animation is running is ignored.
        if (currentFlipAnimator?.isRunning == true) {
            return
        }
        currentFlipAnimator = CardFlipAnimator.createFlipAnimation(binding.purchaseCard, direction)

        // The sides swap 500 ms after the flip animator is created.
        binding.purchaseCard.postDelayed({
            swapCardSides()
        }, 500)
    }

    fun bindGiftDetails(eGift: Egift) {

        // Inserts a space after every group of four characters, then trims the trailing one:
        // "1234567812345678" becomes "1234 5678 1234 5678". A null account number stays null.
        val formattedCard = eGift.accountnumber
            ?.replace(Regex("(.{4})"), "$1 ")
            ?.trim()
        val fullCardNumberText = context.getString(com.renmenia.greendotmobilesdk.R.string.format_card_number, formattedCard)
        binding.purchaseCardBack.fieldValueCard.text = fullCardNumberText
        val pin = eGift.pin
        val pinText = context.getString(com.renmenia.greendotmobilesdk.R.string.format_pin, pin)
        binding.purchaseCardBack.fieldValuePin.text = pinText

        binding.purchaseCardBack.eGiftView.setOnClickListener { view ->
            cardViewListener?.onEgiftSelected(eGift)
        }
        binding.purchaseCardBack.fieldValueCard.setOnClickListener {
            cardViewListener?.showMessage(formattedCard)
            binding.purchaseCardBack.fieldValueCard.text = context.getString(com.renmenia.greendotmobilesdk.R.string.copied)
            flipField(binding.purchaseCardBack.fieldValueCard, true)
            // Restores the original text and colours after 1000 ms. The Handler is not tied to the
            // view, so this runs even if the view is detached.
            Handler(Looper.getMainLooper()).postDelayed({
                flipField(binding.purchaseCardBack.fieldValueCard, false)
                binding.purchaseCardBack.fieldValueCard.text = fullCardNumberText
            }, 1000)
        }
        binding.purchaseCardBack.fieldValuePin.setOnClickListener {
            cardViewListener?.onCodeEntered(pin)
            binding.purchaseCardBack.fieldValuePin.text = context.getString(com.renmenia.greendotmobilesdk.R.string.copied)
            flipField(binding.purchaseCardBack.fieldValuePin, true)
            Handler(Looper.getMainLooper()).postDelayed({
                flipField(binding.purchaseCardBack.fieldValuePin, false)
                binding.purchaseCardBack.fieldValuePin.text = pinText
            }, 1000)
        }
    }

    fun bindCatalogItem(catalogItem: RewardsSummaryResponse.CatalogItem, eGift: Egift) {
        Glide.with(context)
            .load(catalogItem.frontimage)
            .into(binding.footerBinding.cardFrontImage)

        val rewardsText = binding.footerBinding.rewardsPercentageText
        val percentage = String.format(
            context.resources.getString(com.renmenia.greendotmobilesdk.R.string.rewards_percentage),
            catalogItem.rewardspercentage?.let {
                try {
                    // Drops a zero fraction and keeps at most one decimal: 5.0 formats as "5", 1.5
                    // as "1.5". If formatting throws, the plain toString of the value is used
                    // instead.
                    DecimalFormat("0.#").format(it)
                } catch (e: Exception) {
                    null
                }
            } ?: catalogItem.rewardspercentage.toString()
        )
        rewardsText.text = percentage

        binding.purchaseCardBack.brandNameText.text = eGift.brandname
        binding.purchaseCardBack.brandNameText.visibility = VISIBLE
        eGift.barcode3rdlinedata?.let { barcodeNumber ->
            binding.purchaseCardBack.barcodeNumberText.text = barcodeNumber
            val type = eGift.barcodetype.let {
                // A null or empty barcode type is passed on as an empty string.
                if (it.isNullOrEmpty()) ""
                else it
            }
            BarcodeHelper.createBarcodeBitmap(barcodeNumber, type,  BARCODE_WIDTH, BARCODE_HEIGHT)
                ?.let { result ->
                    binding.purchaseCardBack.barcodeImage.setImageBitmap(result)
                    binding.purchaseCardBack.barcodeImage.visibility = VISIBLE
                    binding.purchaseCardBack.barcodeNumberText.visibility = GONE
                    binding.purchaseCardBack.brandNameText.visibility = VISIBLE
                }
            // These visibilities are set whenever barcode data exists, whether or not a bitmap was
            // produced.
            binding.purchaseCardBack.noBarcodeText.visibility = VISIBLE
            binding.purchaseCardBack.noBarcodeContainer.visibility = VISIBLE
            binding.purchaseCardBack.barcodePlaceholder.visibility = INVISIBLE
        } ?: run {
            binding.purchaseCardBack.noBarcodeText.text = context.getString(com.renmenia.greendotmobilesdk.R.string.no_barcode)
            binding.purchaseCardBack.noBarcodeText.visibility = INVISIBLE
            binding.purchaseCardBack.noBarcodeContainer.visibility = GONE
            binding.purchaseCardBack.barcodePlaceholder.visibility = VISIBLE
            binding.purchaseCardBack.barcodeImage.visibility = INVISIBLE
            binding.purchaseCardBack.barcodeNumberText.visibility = INVISIBLE
        }
        // The detail fields and their click listeners are bound after the barcode section.
        bindGiftDetails(eGift)
    }

    private fun swapCardSides() {
        // isShown is true only if the view and all its ancestors are visible and attached to a
        // window.
        val isHeaderVisible = binding.purchaseCardBack.root.isShown
        binding.purchaseCardBack.root.visibility = if (!isHeaderVisible) VISIBLE else GONE
        binding.footerBinding.root.visibility = if (isHeaderVisible) VISIBLE else GONE
    }

    private fun flipField(field: GDTextView, isFlipped: Boolean) {
        // Pins the field to its current measured size so that swapping in the shorter copied text
        // does not resize it.
        val height = field.height
        val width = field.width
        val params = field.layoutParams
        params.height = height
        params.width = width
        field.layoutParams = params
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
        // The Koin of the host activity is used when that activity implements ComponentCallbacks,
        // otherwise the default Koin. The lazy theme injection first resolves through here during
        // init.
        return (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
    }

    companion object {
        private const val BARCODE_WIDTH = 1000
        private const val BARCODE_HEIGHT = 200
    }
}
