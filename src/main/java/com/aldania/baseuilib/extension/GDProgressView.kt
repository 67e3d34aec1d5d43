/*
 * A ConstraintLayout that shows a modal loading indicator: an animated drawable loaded with Glide,
 * a title, and an optional description. During init, text and font resources from the
 * GDProgressView styleable pass through the property setters, which write straight into the
 * data-binding views. onFinishInflate then reruns the same logic in updateViews, which also hides
 * the description when none is set. A no-op click listener makes the view consume taps.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.aldania.go2bank.R
import baseuibindings.DialogGdProgressIndicatorBinding as ProgressIndicatorBinding
import theme.ThemeManager

class GDProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val defaultValue = 0
    }

    private val binding: ProgressIndicatorBinding

    /**
     * Null leaves the current title text as it is rather than clearing it.
     */
    var message: String? = null
        set(value) {
            field = value
            value?.let {
                binding.tbdTitle.text = it
            }
        }

    var messageDetail: String? = null
        set(value) {
            field = value
            value?.let { binding.tbdDesc.text = it }
        }

    /**
     * Holds a font resource id. A value of 0 (defaultValue) keeps the layout's typeface, so the
     * attribute default of 0 sets no font.
     */
    var messageFontStyle: Int? = null
        set(value) {
            field = value
            value?.let {
                val fontStyle = if (it == defaultValue) null else it
                fontStyle?.let { it1 ->
                    binding.tbdTitle.typeface = ResourcesCompat.getFont(context, it1)
                }
            }
        }

    var messageDetailFontStyle: Int? = null
        set(value) {
            field = value
            value?.let {
                val fontStyle = if (it== defaultValue) null else it
                fontStyle?.let { it1 ->
                    binding.tbdDesc.typeface = ResourcesCompat.getFont(context, it1)
                }
            }
        }

    init {
        // attachToRoot is true, so the bound layout becomes this view's child immediately.
        binding =
            DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                R.layout.dialog_gd_progress_indicator,
                this,
                true
            )

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.GDProgressView,
            defStyleAttr,
            defStyleRes
        )
        message = attributes.getString(0)
        messageDetail = attributes.getString(1)
        // The title font comes from index 3 and the description font from index 2 of the
        // styleable.
        messageFontStyle = attributes.getInt(3, 0)
        messageDetailFontStyle = attributes.getInt(2, 0)
        attributes.recycle()

        // Hands the bound layout the current theme, which is null when no theme is set.
        binding.theme = ThemeManager.currentTheme.value
        Glide.with(binding.activityIndicator.context)
            .load(R.drawable.ic_loading_animation)
            .into(binding.activityIndicator)

        // If the progress indicator is tapped, do nothing
        // This should keep the modal from taking user input
        this.setOnClickListener{}
    }

    /**
     * Reapplies the stored text and fonts in the same way as the setters. It runs from
     * onFinishInflate, so it only happens when the view is inflated from XML.
     */
    private fun updateViews() {
        message?.let { messageValue ->
            binding.tbdTitle.text = messageValue
            messageFontStyle?.let { styleValue ->
                val fontStyle  = if ( styleValue == 0) null else styleValue
                fontStyle?.let {
                    binding.tbdTitle.typeface = ResourcesCompat.getFont(context, it)
                }
            }
        }

        // Visibility is decided only here. Setting messageDetail later changes the text but does
        // not show or hide the description.
        messageDetail?.let { messageDetail ->
            binding.tbdDesc.text = messageDetail
            binding.tbdDesc.visibility = VISIBLE
            messageDetailFontStyle?.let { styleValue ->
                val fontStyle  = if ( styleValue== 0) null else styleValue
                fontStyle?.let {
                    binding.tbdDesc.typeface = ResourcesCompat.getFont(context, it)
                }
            }
        } ?: run {
            binding.tbdDesc.visibility = GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateViews()
    }
}
