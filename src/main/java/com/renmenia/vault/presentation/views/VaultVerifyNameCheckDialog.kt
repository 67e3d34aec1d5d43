/*
 * Tells the user their name cannot be updated and offers a support phone number as a tappable
 * link. onViewCreated takes the number from the cached FAQ, or else from a default string
 * resource, and formats it into the description. It then resolves the theme link colour and spans
 * the number within the text, so that a tap dials it. The button only dismisses the sheet.
 */
package com.renmenia.vault.presentation.views

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.banktransfer.presentation.StringConcatUtil
import com.renmenia.banktransfer.presentation.SubstringUtils
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.commonui.ext.applySpanToCustomText as applySpanToText
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.digitsOrEmpty
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.ThemeActionBinding
import org.koin.android.ext.android.inject

class VaultVerifyNameCheckDialog :
    BaseBottomSheetDialogFragment() {

    private val themeModel: ThemeModel by inject()
    private lateinit var binding: ThemeActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.BottomSheetFullScreenStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ThemeActionBinding.inflate(inflater, container).apply {
            setThemeModel(themeModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A static cache that is read without loading anything; it is null until something has
        // filled it.
        val faq = ContactUsUseCase
            .cachedFaq
        // With no cached FAQ or care number, the default support number resource is used instead.
        var phoneText: String =
            faq?.carePhoneNumber ?: resources.getString(StringRes.default_support_phone_number) ?: ""
        // The description is set before the span call below, which gets no customText and is given
        // the phone number as the phrase to link.
        binding.textView.text = getString(StringRes.description_can_t_update_name, phoneText)
        // Resolves the theme's link colour to a colour int
        val linkColor: Any? = themeModel.linkColor
        // A null theme colour leaves color null, and that null is passed straight on to the span
        // call.
        val color: Int? = if (linkColor != null) {
            if (linkColor is Int) {
                linkColor
            } else {
                // Any value that is neither an Int nor a String throws ClassCastException at this
                // cast.
                var colorString = linkColor as String
                // Only nine-character strings that start with "#" are rearranged before parsing;
                // all other strings go to parseColor unchanged.
                if (colorString.length == 9 && colorString.startsWith("#")) {
                    val rgb = SubstringUtils.substring(0, 5, colorString.removePrefix("#"))
                    colorString = StringConcatUtil.concat(
                        "#",
                        SubstringUtils.substring(6, 7, colorString.removePrefix("#")),
                        rgb,
                        "colorString.append(color\u2026end(colorSign).toString()"
                    )
                }
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                Color.parseColor(colorString)
            }
        } else {
            null
        }
        // A tap passes the number through digitsOrEmpty and then to AndroidUtils.dialPhone, with
        // this fragment as the host.
        binding.textView.applySpanToText(phoneText, {
            AndroidUtils.dialPhone(
                this@VaultVerifyNameCheckDialog,
                phoneText.digitsOrEmpty()
            )
        }, color)

        binding.button.setOnClickListener {
            dismiss()
        }
    }

    companion object
}
