/*
 * A themed page fragment that inflates a data-bound layout and reads a PageDomain, click listener
 * and reporting event from its arguments. It lays out the title, body and buttons according to the
 * domain's gravity and button orientation. onCreateView must run first, because it sets the
 * binding, navController and pageDomain that every later step uses. Button presses go through
 * onSuccess and onFailure, which record dismissState and report the event. Each handler then
 * defers to the click listener if it supplies one, and otherwise navigates by the domain's numeric
 * destination style. When backDestinationStyle is 1 to 4, back presses are routed to these
 * handlers, and onDestroyView unregisters that routing and may publish backBundle as a fragment
 * result.
 */
package com.aldania.baseuilib.basecomponent.standardthemed

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import callbacks.HomeTabCallbacks
import clicklistener.PageClickListener
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import baseuibindings.FragmentStandardThemedPageBinding
import navigation.UpButtonListener
import theme.ThemeManager
import theme.ThemeProvider

/**
 * Subclasses hook in through onPrepareViews, onCleanup, isCustomBackHandled, onNavigateNext and
 * onFailure.
 */
open class StandardThemedPageFragment : BaseFragment(), HomeTabCallbacks, UpButtonListener {
    lateinit var standardThemedPageBinding: FragmentStandardThemedPageBinding

    enum class IconType {
        CARD_RIPPLE,
        CLOSE,
        CAUTION,
        GENERAL_ERROR,
        GOAL_COMPLETE,
        SUCCESS,
        USER,
        VAULT_VERIFY_COMPLETE,
        WARNING,
        CALENDER,
        CALENDER_AMOUNT,
        SHIELD_DOLLAR_CHECK,
        ERROR
    }

    /**
     * Read from the "page_key" argument. When it is null, the action bar is shown, gravity mode 2
     * applies, no dialog appears and back presses are not intercepted.
     */
    var pageDomain: PageDomain? = null

    private var clickListener: PageClickListener? = null
    /**
     * Falls back to 48.0 when there is no theme or bigMargin. onViewCreated sets it to 12.0 when
     * bottomAlignMode is 1.
     */
    var marginTop = (ThemeManager.themeData.getTheme() as ThemeProvider?)?.global?.dimen?.bigMargin ?: 48.0
    var marginBottom = 48.0
    lateinit var navController: NavController
    var layoutMode: Byte? = null
    var bottomAlignMode: Byte? = null
    /**
     * Stays -1 until a button handler runs: onSuccess sets it to 1 and onFailure sets it to 0.
     * onDestroyView only acts on the value 1.
     */
    private var dismissState: Int = -1
    var reportingEvent: StandardThemedReportingEvent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        standardThemedPageBinding = FragmentStandardThemedPageBinding.inflate(inflater, container, false)
        standardThemedPageBinding.theme = ThemeManager.themeData.getTheme() as ThemeProvider?
        standardThemedPageBinding.fragment = this
        navController = NavHostFragment.findNavController(this)

        // Arguments are read before onPrepareViews, so overrides can already see pageDomain,
        // clickListener and reportingEvent.
        arguments?.let {
            pageDomain = it.getParcelable("page_key")
            clickListener = it.getSerializable("click_listener") as PageClickListener?
            reportingEvent = it.getParcelable("reporting_event")
        }
        onPrepareViews()

        pageDomain?.let { standardThemedPageBinding.pageDomain = it }
        // Only an explicit false hides the up button; a null flag or a null pageDomain leaves the
        // action bar as it is.
        val shouldHideBackButton = pageDomain?.let { it.isShowBackButton == false } ?: false
        if (shouldHideBackButton) {
            (activity as BaseActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        // Defaults to true when there is no pageDomain or its flag is null.
        showActionBar = pageDomain?.isShowActionBar ?: true
        bottomAlignMode = pageDomain?.buttonOrientation

        return standardThemedPageBinding.root
    }

    override fun onDestroyView() {
        // Styles 1 to 4 mean onViewCreated registered this fragment as the activity's back
        // handler, so it is cleared here; for any other style onCleanup runs instead.
        val shouldInterceptBackPress = pageDomain?.backDestinationStyle?.let { style ->
            style.toInt() == 1 || style.toInt() == 2 || style.toInt() == 3 || style.toInt() == 4
        } ?: false
        if (shouldInterceptBackPress) {
            (activity as BaseActivity).backPressHandler = null
        }
        else {
            onCleanup()
        }
        pageDomain?.run {
            // The pair's first value is the request key and its second the result bundle. It is
            // sent in every case when shouldHandleAllCasesOfBackBundle is set, and otherwise only
            // after onSuccess has set dismissState to 1.
            backBundle?.let {result ->
                when {
                    shouldHandleAllCasesOfBackBundle -> parentFragmentManager.setFragmentResult(result.first, result.second)
                    dismissState == 1 -> parentFragmentManager.setFragmentResult(result.first, result.second)
                }
            }
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null pageDomain also counts as blank, so the title is hidden.
        if (pageDomain?.title.isNullOrBlank()) {
            standardThemedPageBinding.titleView.visibility = View.GONE
        }

        pageDomain?.let {
            // Links in the body respond to taps only once LinkMovementMethod is set; a transparent
            // highlight keeps a tapped span from being tinted.
            if (!pageDomain?.contentCharSequence.isNullOrBlank()) {
                if (pageDomain?.shouldHandleContentCharSequenceClickable == true) {
                    standardThemedPageBinding.bodyView.movementMethod = LinkMovementMethod.getInstance()
                    standardThemedPageBinding.bodyView.highlightColor = Color.TRANSPARENT
                }
            }
        }

        // Gravity 2, also the default when unset, centers the text and uses bigMargin at the
        // bottom. Gravity 3 centers the text, sets the bottom margin to 0 and anchors
        // continueButton's bottom to btn_continue. Any other value keeps the alignment and uses
        // bigMargin.
        layoutMode = pageDomain?.gravity
        if (layoutMode == null) {
            layoutMode = 2
        }

        if (layoutMode?.toInt() == 2) {
            centerButtons()
            marginBottom = (ThemeManager.themeData.getTheme() as ThemeProvider?)?.global?.dimen?.bigMargin ?: 48.0
        } else if (layoutMode?.toInt() == 3) {
            centerButtons()
            marginBottom = 0.0
            val layoutParams = standardThemedPageBinding.continueButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = R.id.btn_continue
            standardThemedPageBinding.continueButton.layoutParams = layoutParams
        } else {
            marginBottom = (ThemeManager.themeData.getTheme() as ThemeProvider?)?.global?.dimen?.bigMargin ?: 48.0
        }

        // Orientation 1 rebuilds the button container's constraints. The numbers are ConstraintSet
        // sides (1 LEFT, 2 RIGHT, 3 TOP, 4 BOTTOM) and 0 is PARENT_ID, so the positive button's
        // left edge is pinned to the parent.
        if (bottomAlignMode?.toInt() == 1) {
            marginTop = 12.0
            val constraintSet = ConstraintSet()
            constraintSet.clone(standardThemedPageBinding.buttonContainer)
            constraintSet.connect(standardThemedPageBinding.positiveButton.id, 1, 0, 1)
            // A null pageDomain counts as having no negative button, so the positive button then
            // rests on the bottom spacer.
            if (pageDomain?.let { pageDomain?.showNegativeButton == true } ?: false) {
                constraintSet.connect(standardThemedPageBinding.positiveButton.id, 4, standardThemedPageBinding.negativeButton.id, 3)
                constraintSet.connect(standardThemedPageBinding.negativeButton.id, 2, 0, 2, 0)
            } else {
                constraintSet.connect(standardThemedPageBinding.positiveButton.id, 4, standardThemedPageBinding.bottomSpacer.id, 3)
            }
            constraintSet.applyTo(standardThemedPageBinding.buttonContainer)
        }

        // When the domain carries a dialog, it is shown at once. A missing tag, title or body
        // becomes an empty string, and both callbacks do nothing.
        pageDomain?.dialog?.let { dialog ->
            val dialogTypeTag = dialog.tagText ?: ""
            val titleText = dialog.titleText ?: ""
            val bodyText = dialog.bodyText ?: ""
            val positiveButtonText = dialog.positiveText
            // An icon type of 0 falls back to 1
            val iconType = dialog.iconType ?: CommonDialogIconType.SUCCESS
            val preventDismiss = dialog.preventDismissOnBack
            showCommonDialog(
                dialogTypeTag,
                titleText,
                bodyText,
                positiveButtonText,
                iconType,
                preventDismiss,
                {},
                {}
            )
        }

        // This registration pairs with the clearing in onDestroyView and uses the same 1 to 4
        // test.
        val shouldListenToBackPress = pageDomain?.backDestinationStyle?.let { style ->
            style.toInt() == 1 || style.toInt() == 2 || style.toInt() == 3 || style.toInt() == 4
        } ?: false
        if (shouldListenToBackPress) {
            (activity as BaseActivity).backPressHandler = this
        }

    }

    /**
     * Centers the text gravity of the title, body and sub-content views; the button constraints
     * are not touched.
     */
    fun centerButtons() {
        standardThemedPageBinding.titleView.gravity = Gravity.CENTER
        standardThemedPageBinding.bodyView.gravity = Gravity.CENTER
        standardThemedPageBinding.subContentView.gravity = Gravity.CENTER
    }

    /**
     * Called from onCreateView after the arguments are read and before pageDomain is bound to the
     * layout.
     */
    open fun onPrepareViews() {}

    open fun onCleanup() {}

    /**
     * The order is: set dismissState, report the press as true, then let the listener's onSuccess
     * replace all navigation. Only without that listener does positiveButtonDestinationStyle pick
     * the route.
     */
    fun onSuccess() {
        dismissState = 1
        reportingEvent?.let {
            it.set(Report.EventKey.ButtonKey(), true.toString())
            it.report(ReportResult.SUCCESS)
        }
        clickListener?.onSuccess?.let {
            it(this)
            return
        }

        pageDomain?.also {
            val nextDestStyle = it.positiveButtonDestinationStyle
            // Style 1 pops a single entry and ignores positiveButtonDestination.
            if (nextDestStyle?.toInt() == 1) {
                navController.popBackStack() // Does not take an action id.
            } else if (it.positiveButtonDestination != null) {
                val actionId = it.positiveButtonDestination!!.toInt()
                val popUpToInclusive = it.popBackInclusive
                // Example: with destination 7 and style 3, the current entry is popped and then 7
                // is opened with this fragment's arguments. With a null style it instead pops back
                // to 7, removing 7 as well when popBackInclusive is set.
                when {
                    nextDestStyle == null -> navController.popBackStack(actionId, popUpToInclusive)
                    nextDestStyle.toInt() == 2 -> navController.navigate(actionId, arguments, null)
                    nextDestStyle.toInt() == 3 -> {
                        navController.popBackStack()
                        navController.navigate(actionId, arguments, null)
                    }
                    // Style 6 pops to popToDestination on sharedNavController when
                    // useSCCNavController is set and that controller exists, otherwise on
                    // navController. Without popToDestination it navigates to the destination
                    // instead.
                    nextDestStyle.toInt() == 6 -> {
                        it.popToDestination?.let { popToDestination ->
                            val popToDestinationId = popToDestination.toInt()
                            if (it.useSCCNavController && sharedNavController != null) {
                                sharedNavController?.popBackStack(popToDestinationId, popUpToInclusive)
                            } else {
                                navController.popBackStack(popToDestinationId, popUpToInclusive)
                            }
                        } ?: navController.navigate(actionId, arguments, null)
                    }
                    // Style 5 pops to popToDestination and then navigates; without
                    // popToDestination it falls back to onNavigateNext.
                    nextDestStyle.toInt() == 5 -> {
                        it.popToDestination?.let { popToDestination ->
                            val popToDestinationId = popToDestination.toInt()
                            navController.popBackStack(popToDestinationId, popUpToInclusive)
                            navController.navigate(actionId, arguments, null)
                        } ?: onNavigateNext()
                    }
                    else -> onNavigateNext()
                }
            } else {
                onNavigateNext()
            }
        }
    }

    /**
     * Mirrors onSuccess with dismissState 0 and a false button value, though the result is still
     * reported as SUCCESS. After the listener and isCustomBackHandled, it pops to
     * negativeButtonDestination, or a single entry when none is set.
     */
    open fun onFailure() {
        dismissState = 0
        reportingEvent?.let {
            it.set(Report.EventKey.ButtonKey(), false.toString())
            it.report(ReportResult.SUCCESS)
        }
        clickListener?.onFailure?.let {
            it(this)
            return
        }
        if (isCustomBackHandled()) {
            return
        }
        pageDomain?.negativeButtonDestination?.let {
            val popBackInclusive = pageDomain?.negativePopBackInclusive ?: false
            navController.popBackStack(it, popBackInclusive)
        } ?: navController.popBackStack()
    }

    /**
     * Subclasses return true to stop onFailure's default pop.
     */
    open fun isCustomBackHandled(): Boolean {
        return false
    }

    /**
     * Reports the press as consumed whatever handleBackPress returns.
     */
    override fun onBackPressed(): Boolean {
        handleBackPress()
        return true
    }

    override fun onBackPressedConsumed(): Boolean {
        return handleBackPress()
    }

    /**
     * Styles 1, 2 and 3 act and then return false; style 4 returns false without acting; any other
     * value, including null, returns true without acting.
     */
    private fun handleBackPress(): Boolean {
        when (pageDomain?.backDestinationStyle?.toInt()) {
            1 -> onSuccess()
            2 -> onFailure()
            3 -> {
                reportingEvent?.let {
                    it.set(Report.EventKey.ButtonKey(), false.toString())
                    it.report(ReportResult.SUCCESS)
                }
                navController.popBackStack()
            }
            4 -> return false
            else -> return true
        }
        return false
    }

    open fun onNavigateNext() {}

    companion object {
        /**
         * Not assigned within this class; only style 6 in onSuccess reads it, and only when
         * useSCCNavController is set.
         */
        @JvmField
        var sharedNavController: NavController? = null
    }
}
