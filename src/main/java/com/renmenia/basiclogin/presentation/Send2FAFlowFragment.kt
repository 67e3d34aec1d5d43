package com.renmenia.basiclogin.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.renmenia.commonapi.domain.model.account.PaymentAccountInfo
import com.renmenia.commonapi.domain.model.auth.request.SendCodeRequest
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeViewModel
import com.renmenia.greendotmobilesdk.StringRes
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class Send2FAFlowFragment : BaseFragment() {
    private val localStorage by inject<SharedPrefsStore>()

    var contactVerificationIdentifier: String = ""
    internal val verifyViewModel: Verify2FACodeViewModel by viewModel()

    override fun showError(errorState: UiState.Error) {
        when {
            errorState.containsErrorCode(
                40211,
                40223
            ) -> {
                showModal(icon = ModalIcon.WAIT, title = getString(StringRes.veryfi_2fa_one_hr_warning))
            }
            errorState.containsErrorCode(
                40212,
                40224
            ) -> {
                showModal(
                    message = getString(StringRes.verify_2fa_24hr_warning),
                    positiveButtonCallback = Send2FADismissHandler(this)
                )
            }
            errorState.containsErrorCode(40271) -> {
                showModal(
                    message = getString(StringRes.account_under_review_warning),
                    positiveButtonCallback = Send2FAHideHandler(this)
                )
            }
            else -> {
                showGenericErrorDialog(null)
            }
        }
    }

    open fun onContinue(proceed: Boolean) {}

    fun sendMfaCode(mfaType: String) {
        when (mfaType == "1") {
            true -> {
                val phone = localStorage.read<String>("cell_phone") ?: ""
                var resolvedPhone = phone.ifBlank {
                    val phoneAccount =
                        localStorage.read<PaymentAccountInfo>("cell_phone")
                    phoneAccount?.number
                }
                val request = SendCodeRequest(
                    resolvedPhone.orEmpty(),
                    contactType = mfaType,
                    eventTypeKey = FlowType.LOGIN.key
                )
                if (request.mobilePhone.isNotEmpty())
                    verifyViewModel.sendCode(request, false)

            }
            else -> {
                val email = localStorage.read<String>("email_address").orEmpty()
                val request = SendCodeRequest(
                    email = email,
                    contactType = mfaType,
                    eventTypeKey = FlowType.LOGIN.key
                )
                if (request.email.isNotEmpty())
                    verifyViewModel.sendCode(request, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        verifyViewModel.sendCodeResultLiveData.observe(
            viewLifecycleOwner,
            Observer(Send2FAResultObserver(this))
        )
    }
}
