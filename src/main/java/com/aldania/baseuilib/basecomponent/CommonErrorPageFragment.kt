/*
 * Shows an error page with an icon, title, body and one positive button, configured either from
 * fragment arguments or from its public fields. onCreate copies any arguments into the fields.
 * onPrepareViews fills remaining nulls with defaults and packs them into the page domain. The
 * positive and back actions call the stored listeners.
 */
package com.aldania.baseuilib.basecomponent

import android.os.Bundle
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment.IconType
import com.aldania.go2bank.R

class CommonErrorPageFragment : StandardThemedPageFragment() {
    var title: String? = null
    var body: String? = null
    var positive: String? = null
    var positiveListener: (() -> Unit)? = {}
    var backPressedListener: (() -> Unit)? = {}
    var iconType: IconType? = IconType.CAUTION
    var backType: Byte? = DEFAULT_BACK_TYPE

    override fun onPrepareViews() {
        // A null icon type, for example from a missing argument, falls back to CAUTION here rather
        // than reaching the page.
        iconType = iconType ?: IconType.CAUTION
        backType = backType ?: DEFAULT_BACK_TYPE

        val positive = positive ?: resources.getString(R.string.ok)
        // buttonOrientation always gets DEFAULT_BACK_TYPE; the configurable backType is passed as
        // backDestinationStyle.
        pageDomain = PageDomain(
            false,
            iconType = iconType,
            title = title,
            content = body,
            buttonOrientation = DEFAULT_BACK_TYPE,
            positiveButtonText = positive,
            backDestinationStyle = backType
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when {
            arguments != null -> {
                // When arguments are present, a missing title or body becomes an empty string, not
                // null.
                title = requireArguments().getString(ARG_TITLE, "")
                body = requireArguments().getString(ARG_BODY, "")
                positive = requireArguments().getString(ARG_POSITIVE, resources.getString(R.string.ok))
                // A missing listener key yields null, and the safe calls in onBackPressed and
                // onNavigateNext then skip it.
                positiveListener = requireArguments().getSerializable(ARG_POS_LISTENER) as (() -> Unit)?
                backPressedListener = requireArguments().getSerializable(ARG_ON_BACK_PRESSED_LISTENER) as (() -> Unit)?
                iconType = requireArguments().getSerializable(ARG_ICON_TYPE) as IconType?
                backType = requireArguments().getByte(ARG_BACK_TYPE, DEFAULT_BACK_TYPE)
            }
        }
    }

    override fun onBackPressedConsumed(): Boolean {
        // back presses are always consumed here
        return true
    }

    /**
     * Runs the back listener if one is set and always reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        backPressedListener?.invoke()
        return true
    }

    override fun onNavigateNext() {
        positiveListener?.invoke()
    }

    companion object {
        const val ARG_TITLE = "Title text"
        const val ARG_BODY = "Body text"
        /**
         * Unlike the other keys this one is private, so callers outside this class cannot name it,
         * and the positive text then defaults to the ok string.
         */
        private const val ARG_POSITIVE = "Positive text"
        const val ARG_POS_LISTENER = "Positive listener"
        const val ARG_ON_BACK_PRESSED_LISTENER = "OnBackPressed listener"
        const val ARG_ICON_TYPE = "Icon Type"
        const val ARG_BACK_TYPE = "Back type"
        private const val DEFAULT_BACK_TYPE: Byte = 3
    }
}
