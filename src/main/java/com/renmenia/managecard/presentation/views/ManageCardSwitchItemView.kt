/*
 * Renders a titled toggle row whose label and icon follow the checked state, read from XML
 * attributes when the view is inflated. A tap on the toggle runs handleClick, which asks
 * onSwitchClickEligibilityCheck whether the change may stand. If it may, the state is kept and
 * onSwitchClick gets the new value; if not, the toggle is flipped back and
 * onFailedEligibilityCheck runs. setChecked is the one place that updates the stored flag, the
 * toggle widget, the label and the icon together. The checked flag survives recreation through a
 * Bundle that wraps the superclass state, and Koin dependencies come from the hosting activity
 * when one is found.
 */
package com.renmenia.managecard.presentation.views

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.renmenia.commonui.ext.findActivity
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.greendotmobilesdk.R
import com.renmenia.managecard.databinding.ToggleRowBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ManageCardSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Resolved lazily through the getKoin override below on first access, which happens in init
     * when the theme is bound to the layout.
     */
    private val theme: ThemeModel by inject()
    private var binding: ToggleRowBinding
    /**
     * Mirrors the toggle widget, and only setChecked writes it. Read this rather than the widget,
     * because the widget flips on its own before handleClick runs.
     */
    var checked: Boolean = false
        private set
    private var uncheckedText: String? = null
    private var checkedText: String? = null
    private var uncheckedIcon: Drawable? = null
    private var checkedIcon: Drawable? = null
    private var title: String? = null

    /** Use the return value to determine if the action should be taken **/
    var onSwitchClickEligibilityCheck: (() -> Boolean)? = null
    /**
     * Runs after a rejected tap, once the toggle has been put back to its previous state.
     */
    var onFailedEligibilityCheck: (() -> Unit)? = null
    /**
     * Receives the new checked value after an accepted tap only; setChecked, setSwitch and state
     * restore never call it.
     */
    var onSwitchClick: ((Boolean) -> Unit)? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.gd_sdk_manage_card_item_manage_card_switch,
            this, /* attach to this */true
        )

        // Any attribute may be absent, which leaves its field null; the TypedArray is recycled
        // right after reading.
        val styleableAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.ManageCardSwitchItemView)
        uncheckedText = styleableAttrs.getString(R.styleable.ManageCardSwitchItemView_uncheckedText)
        checkedText = styleableAttrs.getString(R.styleable.ManageCardSwitchItemView_checkedText)
        uncheckedIcon = styleableAttrs.getDrawable(R.styleable.ManageCardSwitchItemView_uncheckedIcon)
        checkedIcon = styleableAttrs.getDrawable(R.styleable.ManageCardSwitchItemView_checkedIcon)
        title = styleableAttrs.getString(R.styleable.ManageCardSwitchItemView_title)
        styleableAttrs.recycle()

        // Runs after all attributes are read, because each update method reads those fields.
        updateTitle()
        updateLabel()
        updateIcon()
        initAccessibility()

        binding.setModel(theme)

        binding.toggle.setOnClickListener { handleClick() }
    }

    fun handleClick() {
        // By the time the click listener runs, the toggle has already flipped its own state. A
        // missing eligibility check counts as false, so without one every tap is undone. Example:
        // the row is unchecked, a tap turns the toggle on, the check returns false, and
        // setChecked(!true) puts it back to off.
        val canUpdate = onSwitchClickEligibilityCheck?.invoke() == true
        if (canUpdate) {
            setChecked(binding.toggle.isChecked)
            onSwitchClick?.invoke(checked)
        } else {
            setChecked(!binding.toggle.isChecked)
            onFailedEligibilityCheck?.invoke()
        }
    }

    /**
     * Screen readers announce the toggle by the title, and the title view is marked as a heading.
     */
    fun initAccessibility() {
        binding.toggle.contentDescription = title
        binding.subtitle.setAccessibilityHeading()
    }

    /**
     * Expects the Bundle built by onSaveInstanceState; any other state goes straight to the
     * superclass. The click listener is detached while the saved value is applied and attached
     * again afterwards, and the nested superclass state is restored last.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val isChecked = state.getBoolean(KEY_IS_CHECKED, false)
            binding.toggle.setOnClickListener(null)
            setChecked(isChecked)
            binding.toggle.setOnClickListener { handleClick() }
            super.onRestoreInstanceState(state.getParcelable(KEY_INSTANCE_STATE))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        // The superclass state is nested under its own key so that the checked flag can sit beside
        // it in one Bundle.
        bundle.putParcelable(KEY_INSTANCE_STATE, super.onSaveInstanceState())
        bundle.putBoolean(KEY_IS_CHECKED, checked)
        return bundle
    }

    /**
     * Syncs the field, widget, label and icon without invoking any of the callbacks.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        binding.toggle.isChecked = checked
        updateLabel()
        updateIcon()
    }

    fun setSwitch(checked: Boolean) {
        setChecked(checked)
    }

    /**
     * Unlike setSwitch, this goes through the toggle's click, so the widget flips and handleClick
     * applies the eligibility check.
     */
    fun clickSwitch() {
        binding.toggle.performClick()
    }

    fun updateTitle() {
        binding.apply {
            subtitle.text = title
        }
    }

    fun updateLabel() {
        binding.apply {
            // Uses uncheckedText when unchecked or when checkedText is missing; if both are null,
            // the label is cleared.
            label.text = (if (checked) checkedText else null) ?: uncheckedText
        }
    }

    fun updateIcon() {
        binding.apply {
            // Same fallback as the label: the unchecked icon stands in when no checked icon is
            // set.
            icon.setImageDrawable((if (checked) checkedIcon else null) ?: uncheckedIcon)
        }
    }

    /**
     * Prefers the Koin instance reachable from the hosting activity, found through the view's
     * context, and falls back to the default KoinComponent lookup otherwise.
     */
    override fun getKoin(): Koin {
        return (findActivity() as? ComponentCallbacks)?.getKoin()
            ?: super.getKoin()
    }

    private companion object {
        const val KEY_INSTANCE_STATE = "KEY_INSTANCE_STATE"
        const val KEY_IS_CHECKED = "KEY_IS_CHECKED"
    }
}
