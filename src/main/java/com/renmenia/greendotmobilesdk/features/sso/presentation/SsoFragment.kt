package com.renmenia.greendotmobilesdk.features.sso.presentation

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.DebugFlags
import com.renmenia.commonapi.domain.model.auth.request.SsoLoginRequest
import com.renmenia.commonapi.domain.model.auth.response.LoginTokenType
import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse
import com.renmenia.commonapi.domain.model.auth.response.SsoLoginResponse
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.autologout.AutoLogoutState
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.logger.GDLogger
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.greendotmobilesdk.databinding.WebViewOnlyBinding
import com.renmenia.greendotmobilesdk.features.killswitch.KillSwitchFragment
import com.renmenia.greendotmobilesdk.features.sso.logic.GetUserProfileCoroutine
import com.renmenia.greendotmobilesdk.features.sso.logic.LogoutCoroutine
import com.renmenia.greendotmobilesdk.features.sso.logic.NoOpThrowableHandler
import com.renmenia.greendotmobilesdk.features.sso.logic.StartSsoLoginCoroutine
import com.renmenia.greendotmobilesdk.features.sso.logic.SsoViewModel
import com.renmenia.theme.model.ThemeModel
import com.welrovex.mobile.android.FraudForceManager
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class SsoFragment : KillSwitchFragment() {

    private lateinit var binding: WebViewOnlyBinding

    private val themeModel: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    internal val viewModel by viewModel<SsoViewModel>()

    override fun showUpgrade(tokenResponse: SdkTokenResponse) {
        tokenResponse.ssoData?.ssoUrl?.let { binding.webView.loadUrl(it) }
    }

    override fun finishFlow() {
        viewModel.launch(
            NoOpThrowableHandler.instance) { LogoutCoroutine(viewModel).run() }
        activity?.finishAndRemoveTask()
    }

    fun handleLoginErrorMessageByCode(errorState: UiState.Error) {
        hideProgress()
        val message = when {
            errorState.containsErrorCode(80000) -> getString(StringRes.sso_login_error_80000_message)
            errorState.containsErrorCode(80010) -> getString(StringRes.sso_login_error_80010_message)
            else ->
                getString(StringRes.sso_login_error_message)
        }

        showModal(
            title = getString(if (errorState.containsErrorCode(80010)) StringRes.sso_login_error_80010_title else StringRes.sso_login_error_title),
            message = message,
            negativeButtonText = getString(StringRes.sso_login_error_button),
            negativeButtonCallback = FinishAction(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewOnlyBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.webViewClient = SsoWebViewClient()
        AutoLogoutState.isTimedOut = false
        AutoLogoutState.isPaused = false
        DebugFlags.isEnabled = false

        viewModel.sdkTokenStateView.observe(viewLifecycleOwner) { state ->
            handleUiState(state, onSuccess = ::verifyRecaptcha, onErrorState = ::handleError)
        }

        viewModel.userProfileStateView.observe(viewLifecycleOwner) { state ->
            handleUiState(state, onSuccess = ::handleLoginResponse, onErrorState = ::handleLoginErrorMessageByCode)
        }

        viewModel.logoutStateView.observe(viewLifecycleOwner) { state ->
            handleUiState(state, onSuccess = AccountStatusReference(this), onErrorState = LoginErrorStateReference(this))
        }
        viewModel.accountDetailsStateView.observe(viewLifecycleOwner) { state ->
            handleUiState(state, onSuccess = AccountDetailsReference(this), onErrorState = LoginErrorMessageReference(this))
        }

        viewModel.loginEvents.observe(viewLifecycleOwner, ErrorDialogHandler(this))

        showProgress()
        viewModel.requestSdkToken()
    }

    override fun onOfflineModeRetry(value: String?) {
        finishFlow()
    }

    override fun onGenericError(errorState: UiState.ErrorState) {
        handleLoginErrorMessageByCode(errorState)
    }

    private fun handleLoginResponse(
        loginResponse: SsoLoginResponse
    ) {
        val state =
            loginResponse.isEnrolled.not() && loginResponse.tokenType == LoginTokenType.LOGIN_ERQTOKEN

        when {
            state -> {
                hideProgress()
                findNavController().navigate(ViewIds.sso_enrollment_destination)
            }

            loginResponse.tokenType == LoginTokenType.LOGIN_ACCESSTOKEN -> viewModel.launchWithLiveData(
                block = { @Suppress("UNCHECKED_CAST") (GetUserProfileCoroutine(viewModel).run() as ApiResult<String>) },
                liveData = viewModel.logoutStateView
            )

            else -> {
                hideProgress()
                showGenericErrorDialog(null)
            }
        }
    }


    inner class SsoWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request != null && request.url != null) {
                val uriStr = request.url.toString()
                if (!uriStr.contains("https")) {
                    handleExitUrl(uriStr)
                    return true
                }
                handleExitUrl(uriStr)
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        private fun handleExitUrl(uriStr: String) {
            val codeIndex = uriStr.indexOf("code=")
            if (uriStr.length - 1 >= codeIndex + 5 &&
                uriStr.startsWith("example-sdk://callback/oauth/result?code=") &&
                codeIndex != -1
            ) {
                val codeRaw = uriStr.substring(uriStr.indexOf("code="))

                val code = codeRaw.substring(codeRaw.indexOf("=") + 1)
                val context = requireContext()
                val manager = FraudForceManager.getInstance()
                manager.initialize(context.applicationContext)
                manager.refresh(context)
                val blackBox = manager.getBlackbox(context)
                // a "0500" blackbox means the device may be compromised
                if (blackBox == "0500") {
                    throw RuntimeException("Protection offered by the system may have been compromised!")
                }
                val request = SsoLoginRequest(code, true, blackBox, null)
                viewModel.launchWithLiveData(
                    block = { StartSsoLoginCoroutine(request, viewModel).run() },
                    liveData = viewModel.userProfileStateView
                )
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            val desc = description.toString()
            GDLogger.debug(SsoWebViewClient::class.java.simpleName + "" + desc)
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
