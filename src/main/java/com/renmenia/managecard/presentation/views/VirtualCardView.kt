/*
 * Shows a virtual payment card that flips between a front face and a back face holding the private
 * card details. bindData fills the back and records the data, and flipCard animates the container
 * and toggles frontShown halfway through. onSaveInstanceState and onRestoreInstanceState carry the
 * side, the data-shown flag and the card data across recreation. Callers allow or refuse flips
 * through onCardFlipEligibilityCheck and hear refusals via onFailedEligibilityCheck. They receive
 * the displayed card number from onCopyNumber when the back footer is tapped.
 */
package com.renmenia.managecard.presentation.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ComponentCallbacks
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.commonui.ext.findActivity
import com.renmenia.commonui.ext.setAccessibilityClassName
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.managecard.databinding.VirtualCardBaseBinding
import com.renmenia.managecard.domain.model.VirtualCardInfo
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

class VirtualCardView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), KoinComponent {
    private val themeLazy = lazy(KoinPlatformTools.defaultLazyMode(), ThemeProvider(this))
    private val theme: ThemeModel
        get() = themeLazy.value

    /**
     * This is kept only so onSaveInstanceState can write it out; it stays null until bindData
     * runs.
     */
    private var cardPrivateData: VirtualCardInfo? = null
    var frontShown: Boolean = true
        private set
    /**
     * Mirrors the flag from the last bindData call and is saved with the instance state.
     */
    private var dataShown: Boolean = true

    private val binding: VirtualCardBaseBinding =
        DataBindingUtil.inflate<VirtualCardBaseBinding>(
            LayoutInflater.from(context),
            ResourceIdsMain.gd_sdk_manage_card_view_virtual_card,
            this,
            true
        ).also {
            it.setModel(theme)
            it.setIsFlipped(frontShown)
            // A tap anywhere on the card requests a flip, subject to the eligibility callback.
            it.container.setOnClickListener { flipCard() }

            it.back.footerView.setButtonClassName()
            // Copies whatever text the number field currently shows, which bindData sets to
            // cardNumber.
            it.back.footerView.setOnClickListener { _ ->
                onCopyNumber?.invoke(it.back.valueView.text.toString())
            }
            // The card is announced as a switch, and updateContentDescription supplies its front
            // or back state.
            it.container.setAccessibilityClassName(Switch::class.java.name)
        }

    init {
        updateContentDescription()
    }

    fun getBackCardImageView(): ImageView {
        return binding.back.iconView
    }

    fun getCardFrontImageView(): ImageView {
        return binding.front.overlayImage
    }

    var onCardFlipEligibilityCheck: (() -> Boolean)? = null
    var onFailedEligibilityCheck: (() -> Unit)? = null
    var onCopyNumber: ((String) -> Unit)? = null

    fun flipCard() {
        // A missing callback counts as refusal because a null result is not true, so flipping
        // needs a callback that returns true.
        if (onCardFlipEligibilityCheck?.invoke() != true) {
            onFailedEligibilityCheck?.invoke()
            return
        }
        val cardView: View = binding.container
        val direction = if (frontShown) 1 else -1
        val sign = if (direction != 1 && direction != -1) 1 else direction
        // Scaling by density keeps the perspective comparable across screens; for example, density
        // 2 gives 32000.
        cardView.cameraDistance = 16000 * cardView.resources.displayMetrics.density

        // Turn the card edge-on, then turn it back while it briefly shrinks and regrows
        val animatorSet = AnimatorSet()
        val duration = 500L
        val rotateOut = ObjectAnimator()
        rotateOut.setDuration(duration)
        rotateOut.setPropertyName("rotationY")
        val sideFactor = sign.toFloat()
        // For a front-to-back flip (sign 1) the card turns from 0 to -90 degrees, edge-on and
        // invisible. rotateIn then restarts at +90 after the 500 ms delay and returns to 0; a
        // back-to-front flip mirrors these angles.
        rotateOut.setFloatValues(0.0f, -90.0f * sideFactor)
        val rotateIn = ObjectAnimator()
        rotateIn.setDuration(duration)
        rotateIn.setPropertyName("rotationY")
        rotateIn.setFloatValues(sideFactor * 90.0f, 0.0f)
        rotateIn.setStartDelay(duration)
        val shrink = ObjectAnimator()
        shrink.setDuration(duration)
        shrink.setPropertyName("scaleY")
        // scaleY dips to 0.94 over the first 500 ms and regrows over the next 500 ms, so the whole
        // effect lasts 1000 ms.
        shrink.setFloatValues(1.0f, 0.94f)
        val grow = ObjectAnimator()
        grow.setDuration(duration)
        grow.setPropertyName("scaleY")
        grow.setFloatValues(0.94f, 1.0f)
        grow.setStartDelay(duration)
        animatorSet.setTarget(cardView)
        rotateOut.setTarget(cardView)
        rotateIn.setTarget(cardView)
        shrink.setTarget(cardView)
        grow.setTarget(cardView)
        animatorSet.playTogether(rotateOut, rotateIn, shrink, grow)
        animatorSet.start()

        // Swapping faces after 500 ms lands at the edge-on midpoint of the rotation, so the face
        // change is not seen.
        binding.container.postDelayed({
            frontShown = !frontShown
            binding.setIsFlipped(frontShown)
            updateContentDescription()
        }, 500L)
    }

    fun bindData(privateData: VirtualCardInfo, dataShown: Boolean) {
        cardPrivateData = privateData
        this.dataShown = dataShown

        // The back face's enabled state follows dataShown, while the text fields are filled either
        // way.
        binding.back.setEnabled(dataShown)
        binding.back.labelView.text = privateData.embossedName
        binding.back.valueView.text = privateData.cardNumber
        binding.back.subtitleView.text = privateData.cardExpirationDate
        binding.back.detailView.text = privateData.cardCVV
    }

    fun setFrontShown(frontShown: Boolean) {
        // Changes only the flag; the binding and the state description keep their values until a
        // later flip or restore refreshes them.
        this.frontShown = frontShown
    }

    fun updateContentDescription() {
        ViewCompat.setStateDescription(
            binding.container,
            context.getString(if (frontShown) StringRes.card_front_side_description else StringRes.card_back_side_description)
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Missing keys default to false, meaning back side shown and data flag off.
            frontShown = state.getBoolean(KEY_IS_FRONT_SHOW, false)
            binding.setIsFlipped(frontShown)
            updateContentDescription()
            ((state.getParcelable<Parcelable>(KEY_CARD_PRIVATE_DATA) as? VirtualCardInfo)).let { data ->
                data?.let { info ->
                    bindData(info, state.getBoolean(KEY_IS_DATA_SHOW, false))
                }
            }
            // onSaveInstanceState nested the parent's own state under KEY_INSTANCE_STATE, so it is
            // unwrapped before being handed up.
            super.onRestoreInstanceState(state.getParcelable<Parcelable>(KEY_INSTANCE_STATE))
            return
        }
        // A state that is not a Bundle goes to the parent unchanged.
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable {
        val b = Bundle()
        b.putParcelable(KEY_INSTANCE_STATE, super.onSaveInstanceState())
        b.putBoolean(KEY_IS_FRONT_SHOW, frontShown)
        b.putBoolean(KEY_IS_DATA_SHOW, dataShown)
        // The card info is stored as a Parcelable so restore can cast it back; null is stored when
        // no data was bound.
        b.putParcelable(KEY_CARD_PRIVATE_DATA, cardPrivateData)
        return b
    }

    /**
     * These Bundle keys are shared by save and restore, so renaming one stops earlier saved state
     * from being read back.
     */
    private companion object {
        private const val KEY_IS_FRONT_SHOW = "KEY_IS_FRONT_SHOW"
        private const val KEY_IS_DATA_SHOW = "KEY_IS_DATA_SHOW"
        private const val KEY_INSTANCE_STATE = "KEY_INSTANCE_STATE"
        private const val KEY_CARD_PRIVATE_DATA = "KEY_CARD_PRIVATE_DATA"
    }

    /**
     * Same lookup as in CardItemView: the activity's Koin first, the default one otherwise.
     */
    override fun getKoin(): Koin {
        return (findActivity() as? ComponentCallbacks)?.getKoin()
            ?: super.getKoin()
    }

    private class ThemeProvider(private val koinComponent: KoinComponent) : () -> ThemeModel {
        override fun invoke(): ThemeModel {
            // This view is not a KoinScopeComponent, so ThemeModel is always resolved through
            // ScopeProvider here.
            return (koinComponent as? KoinScopeComponent)?.scope?.get<ThemeModel>()
                ?: ScopeProvider.resolveScope(koinComponent).get<ThemeModel>()
        }
    }
}
