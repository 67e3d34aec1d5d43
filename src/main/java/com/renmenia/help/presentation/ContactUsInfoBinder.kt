/*
 * Fills the contact-us screen from a ContactUsResponse. The first item shows the call text with a
 * tappable phone number, and the second shows chat when TwilioChat is enabled. The third shows the
 * base URL and the postal address, and the fourth shows three tappable help links when
 * HelpCenterTopQuestions is enabled. Each link is a span whose click handler is one of the
 * ContactUs…Click classes, colored with the theme's primary color.
 */
package com.renmenia.help.presentation

import android.graphics.Color
import android.view.View
import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.commonui.ext.SpanInfo
import com.renmenia.commonui.ext.applySpanList
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.core.config.AppConfig
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.utils.ThemeUtils

class ContactUsInfoBinder(private val fragment: ContactUsFragment) :
    (ContactUsResponse) -> Unit {
    override fun invoke(contactUsResponse: ContactUsResponse) {
        bindContactInfo(contactUsResponse)
    }

    private fun bindContactInfo(it: ContactUsResponse) {
        // The progress indicator is hidden first, so it is cleared even though every later step
        // only fills views.
        fragment.hideProgress()

        if (fragment.isFeatureEnabled(FeatureKey.HelpCenterTopQuestions)) {
            with(fragment.binding) {
                val response = fragment.getString(R.string.gd_sdk_help_quickest_option_subtext)
                fourthItem.subtitleView.text = response
                fourthItem.subtitleView.applySpanList(
                    spanList = mutableListOf(
                        SpanInfo(
                            substring = fragment.getString(R.string.gd_sdk_help_top_questions_span),
                            clickHandler = ContactUsTopQuestionsClick(
                                fragment
                            ),
                            color = ThemeUtils.parseColor(fragment.themeModel.getPrimaryColor())
                        ),
                        SpanInfo(
                            substring = fragment.getString(R.string.gd_sdk_help_quick_help_guides_span),
                            clickHandler = ContactUsGuidesClick(
                                fragment
                            ),
                            color = ThemeUtils.parseColor(fragment.themeModel.getPrimaryColor())
                        ),
                        SpanInfo(
                            substring = fragment.getString(R.string.gd_sdk_help_faqs_span),
                            clickHandler = ContactUsFaqClick(fragment),
                            color = ThemeUtils.parseColor(fragment.themeModel.getPrimaryColor())
                        )
                    )
                )
            }
        } else {
            // When the feature is off, the whole fourth item is hidden, not just its links.
            fragment.binding.fourthItem.root.visibility = View.GONE
        }

        if (fragment.isFeatureEnabled(FeatureKey.TwilioChat)) {
            // A null careHours becomes an empty string, so the title then ends with the single
            // added space.
            fragment.binding.secondItem.setTitle(
                fragment.getString(R.string.gd_sdk_help_chat_title) + " " + (it.careHours ?: ""))
            fragment.binding.secondItem.subtitleView.text = fragment.getString(R.string.gd_sdk_help_chat_link)
            fragment.binding.secondItem.subtitleView.applySpanToCustomText(
                fragment.getString(R.string.gd_sdk_help_chat_link),
                ContactUsChatClick(fragment),
                fragment.themeModel.getPrimaryColor().toColorInt()
            )
        } else {
            fragment.binding.secondItem.root.visibility = View.GONE
        }

        // A null carePhoneNumber is stored as an empty string, so phoneNumber is never null after
        // this line and the `!!` below holds.
        fragment.phoneNumber = it.carePhoneNumber ?: ""
        // Builds "<call subtext> <phone>. <hours>"; with no phone or hours, the result is "<call
        // subtext> . ".
        val subtextFirst = StringBuilder()
            .append(fragment.getString(R.string.gd_sdk_help_call_subtext))
            .append(" ")
            .append(fragment.phoneNumber)
            .append(".")
            .append(" ")
            .append(it.careHours ?: "")
            .toString()

        fragment.binding.firstItem.subtitleView.text = subtextFirst

        // Only the phone number inside the subtext becomes a link, handled by ContactUsCallClick.
        fragment.binding.firstItem.subtitleView.applySpanToCustomText(
            spanText = fragment.phoneNumber!!,
            clickHandler = ContactUsCallClick(fragment),
            color = fragment.themeModel.getPrimaryColor().toColorInt()
        )

        // Three lines: base URL, then address1 and address2, then "city, state zip". Null parts
        // become empty strings, so a missing address2 leaves a trailing space.
        fragment.binding.thirdItem.subtitleView.text = StringBuilder()
            .append(AppConfig.baseUrl)
            .append("\n")
            .append(it.careAddress1 ?: "")
            .append(' ')
            .append(it.careAddress2 ?: "")
            .append("\n")
            .append(it.careAddressCity ?: "")
            .append(", ")
            .append(it.careAddressState ?: "")
            .append(' ')
            .append(it.careAddressZip ?: "")
            .toString()
    }

    // Colors given as "#RRGGBBAA" are reordered to "#AARRGGBB" before Color.parseColor
    private fun String?.toColorInt(): Int? {
        // A null color string gives a null result rather than a parsed color.
        var color = this ?: return null
        // Only 9-character strings starting with "#" are reordered. For "#11223344", hex
        // "11223344" becomes "#44112233". Any other form is passed to Color.parseColor as is,
        // which throws IllegalArgumentException if it cannot parse it.
        if (color.length == 9 && color.startsWith("#")) {
            val hex = color.removePrefix("#")
            color = "#" + hex.substring(6..7) + hex.substring(0..5)
        }
        return Color.parseColor(color)
    }
}
