/*
 * Shows the overdraft options bottom sheet and reports its page view each time it resumes.
 * onCreateView inflates and themes the layout into the lateinit binding, which must happen before
 * onViewCreated wires clicks on it. The close icon only dismisses the sheet. The item row
 * dismisses it and then notifies dismissListener, which lets the host react to that choice.
 */
package com.renmenia.overdraft.presentation.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.greendotmobilesdk.R
import com.renmenia.overdraft.databinding.OverdraftMenuDialogBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class OverdraftMenuDialog : BaseBottomSheetDialogFragment() {
    private lateinit var binding: OverdraftMenuDialogBinding
    private val analyticsTracker: AnalyticsTracker by inject()
    private val themeModel: ThemeModel by inject()

    /**
     * The host sets this listener, and while it is null a tap on the item row only dismisses the
     * sheet. The Unit argument carries no data.
     */
    var dismissListener: ((Unit) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = OverdraftMenuDialogBinding.inflate(inflater, container)
        binding.setTheme(themeModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the sheet reports the page view again.
        analyticsTracker.analyticsManager.reportPageView("Overdraft_OptoutStart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        binding.titleText.setAccessibilityHeading()
    }

    private fun bindClickListeners() {
        binding.iconImage.setOnClickListener(::onCancelClicked)
        binding.itemLayout.setOnClickListener(::onDismissClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
        dismissListener?.invoke(Unit)
    }

    companion object
}
