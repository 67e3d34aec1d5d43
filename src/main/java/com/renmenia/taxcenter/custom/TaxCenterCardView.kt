/*
 * Builds a card with an icon, two texts and a button from a data-binding layout, fills them from
 * XML attributes, and lets code or binding expressions change the texts later. A click on the
 * button calls whatever buttonClickListener holds at that moment. The theme is injected through
 * Koin, which prefers the scope of the hosting activity. Saved state is wrapped in a Bundle under
 * a private key and unwrapped again on restore.
 */
package com.renmenia.taxcenter.custom

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.taxcenter.databinding.ButtonTextImageBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TaxCenterCardView: LinearLayout, KoinComponent {

    var binding: ButtonTextImageBinding

    var buttonClickListener: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){


        val inflater = LayoutInflater.from(context)
        // The inflated layout is attached to this view, so the card's children come from the
        // layout file.
        binding = DataBindingUtil.inflate(inflater, R.layout.gd_sdk_tax_center_custom_card_view_layout, this, true)
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.GDTaxCenterCardView)
        binding.apply {
            // theme is a lazy inject delegate, so this first read resolves it through the getKoin
            // override below.
            setVariable(57, theme)
            // If an attribute is missing from the XML, getString gives null text and getDrawable
            // gives a null icon.
            button.text = styledAttributes.getString(R.styleable.GDTaxCenterCardView_gd_sdk_tax_center_button_text)
            subtitleView.text = styledAttributes.getString(R.styleable.GDTaxCenterCardView_gd_sdk_tax_center_title)
            titleView.text = styledAttributes.getString(R.styleable.GDTaxCenterCardView_gd_sdk_tax_center_description)
            iconView.setImageDrawable(styledAttributes.getDrawable(R.styleable.GDTaxCenterCardView_gd_sdk_tax_center_icon))
            button.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            button.setOnClickListener { buttonClickListener?.invoke() }
        }
        // Recycle only after every attribute has been read, because the TypedArray must not be
        // used afterwards.
        styledAttributes.recycle()



    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a Bundle from onSaveInstanceState is unwrapped; any other state goes to the
        // superclass unchanged.
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable(KEY_INSTANCE_STATE))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable(KEY_INSTANCE_STATE, super.onSaveInstanceState())
        return bundle
    }

    private val theme by inject<ThemeModel>()

    // Prefer the Koin instance of the hosting activity, fall back to the default one
    override fun getKoin(): Koin {
        val activity = findActivity() as? ComponentCallbacks
        // If no activity is found, or it is not a ComponentCallbacks, the default Koin is used.
        return activity?.getKoin() ?: super.getKoin()
    }

    fun setCardViewTitle(value: String) {
        binding.subtitleView.text = value
    }

    fun setCardViewDescription(value: String) {
        binding.titleView.text = value
    }

    fun setButtonTitle(value: String) {
        binding.button.text = value
    }

    companion object {


        private const val KEY_INSTANCE_STATE = "tax_center_key_instance_state"


        @JvmStatic
        @BindingAdapter(
            value = ["gd_sdk_tax_center_title", "gd_sdk_tax_center_description"],
            requireAll = false
        )
        /**
         * With requireAll set to false, either attribute can be bound alone, and a null value
         * leaves the current text unchanged.
         */
        fun bindTexts(
            view: TaxCenterCardView,
            textTitle: String?,
            textDescription: String?
        ) {
            textTitle?.let {
                view.setCardViewTitle(it)
            }
            textDescription?.let {
                view.setCardViewDescription(it)
            }
        }
    }
}
