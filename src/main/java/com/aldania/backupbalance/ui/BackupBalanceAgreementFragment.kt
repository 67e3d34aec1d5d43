/*
 * Shows an agreement document in a WebView and reacts to the enrollment result. onCreateView
 * inflates the data-bound layout and keeps it in viewBinding, which onViewCreated and observeData
 * both read afterwards. onViewCreated reads the required "url" argument, installs the service's
 * WebViewClient and a progress-tracking WebChromeClient, rewrites PDF links to the Google Docs
 * viewer, and loads the page. observeData watches enrollmentStatus: a result whose
 * isSuccessWithFirstTime() is true opens a themed confirmation page, and anything else shows a
 * failure dialog. Both paths can end at the myAccounts destination.
 */
package com.aldania.backupbalance.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.basecomponent.SimpleDialogFragment
import com.aldania.baseuilib.basecomponent.showDialog
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.APICallStatus
import databinding.FragmentBackupBalanceAgreementBinding
import javax.inject.Inject
import listener.ClickListenerAdapter
import screens.BackupBalanceAgreementFragmentArgs
import screens.BaseViewModelFragment
import service.BackupBalanceService
import theme.ThemeManager
import viewmodel.BackupBalanceAgreementViewModel

class BackupBalanceAgreementFragment : BaseViewModelFragment<BackupBalanceAgreementViewModel>() {
    /**
     * Set in onCreateView; any read before that, such as an early observer callback, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentBackupBalanceAgreementBinding

    override val viewModelClass: Class<BackupBalanceAgreementViewModel>
        get() = BackupBalanceAgreementViewModel::class.java

    /**
     * Supplies the WebViewClient for the page and is told via enterFrom() just before the
     * confirmation page opens.
     */
    @Inject
    lateinit var backupBalanceService: BackupBalanceService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentBackupBalanceAgreementBinding>(
            inflater,
            R.layout.fragment_backup_balance_agreement,
            container,
            false
        )
        // Binding the fragment and view model lets layout expressions call into them;
        // lifecycleOwner makes LiveData bindings follow the view's lifecycle rather than the
        // fragment's.
        binding.also {
            it.themeProvider = ThemeManager.instance.getThemeProvider()
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            it.fragment = this
        }
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matches the WebChromeClient scale, which reports load progress from 0 to 100.
        viewBinding.progressBar.max = 100
        // Without arguments the method returns quietly and nothing is loaded; with arguments, a
        // missing or null "url" throws instead.
        val args = arguments ?: return
        // Lets the bundle resolve classes through the same loader as the generated args class.
        args.classLoader = BackupBalanceAgreementFragmentArgs::class.java.classLoader
        if (!args.containsKey("url")) {
            throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
        }
        val url = args.getString("url")
            ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        url.let {
            viewBinding.let { v ->
                v.webView.apply {
                    webViewClient = backupBalanceService.createWebViewClient(this@BackupBalanceAgreementFragment)
                    webChromeClient = object : WebChromeClient() {
                        // Below 100 the bar tracks progress, e.g. 40 shows 40%; at 100 the bar is
                        // set GONE, and nothing here makes it visible again for later loads.
                        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                            super.onProgressChanged(view, newProgress)
                            viewBinding.progressBar.apply {
                                if (newProgress < 100) {
                                    progress = newProgress
                                } else {
                                    visibility = View.GONE
                                }
                            }
                        }
                    }
                    settings.apply {
                        // Zoom is turned off both for gestures and for the built-in controls.
                        setSupportZoom(false)
                        builtInZoomControls = false
                    }
                }
            }

            var finalUrl = it
            // An empty URL skips all rewriting and loading, leaving the WebView blank.
            if (it.isNotEmpty()) {
                // PDFs are shown through the Google Docs viewer
                if (it.endsWith(".pdf") && !it.startsWith("https://docs.google.com")) {
                    finalUrl = buildString {
                        append("https://docs.google.com/viewer?url=")
                        append(it)
                        append(
                            if (it.contains("?", false)) {
                                "&isMobile=true"
                            } else {
                                "?isMobile=true"
                            }
                        )
                    }
                }
                if (finalUrl.isNotEmpty()) {
                    viewBinding.webView.loadUrl(finalUrl)
                }
            }
        }
    }

    override fun observeData() {
        viewModel.enrollmentStatus.observe(
            viewLifecycleOwner,
            Observer<APICallStatus> {
                // A null or false result from isSuccessWithFirstTime() takes the failure branch.
                if (it.isSuccessWithFirstTime() == true) {
                    // "page_key" describes the confirmation page and "click_listener" handles its
                    // button; popBackInclusive is passed through for the target page to act on.
                    val bundle = bundleOf(
                        "page_key" to PageDomain(
                            iconType = StandardThemedPageFragment.IconType.SHIELD_DOLLAR_CHECK,
                            title = getString(R.string.backup_balance_enabled),
                            titleFont = viewBinding.themeProvider?.getThemeGlobal()?.font?.mediumTitleEmphasis,
                            content = getString(R.string.backup_balance_enabled_desc),
                            contentFont = viewBinding.themeProvider?.getThemeGlobal()?.font?.regularText,
                            positiveButtonText = getString(R.string.done),
                            popBackInclusive = true
                        ),
                        "click_listener" to ClickListenerAdapter<PageDomain> { _, domain ->
                            domain?.let {
                                // Matches by button text, so only a positive button labelled with
                                // the done string navigates to myAccounts.
                                when (it.positiveButtonText) {
                                    getString(R.string.done) -> {
                                        findNavController().navigate(R.id.myAccounts)
                                    }
                                }
                            }
                        }
                    )
                    findNavController().run {
                        // Called on the service before navigating, in this order.
                        backupBalanceService.enterFrom()
                        navigate(R.id.standard_themed_page_fragment, bundle, null)
                    }
                } else {
                    showDialog(getString(R.string.backup_balance_enroll_failed), getString(R.string.backup_balance_try_later), getString(R.string.ok), listener = object : BaseMvvmFragment.SimpleDialogFragmentListener {
                        override fun onButtonClick(dialog: SimpleDialogFragment?, btnID: Int) {
                            // Only the positive (OK) button navigates; other dismissals leave the
                            // user on this page.
                            if (btnID == DialogInterface.BUTTON_POSITIVE) {
                                findNavController().navigate(R.id.myAccounts)
                            }
                        }

                    })
                }
            }
        )
    }
}
