package com.aldania.core.features.achpull.AchPullWebView

import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.themelib.model.base.GlobalFont
import util.NavControllerHelper
import ktx.FragmentExtensions

/**
 * Opens the standard page at [destination] with a warning: [subtitle] over [body], and one
 * button (its style [btnOpt]: 1 goes back a page) that returns to [defaultCode], the page the
 * link flow was opened from.
 */
fun AchPullWebViewFragment.showStandardPage(
    subtitle: String? = null,
    body: String,
    subTitleFont: GlobalFont? = null,
    bodyFont: GlobalFont? = null,
    defaultCode: Int,
    popUpInclusive: Boolean,
    btnOpt: Int? = null,
    destination: Int
) {
    val page = PageDomain(
        isShowBackButton = false,
        iconType = StandardThemedPageFragment.IconType.WARNING,
        title = subtitle,
        content = body,
        titleFont = subTitleFont,
        contentFont = bodyFont,
        positiveButtonText = getString(R.string.ok),
        positiveButtonDestination = defaultCode,
        positiveButtonDestinationStyle = btnOpt?.toByte(),
        popBackInclusive = popUpInclusive
    )
    NavControllerHelper.findNavController(this).navigate(
        destination, FragmentExtensions.bundleOf(Pair("page_key", page)), null
    )
}
