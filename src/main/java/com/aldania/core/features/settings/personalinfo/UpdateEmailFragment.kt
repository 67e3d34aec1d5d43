/*
 * Lets the user edit their account email and sends them on to code verification for the new
 * address. The input starts filled with the stored address from AccountDataHolder. A text watcher
 * makes the submit button primary only while the text differs from that address. Submitting passes
 * the typed email to PasswordVerifier.verify with a success branch and a failure branch. Success,
 * a true view-model result or a result under "request_key_verify_password" all end in
 * navigateToVerify, while a result under "request_key_for_update_email" runs the submit path
 * again.
 */
package com.aldania.core.features.settings.personalinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.core.features.auth.Verify2FACodeFragment
import com.aldania.go2bank.R
import hm.PasswordVerifier
import rh.FragmentUpdateEmailBinding
import xf.AccountDataHolder
import yl.UpdateEmailViewModel

class UpdateEmailFragment : BaseMvvmFragment<UpdateEmailViewModel>() {

    lateinit var fragmentUpdateEmailBinding: FragmentUpdateEmailBinding
    lateinit var factory: BaseDialogHandle
    val TAG = "UpdateEmailFragment"
    /**
     * Bundle key under which submitEmailChange hands the typed email to PasswordVerifier.verify.
     */
    val emailExtraKey = "intent_extra_email"

    override fun getViewModelClass(): Class<UpdateEmailViewModel> = UpdateEmailViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentUpdateEmailBinding = FragmentUpdateEmailBinding.inflate(inflater, container, false)
        fragmentUpdateEmailBinding.setThemeProvider(ThemeManager.getInstance().getTheme() as ThemeProvider)
        // Tied to viewLifecycleOwner, so the listener goes away with the view; a result under this
        // key repeats the full submit, password step included.
        parentFragmentManager.setFragmentResultListener(
            "request_key_for_update_email",
            viewLifecycleOwner
        ) { _, _ ->
            this.submitEmailChange()
        }
        fragmentUpdateEmailBinding.inputUpdateEmail.setHasFocusValidateEmail(true)
        fragmentUpdateEmailBinding.inputUpdateEmail.addTextWatcher {
            val isPasswordChanged = isEmailChanged()
            // Acts only when the button's primary state disagrees with the change check, so
            // syncState and setPrimary run once per flip, not on every keystroke; typing the
            // original address back flips it to false.
            if (fragmentUpdateEmailBinding.submitButton.isPrimary() != isPasswordChanged) {
                fragmentUpdateEmailBinding.submitButton.syncState(isPasswordChanged)
                fragmentUpdateEmailBinding.submitButton.setPrimary(isPasswordChanged)
            }
        }
        val staticEmail = AccountDataHolder.emailAddress
        val originEditText = fragmentUpdateEmailBinding.inputUpdateEmail.originEditText
        originEditText.setText(staticEmail)
        fragmentUpdateEmailBinding.submitButton.setOnClickListener {
            submitEmailChange()
        }
        return fragmentUpdateEmailBinding.root
    }

    override fun observeViewModel() {
        // Only an exact true moves on; false or null leave the user here.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (result == true) {
                navigateToVerify()
            }
        }

        // A result under this key skips the password step and goes straight to verification.
        parentFragmentManager.setFragmentResultListener(
            "request_key_verify_password",
            viewLifecycleOwner
        ) { _, _ ->
            navigateToVerify()
        }
    }

    fun isEmailChanged(): Boolean {
        val lastEmail = AccountDataHolder.emailAddress
        // Reads the stored address at call time, so the answer follows the current
        // AccountDataHolder value, not the one the field was filled with.
        return fragmentUpdateEmailBinding.inputUpdateEmail.getInputText(true) != lastEmail
    }

    fun submitEmailChange() {
        PasswordVerifier.verify(
            this,
            {
                navigateToVerify()
            },
            {
                // Only the password_invalid resource gets a dialog on this screen; every other
                // failure leaves the flow.
                if (PasswordVerifier.getFailureMessageRes(it) == R.string.password_invalid) {
                    showMessageDialog(text = getString(PasswordVerifier.getFailureMessageRes(it)))
                } else {
                    // The failed-done screen gets a generic failure type, mfaIsVerified false and
                    // the verify type "2".
                    val bundle = bundleOf(
                        "personalActionDoneType" to "failed_generic",
                        "mfaIsVerified" to false,
                        "extra_personal_verify_type" to "2"
                    )
                    findNavController().navigate(R.id.action_update_email_start_action_done, bundle)
                }
            },
            bundle = bundleOf(emailExtraKey to fragmentUpdateEmailBinding.inputUpdateEmail.getInputText(true))
        )
    }

    fun navigateToVerify() {
        // The bundle key itself comes from a string resource, so the title entry is stored under
        // whatever that resource holds.
        val key = resources.getString(R.string.login_verification_code_title_key)
        val value = resources.getString(R.string.personal_info_list_verify_email)
        // Reads the field again instead of a saved value, so the address sent is what the input
        // holds at navigation time.
        val email = fragmentUpdateEmailBinding.inputUpdateEmail.getInputText(true)
        val arg = bundleOf(
            "mfaType" to "2",
            "mfaIsVerified" to false,
            key to value,
            "mfa_new_email_address" to email,
            "authType" to Verify2FACodeFragment.AuthType.PROFILE_UPDATE_TYPE,
            "mfaDestination" to "DESTINATION_RETURN_PERSONAL"
        )

        findNavController().navigate(R.id.action_update_email_start_verify, arg)
    }
}
