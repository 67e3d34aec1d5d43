/*
 * Shows an intro screen for switching direct deposit and launches the Transact flow from it. The
 * continue button loads direct deposit settings into `viewModel.terms`. On success, the terms
 * observer sets up `DirectDepositSwitchManager`, registers a broadcast receiver, presents Transact
 * and sets `awaitingTransact`. The next `onStart` sees that flag and leaves the screen. Tapping a
 * link in the legal text fetches a URL into `viewModel.switchToken`, whose observer opens it,
 * while back press and the toolbar arrow both go through `exitFlow`.
 */
package com.renmenia.directdeposit.presentation.bump

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.ext.findSpanRange
import com.renmenia.commonui.ext.setClickableSpan
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.openUri
import com.renmenia.directdeposit.databinding.FragmentBumpBinding
import com.renmenia.directdeposit.utils.DirectDepositBroadcastReceiver
import com.renmenia.directdeposit.utils.DirectDepositSwitchManager
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import financial.atomic.transact.Transact
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DirectDepositBumpFragment : BaseFeatureEligibilityFragment() {

    private lateinit var binding: FragmentBumpBinding
    /**
     * Held so `exitFlow` can disable the back handler before it navigates back. It stays null if
     * the fragment has no activity when `setupBackPress` runs.
     */
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Only the terms success branch sets this, after Transact is presented. `onStart` clears it,
     * so returning to the screen triggers `exitFlow` just once.
     */
    private var awaitingTransact: Boolean = false
    private val viewModel: DirectDepositBumpViewModel by viewModel()
    private val themeModel: ThemeModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBumpBinding.inflate(inflater, container)
        binding.setDescriptionText(AppConfig.partnerName)
        binding.setTheme(themeModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen or app logs another page view.
        viewModel.trackPageView("DDS_SpeedBumpPage")
    }

    override fun onStart() {
        super.onStart()
        // Set once the Transact flow was presented; leave this screen when coming back from it.
        if (!awaitingTransact) return
        // Cleared before navigating so a later `onStart` on this same instance does not exit
        // again.
        awaitingTransact = false
        exitFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.logoImage.setImageResource(R.drawable.ic_dd_transact_logo_blank)

        // Gets the result that the continue button's `launchWithLiveData` call posts to
        // `viewModel.terms`.
        viewModel.terms.observe(viewLifecycleOwner) { state ->
            handleUiState(
                state,
                onErrorState = { err ->
                    hideProgress()
                    if (err.containsErrorCode(1370072)) {
                        activity?.showModalResult(
                            title = getString(R.string.gd_sdk_directdeposit_error_modal_title),
                            message = getString(R.string.gd_sdk_directdeposit_error_modal_message),
                            cancelButtonText = getString(R.string.gd_sdk_directdeposit_learn_more),
                            secondaryCallback = OpenFaqAction,
                        )
                    } else {
                        showModalDialog(
                            title = getString(R.string.gd_sdk_directdeposit_error_oops),
                            message = getString(R.string.gd_sdk_generic_error_msg_message),
                        )
                    }
                },
                onSuccess = { response ->
                    hideProgress()
                    activity?.let { activity ->
                        DirectDepositSwitchManager.onDestroyCallback = { refreshCardAccount() }
                        DirectDepositSwitchManager.updateActivityCallbacks(activity, true)
                        DirectDepositSwitchManager.currentDirectDeposit = response
                        Transact.registerReceiver(activity, DirectDepositBroadcastReceiver())
                        Transact.present(activity, DirectDepositSwitchManager.buildConfig())
                        // Set only when an activity exists, so a detached fragment neither
                        // presents Transact nor later auto-exits.
                        awaitingTransact = true
                    }
                },
            )
        }

        // On error this opens a fixed terms page. On success it opens the URL that the link click
        // fetched.
        viewModel.switchToken.observe(viewLifecycleOwner) { state ->
            handleUiState(
                state,
                onErrorState = {
                    hideProgress()
                    activity?.openUri(Uri.parse("https://atomic.financial/end-user-terms/"))
                },
                onSuccess = { url ->
                    hideProgress()
                    activity?.openUri(Uri.parse(url))
                },
            )
        }

        setupContinueButton()
        setupBackPress()
        // `partnerName` fills the legal string's format argument. The link texts below are then
        // searched for inside the formatted result.
        val fullText = getString(R.string.gd_sdk_directdeposit_intro_legal, AppConfig.partnerName)
        val spannable = SpannableString(fullText)
        // Both links are styled in the same `SpannableString`. If a link text is not found in
        // `fullText`, `applyLinkSpan` adds no span for it.
        applyLinkSpan(
            fullText = fullText,
            spannable = spannable,
            linkText = getString(R.string.gd_sdk_directdeposit_intro_terms),
        )
        applyLinkSpan(
            fullText = fullText,
            spannable = spannable,
            linkText = getString(R.string.gd_sdk_directdeposit_intro_privacy_policy),
        )

        val textView = binding.secondLinkText
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.linksClickable = true
        // Lets accessibility services reach the clickable spans, which `LinkMovementMethod` alone
        // handles only for touch.
        ViewCompat.enableAccessibleClickableSpanSupport(textView)
    }

    /**
     * The click does not open a URL directly. It launches `FetchAtomicTermUrlContinuation` into
     * `vm.switchToken`, mapped through `AtomicTermSelector`, and the `switchToken` observer opens
     * the result. If the theme has no link color, `color` is null.
     */
    private fun applyLinkSpan(fullText: String, spannable: SpannableString, linkText: String) {
        findSpanRange(linkText, fullText, false)?.let { (start, end) ->
            val color = themeModel.linkColor?.let { value ->
                var hex = value
                // Only a 9-character value with a leading `#` is reordered. For example,
                // `#11223344` becomes `#44112233`, while 7-character values are passed through
                // unchanged.
                if (hex.length == 9 && hex.startsWith("#")) {
                    // #RRGGBBAA -> #AARRGGBB, the order Color.parseColor expects
                    val rgb = hex.removePrefix("#").substring(0..5)
                    hex = "#" + hex.removePrefix("#").substring(6..7) + rgb
                }
                // `parseColor` throws `IllegalArgumentException` on a malformed string, and
                // nothing here catches it.
                Color.parseColor(hex)
            }
            spannable.setClickableSpan(
                onSpanClick = {
                    val vm = viewModel
                    vm.launchTransformed(
                        { FetchAtomicTermUrlContinuation(vm).invoke() },
                        vm.switchToken,
                        transform = AtomicTermSelector,
                    )
                },
                color = color,
                startIdx = start,
                endIdx = end,
                isUnderline = false,
            )
        }
    }

    private fun exitFlow() {
        val nav = findNavController()
        // If this screen was opened from the direct deposit screen, it pops back to it. From
        // anywhere else it goes to home through the global action.
        val fromDirectDepositScreen = nav.previousBackStackEntry?.destination?.id == R.id.directDepositFragment
        if (fromDirectDepositScreen) {
            // Disabled first so this screen's own back handler no longer intercepts back events
            // while it leaves.
            backCallback?.isEnabled = false
            AndroidUtils.navigateBack(this)
        } else {
            nav.navigate(ActionOnlyNavDirections(R.id.action_global_home))
        }
    }

    private fun setupBackPress() {
        // Tied to `viewLifecycleOwner`, so the callback is removed when the view is destroyed and
        // is added again on each `onViewCreated`.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            exitFlow()
        }
        binding.toolbar.setNavigationOnClickListener { exitFlow() }
    }

    private fun setupContinueButton() {
        binding.closeButton.setOnClickListener {
            val vm = viewModel
            // The settings result is posted to `vm.terms`, where the observer shows the error
            // modals or presents Transact. The continue event is logged only on success. Failures
            // go to `BumpContinueFailureTracker`.
            vm.launchWithLiveData(
                {
                    val useCase = vm.createSwitchTokenUseCase
                    // The settings request runs on the use case's own dispatcher rather than on
                    // the coroutine's current one.
                    withContext(useCase.dispatcher) { useCase.repository.getDirectDepositSettings() }
                },
                vm.terms,
                onSuccess = {
                    vm.logEvent(
                        eventName = "DDS_BumpPageContinue",
                        eventValue = "success",
                    )
                },
                onError = BumpContinueFailureTracker(vm),
            )
        }
    }
}
