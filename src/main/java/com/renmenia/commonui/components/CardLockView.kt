/*
 * Shows a card's lock state as a switch row whose title and subtitle change with that state, and
 * passes switch taps and lock requests to callbacks set by the host. The host sets locked, which
 * updates the binding and the switch and then refreshes both texts. Taps on the switch only call
 * onItemClick. handleLockClick either shows a confirmation modal on fragment or reports the
 * requested state through updateCardClick.
 */
package com.renmenia.commonui.components

import android.content.ComponentCallbacks
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.databinding.SwitchItemBinding
import com.renmenia.commonui.ext.findActivity
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CardLockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    internal val binding: SwitchItemBinding

    /**
     * The texts read from XML in init are only stored here. They reach the views once locked is
     * set or updateTitle or updateDescription is called.
     */
    var title: String? = null
    var titleAlt: String? = null
    var description: String? = null
    var descriptionAlt: String? = null
    private var contentDescription: String? = null
    var fragment: Fragment? = null
    /**
     * This setter is what pushes texts into the views. It updates both the binding variable and
     * the switch, then picks the title and subtitle again. Setting the same value still runs all
     * four steps.
     */
    var locked: Boolean = false
        set(value) {
            field = value
            binding.checked = value
            binding.switchView.isChecked = value
            updateDescription()
            updateTitle()
        }
    private val theme: ThemeModel by inject()
    var isSCC: Boolean = false
    /**
     * Gets true when the user confirms a lock in the modal and false when an unlock is requested;
     * this view changes locked in neither case.
     */
    var updateCardClick: ((Boolean) -> Unit)? = null
    var onItemClick: (() -> Unit)? = null

    init {
        binding = DataBindingUtil.inflate<SwitchItemBinding>(
            LayoutInflater.from(context), R.layout.gd_sdk_commonui_view_card_lock, this,
            true
        )
        // Reads the four texts and the switch content description from the CardLockView styleable,
        // then recycles the typed array once every value has been read.
        attrs.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.CardLockView)
            title = typedArray.getString(R.styleable.CardLockView_title)
            titleAlt = typedArray.getString(R.styleable.CardLockView_titleAlt)
            description = typedArray.getString(R.styleable.CardLockView_description)
            descriptionAlt = typedArray.getString(R.styleable.CardLockView_descriptionAlt)
            contentDescription = typedArray.getString(R.styleable.CardLockView_switchContentDescription)
            typedArray.recycle()
        }
        // This is the first read of theme, so it is resolved through the getKoin override below.
        binding.setTheme(theme)
        // A tap here only forwards to onItemClick; it neither calls handleLockClick nor changes
        // locked.
        binding.switchView.setOnClickListener { onItemClick?.invoke() }
        binding.switchView.contentDescription = contentDescription
        binding.titleView.setAccessibilityHeading()
    }

    // The alternative texts apply only while locked and fall back to the regular ones.
    fun updateDescription() {
        binding.subtitleView.text = descriptionAlt.takeIf { locked } ?: description
    }

    fun updateTitle() {
        binding.titleView.text = titleAlt.takeIf { locked } ?: title
    }

    /**
     * When unlocked, asks for confirmation before requesting a lock; otherwise requests an unlock.
     */
    fun handleLockClick() {
        if (!locked) {
            val text = if (isSCC) context.getString(
                R.string.banktransfer_scc_lock_disabled_transfer_subtext
            ) else context.getString(
                R.string.banktransfer_lock_disabled_transfer_subtext
            )
            // If fragment is null, no modal is shown and nothing is reported. Declining sets
            // locked to false, which sets the switch back to unchecked; confirming only reports
            // true.
            fragment?.showModal(
                title = context.getString(R.string.banktransfer_lock_disabled_transfer_header),
                message = text,
                positiveButtonText = context.getString(
                    R.string.banktransfer_lock_disabled_subtext_cta
                ),
                positiveButtonCallback = {
                    updateCardClick?.invoke(true)
                },
                negativeButtonText = context.getString(R.string.no_thanks),
                negativeButtonCallback = {
                    locked = false
                },
                icon = ModalIcon.LOCK
            )
        } else {
            // An unlock is reported right away, with no confirmation step.
            updateCardClick?.invoke(false)
        }
    }

    // Prefer the Koin instance of the hosting activity.
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
}
