/*
 * Routes progress indicators, runtime permission requests, UiState results and error modals
 * through the hosting GDBaseActivity, and restarts the auto-logout timer on resume. Progress calls
 * go to a parent ShareableProgress fragment if there is one. Otherwise they are counted when this
 * fragment is itself ShareableProgress, or go straight to the activity's progress bar. A
 * permission request stores its three callbacks in fields that the launcher's result callback runs
 * once and then clears. Errors are split by connectivity: offline shows one offline warning modal,
 * and online runs the caller's handler.
 */
package com.renmenia.commonui.presentation

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.components.modal.showOfflineModeWarning
import com.renmenia.core.autologout.AutoLogoutState
import com.renmenia.core.autologout.AutoLogoutTimer
import com.renmenia.core.di.KoinHolder
import com.renmenia.core.extentions.isNetworkConnected
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.R.string as BStrings
import com.aldania.conversationsdk.base.ConversationSDKProvider
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class BaseFragment : Fragment(), KoinComponent {
    val autoLogoutManager: AutoLogoutTimer by inject()
    /**
     * Counts showProgress calls not yet matched by hideProgress, used only when this fragment is a
     * ShareableProgress. For example, two shows and one hide leave 1, so the bar stays up until
     * the second hide.
     */
    private val activeProgressCount = AtomicInteger(0)

    open fun showProgress() {
        if (parentFragment is ShareableProgress) {
            (parentFragment as ShareableProgress).showProgress()
        } else if (this is ShareableProgress) {
            val count = activeProgressCount.incrementAndGet()
            if (count > 0) {
               (activity as? GDBaseActivity)?.showProgressBar()
            }
        } else {
            (activity as? GDBaseActivity)?.showProgressBar()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
        // Unregisters the launcher so no permission result is delivered to this destroyed
        // fragment.
        permissionLauncher.unregister()
    }

    override fun onResume() {
        super.onResume()
        resetAutoLogout()
    }

    override fun onStart() {
        // Replaces the activity's back callback with one bound to this fragment's view lifecycle,
        // so onStart needs the view to exist. The old callback is removed first so only one is
        // registered. The new one is enabled only while the conversation is visible.
        super.onStart()
        (activity as? GDBaseActivity)?.backPressedCallback?.remove()
        // Consumes back presses while the callback is enabled
        (activity as? GDBaseActivity)?.backPressedCallback =
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {}

        (activity as? GDBaseActivity)?.backPressedCallback?.isEnabled =
            ConversationSDKProvider.isConversationVisible()
    }

    fun resetAutoLogout() {
        with(autoLogoutManager) {
            val context = requireContext()
            // Only when AutoLogoutState.isTimedOut is set are lastActivity and the alarm
            // restarted; otherwise this does nothing.
            if (AutoLogoutState.isTimedOut) {
                lastActivity = Date()
                startTimeoutAlarm(context)
            }
        }
    }

    fun requestPermissions(
        permissionList: Array<out String>,
        onGranted: (() -> Unit)?,
        onDenied: (() -> Unit)?,
        onDeniedPermanently: (() -> Unit)?
    ) {
        // An empty list counts as all granted, so onGranted runs at once and nothing is launched.
        val allAlreadyGranted = permissionList.all {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (allAlreadyGranted) {
            onGranted?.invoke()
        } else {
            // Only missing permissions are asked for; if camera is granted and location is not,
            // the launcher gets just location.
            val toRequest = permissionList.filter {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    it
                ) != PackageManager.PERMISSION_GRANTED
            }
            // Held until the result arrives; a second request before then overwrites the first
            // request's callbacks.
            this.onGranted = onGranted
            this.onDenied = onDenied
            this.onDeniedPermanently = onDeniedPermanently

            permissionLauncher.launch(toRequest.toTypedArray())
        }
    }

    /**
     * Gives false as soon as one permission has no rationale to show; an empty collection gives
     * true.
     */
    private fun shouldShowRationaleForAll(permissions: Collection<String>): Boolean {
        return permissions.all { shouldShowRequestPermissionRationale(it) }
    }

    private var onGranted: (() -> Unit)? = null
    private var onDenied: (() -> Unit)? = null
    private var onDeniedPermanently: (() -> Unit)? = null

    /**
     * Registered as a property initializer, so registration happens during construction, as the
     * Activity Result API requires before the fragment is started.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ActivityResultCallback { permissions ->
                when {
                    // Checked in order: all granted, then any permission without a rationale
                    // (treated as permanent denial), then plain denial.
                    permissions.values.all { it } -> onGranted?.invoke()
                    !shouldShowRationaleForAll(permissions.keys) -> onDeniedPermanently?.invoke()
                    else -> onDenied?.invoke()
                }
                // Cleared after every result so a later result cannot rerun these callbacks.
                onGranted = null; onDenied = null; onDeniedPermanently = null
            })

    open fun hideProgress() {
        if (parentFragment is ShareableProgress) {
            (parentFragment as ShareableProgress).hideProgress()
        } else if (this is ShareableProgress) {
            // The guard keeps the count at zero or above, so an extra hide does nothing. The
            // dialog hides only when the count drops to 0.
            if (activeProgressCount.get() > 0) {
                val count = activeProgressCount.decrementAndGet()
                if (count <= 0) hideProgressDialog()
            }
        } else {
            (activity as? GDBaseActivity)?.hideProgressBar(progressOverride)
        }
    }

    open fun hideProgressDialog() {
        (activity as? GDBaseActivity)?.hideProgressBar(progressOverride)
    }

    /**
     * Runs hideProgress on the main thread 50 ms later, whatever thread calls this.
     */
    fun hideProgressDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            hideProgress()
        }, 50)
    }

    /**
     * Called with handleError's defaultErrorMessage when the user retries from the offline
     * warning; does nothing unless overridden.
     */
    protected open fun onOfflineModeRetry(errorKey: String?) {}

    fun handleError(
        defaultErrorMessage: String? = null,
        onDone: (() -> Unit)? = null,
        handleOtherError: () -> Unit
    ) {
        // Progress is hidden and onDone runs before the connectivity check, so both happen online
        // and offline.
        hideProgress()
        onDone?.invoke()

        if (!requireContext().isNetworkConnected()) {
            // An offline modal is searched for in this fragment's children, in the children of its
            // first child fragment, and in the children of every sibling in the parent manager.
            var offlineModeFragment = childFragmentManager.findFragmentByTag(
                "MODAL_DIALOG_FRAGMENT_OFFLINE_MODE"
            ) as? DialogFragment
            var nestedChildFragment = childFragmentManager.fragments.firstOrNull()
                ?.childFragmentManager?.findFragmentByTag(
                    "MODAL_DIALOG_FRAGMENT_OFFLINE_MODE"
                ) as? DialogFragment

            var offlineRetryModalActive = false
            parentFragmentManager.fragments.forEach {
                val fragment =
                    it.childFragmentManager.findFragmentByTag("MODAL_DIALOG_FRAGMENT_OFFLINE_MODE")
                // Stays true once any sibling's modal is added or visible.
                offlineRetryModalActive = offlineRetryModalActive ||
                    fragment?.isAdded == true || fragment?.isVisible == true
            }

            // The offline warning is shown only when no offline modal is already on screen
            if ((offlineModeFragment == null || !offlineModeFragment.isAdded) &&
                (offlineModeFragment == null || !offlineModeFragment.isVisible) &&
                (nestedChildFragment == null || !nestedChildFragment.isAdded) &&
                (nestedChildFragment == null || !nestedChildFragment.isVisible) &&
                !offlineRetryModalActive
            ) {
                // When offline with a modal already present, neither the warning nor
                // handleOtherError runs.
                this.showOfflineModeWarning {
                    onOfflineModeRetry(defaultErrorMessage)
                }
            }
        } else {
            handleOtherError()
        }
    }

    open fun handleUiState(
        uiState: UiState<*>,
        errorKey: String? = null,
        onDone: (() -> Unit)? = null,
        handleError: (UiState.Error) -> Unit = ::showError,
        handleSuccess: (Any?) -> Unit
    ) {
        // A success runs handleSuccess before onDone and leaves progress as it is. An error passes
        // errorKey on as the offline retry argument, and the error lambda runs only when online.
        // Other states are ignored.
        when (uiState) {
            is UiState.LoadingState -> showProgress()
            is UiState.SuccessState<*> -> {
                handleSuccess.invoke(uiState.data)
                onDone?.invoke()
            }

            is UiState.Error -> this.handleError(errorKey, onDone) {
                handleError.invoke(uiState)
            }
            else -> Unit
        }
    }

    /**
     * The form the pages' state observers call: loading shows the progress, a success hands its
     * data to [onSuccess], an error hides the progress and goes to [onErrorState].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> handleUiState(uiState: UiState<T>, onErrorState: (UiState.ErrorState) -> Unit, onSuccess: (T) -> Unit) {
        // Unlike the other form, errors here skip the connectivity check and onDone. The cast is
        // unchecked, so a mismatched result type fails only where onSuccess uses it.
        when (uiState) {
            is UiState.LoadingState -> showProgress()
            is UiState.Success<*> -> onSuccess(uiState.result as T)
            is UiState.ErrorState -> {
                hideProgress()
                onErrorState(uiState)
            }
            else -> Unit
        }
    }

    /** The same, with [onLoading] run as loading starts. */
    fun <T> handleUiState(uiState: UiState<T>, onLoading: () -> Unit, onErrorState: (UiState.ErrorState) -> Unit, onSuccess: (T) -> Unit) {
        // onLoading runs before showProgress.
        if (uiState is UiState.LoadingState) onLoading()
        handleUiState(uiState, onErrorState, onSuccess)
    }

    /**
     * Passed to the activity's hideProgressBar on every hide path; null unless a subclass sets it.
     */
    protected var progressOverride: Boolean? = null
    /**
     * Set true in onDestroy and never reset here.
     */
    var isDestroyed = false

    /**
     * The default error handler for handleUiState, so unless overridden an online error shows
     * nothing.
     */
    protected open fun showError(
        errorState: UiState.Error
    ) {

    }

    /**
     * Shows a modal with the given message, and the callback runs on its positive button.
     */
    protected fun showErrorMessage(
        defaultErrorMessage: String,
        tempCallback: (() -> Unit)? = null,
    ) {
        showModal(
            message = defaultErrorMessage,
            positiveButtonCallback = tempCallback
        )
    }

    fun showDefaultErrorMessage(
        defaultErrorMessage: String,
        tempCallback: (() -> Unit)? = null,
    ) {
        showModal(
            message = defaultErrorMessage,
            positiveButtonCallback = tempCallback
        )
    }

    fun showModalDialog(
        style: ModalStyle? = ModalStyle.ERROR,
        title: String = "",
        message: String = "",
        buttonText: String = getString(BStrings.gd_sdk_commonui_dialog_ok),
        onLeftClickGlobalCallback: (() -> Unit)? = null,
    ) {
        // buttonText defaults to the OK string; a click runs the callback only if one was given.
        val left = buttonText
        requireActivity().showModalResult(
            style,
            title = title,
            message = message,
            buttonText = left,
            primaryCallback = { onLeftClickGlobalCallback?.invoke() }
        )
    }

    fun showRetryDialog(
        tempCallback: (() -> Unit)? = null,
    ) {
        // Error-styled modal with the generic header and message and a try-again button.
        requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = getString(BStrings.modal_generic_header),
            message =  getString(BStrings.modal_error_generic_exception),
            buttonText = getString(BStrings.try_again),
            primaryCallback = {
               tempCallback?.invoke()
            },
        )
    }

    /** The generic error dialog with no callback (as its handlers outside the fragment call it). */
    fun showGenericErrorDialogDefault() = showGenericErrorDialog()

    /**
     * Same generic header and message as showRetryDialog, but through showModal with a
     * positive-button callback.
     */
    fun showGenericErrorDialog(onLeftClickGlobalCallback: (() -> Unit)? = null) {
        showModal(
            title = getString(BStrings.modal_generic_header),
            message = getString(BStrings.modal_error_generic_exception),
            positiveButtonCallback = onLeftClickGlobalCallback
        )
    }

    fun isApiSessionOutLogout(bundle: Bundle?): Boolean {
        // A null bundle or a missing key (read as "") gives false.
        return bundle?.getString("action_login_source_key", "") ==
            "action_logout_bundle_api_session_out_value"
    }

    fun isAutoLogout(bundle: Bundle?): Boolean {
        return bundle?.getString("action_login_source_key", "") ==
            "ACTION_LOGOUT_BUNDLE_AUTO_VALUE"
    }

    fun isLogout(bundle: Bundle?): Boolean {
        // True for any of the three logout sources; isApiSessionOutLogout and isAutoLogout each
        // match one of them.
        return when (bundle?.getString("action_login_source_key", "")) {
            "action_logout_bundle_value",
            "action_logout_bundle_api_session_out_value",
            "ACTION_LOGOUT_BUNDLE_AUTO_VALUE" -> true
            else -> false
        }
    }

    final override fun getKoin(): Koin {
        // Every Koin lookup here, including the lazy autoLogoutManager, goes through KoinHolder,
        // so the first access throws if it is unset.
        return KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
    }

}
