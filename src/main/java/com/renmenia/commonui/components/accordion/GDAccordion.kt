/*
 * Builds a collapsible card whose title row and icon sit above a body text view, which a tap shows
 * or hides. XML attributes supply the title and body, and the injected ThemeModel is bound to the
 * layout. A tap flips collapsed, whose setter refreshes the accessibility state description. Then
 * updateIndicator moves the body and icon, and finally both callbacks receive the new state. Koin
 * is taken from the hosting activity when one is found.
 */
package com.renmenia.commonui.components.accordion

import android.content.ComponentCallbacks
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.renmenia.commonui.databinding.CardItemBinding
import com.renmenia.commonui.ext.findActivity
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.core.extentions.slideToggle
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class GDAccordion @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Resolved on first use, so the overridden getKoin below decides which container supplies the
     * theme.
     */
    private val theme by lazy { getKoin().get<ThemeModel>() }
    private val binding: CardItemBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), com.renmenia.greendotmobilesdk.R.layout.gd_sdk_commonui_accordion, this, true
    )

    /**
     * True means the body is hidden. The setter only updates the state description, so code that
     * changes this directly must also call updateIndicator to move the body and icon.
     */
    var collapsed: Boolean = true
        set(value) {
            field = value
            setAccessibilityState(value)
        }

    /**
     * GDAccordionGroup replaces this callback whenever it adds the accordion, so other code inside
     * a group should listen through onCollapseListener.
     */
    var onAccordionClick: ((GDAccordion, Boolean) -> Unit)? =
        null  //callback to notify the parent layout about the click
    var onCollapseListener: ((GDAccordion, Boolean) -> Unit)? = null

    init {


        binding.model = theme

        // The title, body text, click listener and first state description are set only when attrs
        // is non-null.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(
                    it, com.renmenia.greendotmobilesdk.R.styleable.GDAccordion
                )

            if (typedArray.hasValue(com.renmenia.greendotmobilesdk.R.styleable.GDAccordion_accordionTitle)) {
                val title =
                    typedArray.getString(com.renmenia.greendotmobilesdk.R.styleable.GDAccordion_accordionTitle)
                binding.title.text = title
                binding.accordionCardLayout.contentDescription = title
            }
            if (typedArray.hasValue(com.renmenia.greendotmobilesdk.R.styleable.GDAccordion_accordionText)) {
                binding.accordionTextView.text =
                    typedArray.getString(com.renmenia.greendotmobilesdk.R.styleable.GDAccordion_accordionText)
            }

            typedArray.recycle()

            // Set the click listener for the whole layout
            binding.accordionCardLayout.setOnClickListener {
                handleClick(this, it)
            }
            binding.accordionCardLayout.setButtonClassName()
            setAccessibilityState(collapsed)
        }
    }

    private fun setAccessibilityState(isCollapsed: Boolean) {
        val stateDescription = context.getString(
            if (isCollapsed) com.renmenia.greendotmobilesdk.R.string.accordion_collapsed
            else com.renmenia.greendotmobilesdk.R.string.accordion_expanded
        )
        ViewCompat.setStateDescription(binding.accordionCardLayout, stateDescription)
    }

    fun updateIndicator() {

        // An accordion without body text skips the slide, so only the icon turns: 0 degrees when
        // collapsed, 180 when expanded.
        if (binding.accordionTextView.text.isNotEmpty()) {
            binding.accordionTextView.slideToggle(!collapsed, duration = 250L)
        }
        binding.icon.rotation = if (collapsed) 0f else 180f
    }

    val contextTextView: TextView
        get() = binding.accordionTextView

    fun getAccordionCardLayout(): ConstraintLayout {
        return binding.accordionCardLayout
    }

    // Prefers the Koin instance of the hosting activity
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()


    companion object {
        private fun handleClick(accordion: GDAccordion, view: View) {
            // The state flips before the indicator and callbacks run, so both listeners get the
            // new value, for example false right after a collapsed card is tapped.
            accordion.collapsed = !accordion.collapsed
            accordion.updateIndicator()
            accordion.onAccordionClick?.invoke(accordion, accordion.collapsed)
            accordion.onCollapseListener?.invoke(accordion, accordion.collapsed)
        }
    }


}
