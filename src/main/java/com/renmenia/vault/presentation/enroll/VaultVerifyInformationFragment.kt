/*
 * Hosts a verification form: an input checked by SsnValidator and formatted with dashes, an
 * agreement rendered in a WebView with the theme's fonts and colors, and a continue action wired
 * to a view model. Clicks travel from a callback flow into VaultVerifyIntentHandler, while the
 * view model's ui state and one-shot events drive texts, progress, a banner and dialogs. The
 * binding is created in onCreateView and has to exist before onViewCreated and observeState use
 * it. The form view model is built from the activity-scoped savings view model's use case, so that
 * one is resolved first.
 */
package com.renmenia.vault.presentation.enroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.htmlStyleSheet
import com.renmenia.core.utils.NumericInputFilter
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import com.renmenia.vault.databinding.WebViewFormBinding
import com.renmenia.vault.logic.ContactUsDataLoader
import com.renmenia.vault.logic.VaultSavingsViewModel
import com.renmenia.vault.logic.VaultVerifyInformationViewModel
import com.renmenia.vault.presentation.views.VaultVerifyNameCheckDialog
import com.renmenia.vault.util.DashFormattingTextWatcher
import com.renmenia.vault.util.collectUiState
import com.renmenia.vault.util.setOnDoneListener
import com.renmenia.vault.util.showErrorDialog
import com.renmenia.vault.util.showThemedDialog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class VaultVerifyInformationFragment : BaseFeatureEligibilityFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WebViewFormBinding

    private val themeLazy: Lazy<ThemeModel> = inject()
    internal val vaultSavingsViewModel = activityViewModel<VaultSavingsViewModel>()
    /**
     * Resolving this lazy also resolves the activity-scoped savings view model, because its
     * vaultUseCase is the constructor parameter.
     */
    private val verifyViewModelLazy = viewModel<VaultVerifyInformationViewModel> {
        parametersOf(vaultSavingsViewModel.value.vaultUseCase)
    }

    private val theme: ThemeModel
        get() = themeLazy.value
    private val vaultViewModel: VaultVerifyInformationViewModel
        get() = verifyViewModelLazy.value

    /**
     * Goes into the binding and is also one of the two dependencies that re-run the back button's
     * enabled check.
     */
    private val formValid = ObservableBoolean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With pan mode the window shifts instead of resizing when the keyboard opens, so the form
        // layout keeps its size.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        vaultViewModel.handelIntents(VaultVerifyInformationIntent.Back)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WebViewFormBinding.inflate(inflater, container)
        binding.item = theme
        binding.loading = formValid
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        binding.avatar.showAvatar()
        binding.formInput.editText.setOnDoneListener(null)
        binding.formInput.run {
            addValidator(getString(StringRes.ssnAllowError), SsnValidator)
            setFilter(NumericInputFilter())
        }
        (binding.formInput.editText).addTextChangedListener(DashFormattingTextWatcher())
        // The care contact (for the page's care dialogs), its progress reported through faqLiveData.
        vaultViewModel.launchWithLiveData(
            { ContactUsDataLoader(vaultViewModel)() },
            vaultViewModel.faqLiveData,
        )
        binding.webView.run {
            settings.useWideViewPort = false
            webViewClient =
                AssetWebViewClient(this@VaultVerifyInformationFragment)
        }
        // Missing arguments fall back to an empty agreement
        val agreementContent = arguments?.let {
            VaultVerifyInformationFragmentArgs.fromBundle(it).agreementContent
        } ?: ""
        // The theme stylesheet is placed before the agreement HTML, so the agreement picks up the
        // font, text and link colors; the font asset path resolves against the given base URL.
        binding.webView.loadDataWithBaseURL(
            "https://appassets.androidplatform.net/",
            StringBuilder(
                htmlStyleSheet(
                    theme.primaryFont,
                    ThemeUtils.fontAssetPath(theme.primaryFont, theme.primaryFontFile),
                    theme.textColor,
                    null,
                    theme.linkColor,
                ),
            ).append(
                agreementContent,
            ).toString(),
            "text/html",
            "utf-8",
            null,
        )
        // ContinueClickCollector sends intents into this flow; each one goes to the intent
        // handler, and the lifecycleScope of the view cancels collection when the view is
        // destroyed.
        callbackFlow { ContinueClickCollector.collect(this, this@VaultVerifyInformationFragment) }
            .onEach(VaultVerifyIntentHandler(vaultViewModel)::handelIntents)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        observeState()
    }

    private fun observeState() {
        binding.logo.setOnClickListener(::showNameCheckDialog)
        // Each state emission rewrites the name, banner visibility, count text and progress, so
        // the screen always shows the latest state.
        collectUiState(vaultViewModel.uiState, FlowCollector { uiState ->
            binding.run {
                subtitleText.text = uiState.userName
                contentGroup.visibility = if (uiState.isShowRemainValidErrorBanner) View.VISIBLE else View.GONE
                // A count above one picks the plural string, so 2 gives plural while 1 or 0 gives
                // singular; the count is also passed as the format argument.
                titleText.text = getString(
                    if (uiState.remainValidCount > 1) StringRes.remainValidCountPlural else StringRes.remainValidCountSingular,
                    uiState.remainValidCount,
                )
                if (uiState.isShowLoading) {
                    showProgress()
                } else {
                    hideProgress()
                }
            }
        })
        // Events are handled one at a time: Submit opens a result modal whose button moves on to
        // the next step, Dismiss shows a themed dialog that finishes the activity, and Retry shows
        // the error dialog.
        collectUiState(vaultViewModel.events, FlowCollector { event ->
            when (event) {
                is VaultVerifyEvent.Back -> binding.backButton.isEnabled = false
                is VaultVerifyEvent.Submit -> {
                    // With no attached activity the Submit event is silently skipped.
                    activity?.let {
                        it.showModalResult(
                            ModalStyle.HIGHLIGHT,
                            null,
                            getString(StringRes.resultModalTitle),
                            getString(StringRes.resultModalMessage),
                            buttonText = getString(StringRes.resultModalButton),
                            primaryCallback = NavigateToNextAction(this),
                        )
                    }
                }

                is VaultVerifyEvent.Dismiss -> {
                    showThemedDialog(theme, FinishActivityAction(this))
                }

                is VaultVerifyEvent.Retry -> showErrorDialog()
            }
        })
        // A dependent ObservableBoolean notifies whenever formValid or the input's validState
        // changes, so the check below runs on both.
        ObservableBoolean(formValid, binding.formInput.validState).addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Enabled only when all three hold: for example, text entered and valid but
                // formValid false leaves the button disabled.
                binding.backButton.isEnabled =
                    binding.formInput.text.length > 0 && formValid.get() && binding.formInput.validState.get()
            }
        })
    }

    fun navigateBack(view: View) {
        // Pops this fragment off the back stack when possible, otherwise finishes the activity.
        AndroidUtils.popBackStackOrFinish(this)
    }

    fun showNameCheckDialog(view: View) {
        VaultVerifyNameCheckDialog().show(
            childFragmentManager,
            "VaultVerifyNameCheckDialog",
        )
    }

    /**
     * The toolbar's navigation icon uses the same back handling as navigateBack.
     */
    private fun setupToolbar() = binding.toolbar.setNavigationOnClickListener(::navigateBack)

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
