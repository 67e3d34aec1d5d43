/*
 * Shows a bottom sheet with a dispute message that has AppConfig.baseUrl formatted into it. Both
 * the icon and the button only dismiss the sheet. In onViewCreated the button gets a solid
 * background from the theme's buttonColor, or from ColorPalette.defaultColor when that is null.
 */
package com.renmenia.scc.presentation.hub

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.greendotmobilesdk.ColorPalette
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.scc.databinding.LabelIconBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

internal class SccDisputeSheetDialog: BaseBottomSheetDialogFragment() {
    private val themeModel by inject<ThemeModel>()
    private lateinit var mIntroduceIncomeBinding: LabelIconBinding
    private fun setupClickListeners() {
        mIntroduceIncomeBinding.icon.setOnClickListener(::handleBackClick)
        mIntroduceIncomeBinding.button.setOnClickListener(::handleDismissClick)
    }

    private fun handleBackClick(view: View) = dismiss()

    private fun handleDismissClick(view: View) = dismiss()

    /**
     * This is read once, when the fragment instance is constructed, not each time the view is
     * created.
     */
    private val disputeText: String = AppConfig.baseUrl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mIntroduceIncomeBinding = LabelIconBinding.inflate(inflater, container, false)
        mIntroduceIncomeBinding.setModel(themeModel)
        // disputeText fills the format argument of StringRes.disputeMessage.
        mIntroduceIncomeBinding.label.text = getString(StringRes.disputeMessage, disputeText)
        // Listeners are attached right after inflation, so both clickable views work as soon as
        // the root is returned.
        setupClickListeners()
        return mIntroduceIncomeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Strings that are not nine characters starting with "#" go to Color.parseColor unchanged,
        // and it throws IllegalArgumentException for any format it cannot read.
        val buttonColor = themeModel.buttonColor?.let { colorString ->
            var color = colorString
            // Theme colors given as #RRGGBBAA are reordered to the #AARRGGBB form Color.parseColor reads
            if (color.length == 9 && color.startsWith("#")) {
                // For example, "#11223380" gives rgb "112233" and alpha "80", which are rebuilt as
                // "#80112233".
                val rgb = color.removePrefix("#").slice(0..5)
                val alpha = color.removePrefix("#").slice(6..7)
                color = StringBuilder("#").append(alpha).append(rgb).toString()
            }
            Color.parseColor(color)
        } ?: ColorPalette.defaultColor
        (mIntroduceIncomeBinding.button).background = ColorDrawable(buttonColor)
    }

    companion object
}
