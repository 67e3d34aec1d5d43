/*
 * Drives the SDK entry screen: it shows an icon, asks GDSdkInitViewModel for an SDK token and
 * routes the outcome. A successful token goes to verifyRecaptcha. When showUpgrade is called, a
 * configuration fetch runs, and its success and error handlers share one callback that hides
 * progress and navigates to ViewIds.postInitDestination. Token failures end in finishFlow, which
 * logs out through GDSdkActivity and removes the task, while generic errors go through
 * relaunchOrFallback. The observers in onViewCreated are attached before requestSdkToken is
 * called.
 */
package com.renmenia.greendotmobilesdk.features.entry.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showOfflineModeWarning
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.greendotmobilesdk.databinding.ImageViewBinding
import com.renmenia.greendotmobilesdk.features.entry.logic.ApplySdkConfigurationHandler
import com.renmenia.greendotmobilesdk.features.entry.logic.GDSdkInitViewModel
import com.renmenia.greendotmobilesdk.features.entry.logic.SdkConfigurationErrorHandler
import com.renmenia.greendotmobilesdk.features.entry.logic.SdkConfigurationFetchContinuation
import com.renmenia.greendotmobilesdk.features.killswitch.KillSwitchFragment
import com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient
import org.koin.androidx.viewmodel.ext.android.viewModel

class GDSdkFragment : KillSwitchFragment() {

    companion object {

        // Relaunches the host app when the SDK has no partner or SDK id, otherwise runs the fallback
        fun relaunchOrFallback(fragment: GDSdkFragment, function: () -> Unit) {
            // The context is checked first because requireContext below throws when the fragment
            // is detached, so a detached fragment just runs the fallback.
            if (fragment.context != null) {
                GDMobileClient.configuration.apply {
                    if (partnerId == "" || sdkId == "") {
                        val packageName = fragment.requireContext().packageName
                        val packageManager = fragment.requireContext().packageManager
                        val intent = packageManager.getLaunchIntentForPackage(packageName)

                        if (intent != null) {
                            // CLEAR_TASK only takes effect together with NEW_TASK, so the pair
                            // replaces the existing task with a fresh launch of the host app.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            fragment.requireContext().startActivity(intent)
                            // The process ends right after the launch intent is started, so the
                            // fallback and the rest of this flow never run on this path.
                            Runtime.getRuntime().exit(0)

                        } else function.invoke()
                    } else function.invoke()
                }
            } else function.invoke()
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageViewBinding

    /**
     * Koin resolves this lazily on first access and scopes it to this fragment.
     */
    internal val viewModel: GDSdkInitViewModel by viewModel()

    override fun onGenericError(errorState: UiState.ErrorState) {
        hideProgress()
        // The dialog's action either relaunches the app, when partnerId or sdkId is empty, or ends
        // the flow.
        showGenericErrorDialog {
            relaunchOrFallback(this) {
                finishFlow()
            }
        }
    }

    override fun showUpgrade(tokenResponse: SdkTokenResponse) {

        val callback = {
            hideProgress()
            findNavController().navigate(ViewIds.postInitDestination, arguments)
        }

        // Both handlers receive the same callback, so a failed configuration fetch can still lead
        // to the post-init navigation with this fragment's arguments.
        viewModel.launchCoroutine(
            block = { SdkConfigurationFetchContinuation(viewModel)() },
            onSuccess = ApplySdkConfigurationHandler(
                viewModel = viewModel,
                requestGdSdkToken = callback,
            ),
            onError = SdkConfigurationErrorHandler(
                viewModel = viewModel,
                requestGdSdkToken = callback
            )
        )
    }

    override fun finishFlow() {
        (activity as? GDSdkActivity)?.invokeLogoutWithCache(
            isLogoutFromSessionTimeout = false,
            callInvoke = false
        )
        // finishAndRemoveTask also drops the task from the recents list.
        activity?.finishAndRemoveTask()
    }

    fun onEmptyCallback() {
    }

    override fun isKillSwitchBypassed(): Boolean {
        // Launches marked as logout skip the kill switch check.
        return isLogout(arguments)
    }

    fun onSdkClosed(reason: String?) {
        finishFlow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments mark a logout, it runs at creation. isAutoLogout sets the
        // session-timeout flag, and an API-session logout turns callInvoke off.
        if (isLogout(arguments)) {
            (activity as? GDSdkActivity)?.invokeLogoutWithCache(
                isLogoutFromSessionTimeout = isAutoLogout(arguments),
                callInvoke = isApiSessionOutLogout(arguments).not()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageViewBinding.inflate(inflater, container)

        // The icon is only set when AppConfig.minVersion is non-null, and that value is used as a
        // drawable resource id.
        AppConfig.minVersion?.let { minVer ->
            binding.icon.setImageResource(minVer)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner) { state ->

            handleUiState(
                state,
                handleError = { handleError(it as UiState.ErrorState) },
                handleSuccess = { verifyRecaptcha(it as SdkTokenResponse) }
            )
        }

        viewModel.tokenState.observe(viewLifecycleOwner) { state ->
            if (state is UiState.Error) {
                hideProgress()
                // With no network, the offline warning replaces the generic error modal;
                // confirming either one ends the flow.
                if (AndroidUtils.isNetworkConnected(requireContext()).not()) {
                    showOfflineModeWarning {
                        finishFlow()
                    }
                } else {
                    showModal(
                        message = getString(StringRes.errorModalMessage),
                        positiveButtonText = getString(StringRes.errorModalButton),
                        positiveButtonCallback = { finishFlow() }
                    )
                }
            }
        }

        // Called last, so both observers above are already registered when the request starts.
        viewModel.requestSdkToken()
    }
}
