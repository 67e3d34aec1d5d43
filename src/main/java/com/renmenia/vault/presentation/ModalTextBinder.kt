/*
 * Fills the error modal's description: it makes the text view visible, sets the message with the
 * care number inserted, then turns that number into a link whose action dials it, tinted with the
 * theme's link color when one is set.
 */
package com.renmenia.vault.presentation

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.renmenia.commonui.ext.applySpanToCustomText as applySpanToText
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel

internal class ModalTextBinder(
    private val fragment: VaultEntranceFragment,
    private val carePhoneNumber: String,
    private val theme: ThemeModel,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.apply {
            visibility = View.VISIBLE

            setText(
                fragment.getString(
                    StringRes.payat_tax_modal_message,
                    carePhoneNumber
                )
            )

            val phoneNumber = carePhoneNumber
            val action = OpenUrlAction(fragment, phoneNumber)

            val linkColor = theme.linkColor?.let { color ->
                var colorString = color
                // "#RRGGBBAA" is turned into "#AARRGGBB", the order Color.parseColor expects
                if (colorString.length == 9 && colorString.startsWith("#")) {
                    // Example: "#11223344" takes "44" from indices 6..7 and "112233" from 0..5,
                    // giving "#44112233".
                    val colorSign = colorString.removePrefix("#")
                    val rgb = colorSign.substring(0..5)
                    colorString = StringBuilder()
                        .append("#")
                        .append(colorSign.substring(6..7))
                        .append(rgb)
                        .toString()
                }
                // Any other string reaches parseColor unchanged, and parseColor throws
                // IllegalArgumentException on a format it does not accept.
                Color.parseColor(colorString)
            }

            applySpanToText(phoneNumber, action, linkColor)
        }
    }
}
