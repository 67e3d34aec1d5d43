/*
 * Asks the user to re-enter their password, with a title chosen by the VerifyType passed in the
 * arguments. Submit is enabled only while the field has text. The view model's
 * verifyPasswordStatus decides the outcome: on success it records true and pops back, and on
 * failure it records false and shows either the field's error label or a dialog. Whatever the
 * outcome, onDestroyView reports it to the caller under the fragment-result key
 * request_key_verify_password as result_ok, result_failed or result_cancel, together with a
 * boolean flag.
 */
package com.aldania.core.features.settings.personalinfo

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.go2bank.R
import databinding.FragmentConfirmPasswordBinding
import theme.ThemeManager
import viewmodel.ConfirmPasswordViewModel

class ConfirmPasswordFragment: BaseMvvmFragment<ConfirmPasswordViewModel>() {
    companion object {
        /** The result's flag: true when the password was verified. */
        const val KEY_RESULT_VERIFY_PASSWORD = "intent_extra_verify_password_ok"
    }

    enum class VerifyType {
        VERIFY_ADDRESS, VERIFY_NORMAL, VERIFY_PURCHASE
    }

    private var verifyType = VerifyType.VERIFY_NORMAL
    lateinit var binding: FragmentConfirmPasswordBinding
    /**
     * Stays null until a status arrives, which covers leaving by back navigation. A later status
     * overwrites an earlier one, so the last outcome is the one reported.
     */
    private var verifyResult: Boolean? = null

    /**
     * These LiveData fields are read by the layout through binding.fragment, which is set in
     * onCreateView.
     */
    val titleText = MutableLiveData("")
    val passwordText = MutableLiveData("")
    val isSubmitEnabled = MutableLiveData(false)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfirmPasswordBinding.inflate(inflater, container, false)
        binding.theme = ThemeManager.currentTheme.value
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let{
                // With no arguments bundle the default VERIFY_NORMAL is kept.
                verifyType = it.getSerializable("intent_extra_verify_type") as VerifyType
            }

        titleText.value = when(verifyType){
            VerifyType.VERIFY_NORMAL -> getString(R.string.std_themed_modal_password_authentication_title)
            VerifyType.VERIFY_PURCHASE -> getString(R.string.std_themed_modal_password_authentication_purchase_title)
            VerifyType.VERIFY_ADDRESS -> getString(R.string.confirm_password_title_change_address)
        }

        binding.passwordLayout.apply {
            bottomLabel = getString(R.string.confirm_password_bottom_label_normal)
            setOnTextAfterChangedListener(object : TextInputField.OnTextAfterChangedListener {
                override fun onTextAfterChanged(s: Editable?) {
                    hideBottomLabel()
                    // Each edit also hides the bottom label, so an inline error shown after a
                    // failed attempt disappears once the user types.
                    isSubmitEnabled.value = !s.isNullOrEmpty()
                }
            })
        }

    }

    override fun onDestroyView() {

        // For example, backing out before any status leaves verifyResult null, which gives
        // result_cancel with the boolean flag false, while a failed attempt followed by back gives
        // result_failed.
        val resultMsg = when (verifyResult) {
            true -> "result_ok"
            false -> "result_failed"
            else -> "result_cancel"
        }

        // The result is sent from here, so it fires on success pop and on back alike; a copy of
        // the fragment's arguments bundle is used, so its other extras travel with the result. The
        // typed password stays out of it, as the result may be kept in saved state until its listener reads it.
        val arguments = arguments?.let { Bundle(it) }?.apply {
            putString("intent_extra_verify_result", resultMsg)
            putBoolean(KEY_RESULT_VERIFY_PASSWORD, verifyResult == true)
        } ?: bundleOf(
            "intent_extra_verify_result" to resultMsg,
            KEY_RESULT_VERIFY_PASSWORD to (verifyResult == true)
        )
        setFragmentResult("request_key_verify_password", arguments)

        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<ConfirmPasswordViewModel> {
        return ConfirmPasswordViewModel::class.java
    }

    override fun observeViewModel() {
        viewModel().verifyPasswordStatus.observe(viewLifecycleOwner) {
            // A null from isSuccessWithFirstTime ends handling here, leaving verifyResult and the
            // loading state unchanged.
            if (it.isSuccessWithFirstTime() == null) return@observe

            if (it.isSuccess) {
                // The success branch hides loading only if it is still shown, while the failure
                // branch hides it unconditionally.
                if (!isLoadingHidden) {
                    hideLoading()
                }
                verifyResult = true
                // Popping destroys this view, which runs onDestroyView and sends result_ok.
                findNavController().popBackStack()
            } else {
                hideLoading()
                verifyResult = false

                val errCode = viewModel().errorMessageRes()
                // The value 10074 is compared directly and shows the inline label instead of a
                // dialog. Any other value is passed to getString, so it must be a valid string
                // resource id.
                if (errCode == 10074) {
                    binding.passwordLayout.showErrorLabel()
                } else {
                    val errMsg = getString(errCode)
                    showMessageDialog(
                        text = errMsg
                    )
                }
            }
        }
    }

}
