/*
 * These fragment extensions drive the identity-verification result UI: a camera-permission prompt,
 * a failure modal chosen from server error codes, and an observer of verification state.
 * observeEligibility is the entry point. An error state runs the restriction flow, then
 * handleError with a FailureRetryAction, which calls showVerificationFailure. A success state runs
 * the cure flow, then shows either a success modal that runs SuccessFinishAction or
 * showVerificationFailure with no error list. Both terminal paths post a status and a result to
 * the flow event bus and finish the activity.
 */
package com.renmenia.verification.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.renmenia.commonapi.domain.model.verification.response.VerificationResponse
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.remote.ErrorList
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.ResultStatus
import com.renmenia.core.router.VerificationResult
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import org.koin.android.ext.android.get

/**
 * Logs a page view, then shows a camera modal whose message includes the app's label. The positive
 * button opens this app's system details page; the negative button can leave the screen.
 */
fun BaseFragment.showCameraPermissionDialog(finishOnClose: Boolean) {
    get<AnalyticsTracker>().reportPageView("IDV_CameraSetting")
    showModal(
        icon = ModalIcon.CAMERA,
        title = getString(StringRes.cameraSettingTitle),
        message = getString(StringRes.cameraSettingMessage, requireContext().applicationInfo.loadLabel(requireContext().packageManager)),
        positiveButtonText = getString(StringRes.cameraSettingPositiveButton),
        negativeButtonText = getString(StringRes.cameraSettingNegativeButton),
        positiveButtonCallback = {
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().packageName, null)
            ).also {
                // Without a matching activity, startActivity would throw
                // ActivityNotFoundException, so the intent is only started when one resolves.
                if (it.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(it)
                }
            }
        },
        negativeButtonCallback = {
            if (finishOnClose) {
                // Runs only when finishOnClose is true; otherwise dismissing keeps the user on the
                // current screen.
                AndroidUtils.popBackStackOrFinish(this)
            }
        }
    )
}

/**
 * Picks texts, an action and a page-view name from the error codes, then shows one single-button
 * modal at the end. The 40165 and catch-all branches with useDialog show their own two-button
 * modal and return early instead.
 */
fun BaseFragment.showVerificationFailure(useDialog: Boolean, errorList: ErrorList?) {
    // This is the terminal failure path. Unlike SuccessFinishAction, it requests finish before
    // posting FAILED and IDVFAILED to the event bus.
    val finishingAction: () -> Unit = {
        showProgress()
        activity?.finish()
        // Publish the failed result on the flow event bus
        val statusBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        statusBus.postEvent(ResultStatus::class.java.name, ResultStatus.FAILED, 50L)
        val resultBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        resultBus.postEvent(VerificationResult::class.java.name, VerificationResult.IDVFAILED, 50L)
    }

    // These are the defaults when a branch leaves them unchanged: the generic failure title, an OK
    // button and the finishing action.
    var title: String = getString(StringRes.identityVerifyFailed)
    var action: () -> Unit = finishingAction
    var buttonText: String = getString(StringRes.dialogOk)
    var message = ""
    // This val is assigned once on each path that reaches the final modal, which the compiler
    // enforces. The early-return branches never assign it.
    val analyticsCategory: String

    // A null list keeps the default title and OK action with an empty message and page-view name.
    // observeEligibility passes null when a success response's detail is not "Success".
    if (errorList != null) {
        when {
            // Codes are tested in this order, so a list holding both 40161 and 40167 takes this
            // branch. These codes keep the default texts, and OK ends the flow as failed.
            errorList.hasErrorCode(40161) || errorList.hasErrorCode(40164) ||
                errorList.hasErrorCode(40163) -> {
                title = getString(StringRes.identityVerifyFailed)
                buttonText = getString(StringRes.dialogOk)
                action = finishingAction
                analyticsCategory = "IDV_FailedVerify"
            }

            // This branch replaces the title and message with the OFAC strings, but OK still ends
            // the flow as failed.
            errorList.hasErrorCode(40167) -> {
                title = getString(StringRes.ofacFailedTitle)
                message = getString(StringRes.ofacFailedMessage)
                buttonText = getString(StringRes.dialogOk)
                action = finishingAction
                analyticsCategory = "IDV_FailedVerify"
            }

            // 40165 lets the user retry. With useDialog, "Try again" does nothing and the
            // secondary button finishes as failed; otherwise the modal's action is empty.
            errorList.hasErrorCode(40165) -> {
                when (useDialog) {
                    true -> {
                        requireActivity().showModalResult(
                            style = ModalStyle.ERROR,
                            title = getString(StringRes.verifyFailedDialogTitle),
                            message = getString(StringRes.verifyFailedDialogMessage),
                            buttonText = getString(StringRes.tryAgain),
                            pageViewEventName = "IDV_FailedReadID",
                            cancelButtonText = getString(StringRes.verifyFailedDialogSecondaryButton),
                            secondaryCallback = finishingAction,
                            primaryCallback = {},
                        )
                        // Returning here skips the final modal, so only this dialog appears.
                        return
                    }

                    else -> {
                        title = getString(StringRes.failedReadId)
                        message = getString(StringRes.failedReadIdContent)
                        buttonText = getString(StringRes.tryAgain)
                        // The action is empty, so dismissing leaves the user on the screen to try
                        // again.
                        action = { }
                        analyticsCategory = "IDV_FailedReadID"
                    }
                }
            }

            else -> {
                // This catches any other code, including a non-null list with no matching code.
                // Its texts match the 40165 branch, but it reports "IDV_FailedVerify" instead.
                when (useDialog) {
                    true -> {
                        requireActivity().showModalResult(
                            style = ModalStyle.ERROR,
                            title = getString(StringRes.verifyFailedDialogTitle),
                            message = getString(StringRes.verifyFailedDialogMessage),
                            buttonText = getString(StringRes.tryAgain),
                            pageViewEventName = "IDV_FailedVerify",
                            cancelButtonText = getString(StringRes.verifyFailedDialogSecondaryButton),
                            secondaryCallback = finishingAction,
                            primaryCallback = {},
                        )
                        return
                    }

                    else -> {
                        title = getString(StringRes.failedReadId)
                        message = getString(StringRes.failedReadIdContent)
                        buttonText = getString(StringRes.tryAgain)
                        action = { }
                        analyticsCategory = "IDV_FailedVerify"
                    }
                }
            }
        }
    } else {
        message = ""
        analyticsCategory = ""
    }
    // The closure reads the var action only when clicked. Nothing reassigns it after this point,
    // so the click runs the action chosen above.
    requireActivity().showModalResult(
        style = ModalStyle.ERROR,
        title = title,
        message = message,
        buttonText = buttonText,
        pageViewEventName = analyticsCategory,
        primaryCallback = { action() },
    )
}

/**
 * Observes with viewLifecycleOwner, so states only reach the fragment while its view exists.
 */
fun BaseFeatureEligibilityFragment.observeEligibility(
    useDialog: Boolean,
    liveData: SingleLiveEvent<UiState<VerificationResponse>>
) {
    // A named reference to the fragment, used inside the nested onComplete lambdas instead of an
    // implicit receiver.
    val fragment = this
    liveData.observe(viewLifecycleOwner) {
        when (it) {
            is UiState.ErrorState -> {
                // handleError runs only after the restriction flow completes, and
                // FailureRetryAction is passed as its handleOtherError callback.
                showRestrictionFlow(
                    isReCure = true,
                    onComplete = {
                        fragment.handleError(handleOtherError = FailureRetryAction(fragment, it, useDialog))
                    }
                )
            }

            // Progress shown here is hidden explicitly only on the success path, after the cure
            // flow completes.
            UiState.LoadingState -> {
                showProgress()
            }

            is UiState.SuccessState -> {
                // Success also goes through the cure flow first; the response is inspected only in
                // its onComplete.
                showCureFlow(
                    isReCure = true,
                    onComplete = {
                        fragment.hideProgress()
                        when (it.data.responseDetail?.SUCCESS.equals("Success", true)) {
                            // SUCCESS is compared to "Success" ignoring case, so "success" shows
                            // this modal. A null detail or field makes equals return false and
                            // leads to the failure path.
                            true -> fragment.requireActivity().showModalResult(
                                style = ModalStyle.ALTERNATE,
                                title = getString(StringRes.verifySuccessTitle),
                                pageViewEventName = "IDV_Successful",
                                buttonText = getString(StringRes.verifySuccessButton),
                                primaryCallback = CallbackWrapper(
                                    SuccessFinishAction(
                                        fragment = fragment,
                                    )
                                ),
                            )

                            else -> {
                                // Passing null selects the default failure modal, whose OK button
                                // finishes the flow as failed.
                                fragment.showVerificationFailure(useDialog, null)
                            }
                        }
                    },
                )
            }
            else -> Unit
        }
    }
}
