/*
 * Shows a screen where the user re-enters their password, then reports the outcome to whoever
 * opened it. A text watcher keeps `passwordValid` in step with whether the field is non-blank, and
 * the end icon switches the field between masked and visible text. The view model's `result` is
 * observed, and its outcome is stored in `verifyResult`. `onDestroyView` turns `verifyResult` into
 * a string and sends it as a fragment result under `request_key_verify_password`. `binding` is
 * assigned in `onCreateView`, so every binding access happens only after that call.
 */
package com.renmenia.userauthvalidation.presentation

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonui.components.FormEditText
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.renmenia.userauthvalidation.databinding.FragmentConfirmPasswordAuthBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class ConfirmPasswordAuthFragment : BaseFragment() {
    lateinit var binding: FragmentConfirmPasswordAuthBinding
    /**
     * This stays null until the view model reports success or an error. If the screen closes while
     * it is still null, `onDestroyView` reports `result_cancel`.
     */
    var verifyResult: Boolean? = null

    /**
     * This starts as false and is set through `postValue`, so updates reach observers
     * asynchronously on the main thread. An error result also forces it back to false.
     */
    var passwordValid = MutableLiveData<Boolean>(false)
    /**
     * The view model is resolved through Koin and is registered in `AuthKoinModule`.
     */
    val viewModel by viewModel<ConfirmPasswordViewModel>()
    private val themeProvider: ThemeModel by inject()

    // Tracks whether the password input is non-blank
    private val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This reads the field's current text rather than `s`, so whitespace-only input counts
            // as invalid.
            passwordValid.postValue(binding.passwordInput.text.isNotBlank())
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun togglePasswordVisibility(v: View) {
        // The watcher is detached while the input type and transformation change, so any text
        // callbacks fired by those changes do not reach `passwordValid`. It is reattached at the
        // end.
        binding.passwordInput.editText.removeTextChangedListener(passwordWatcher)

        // This is an exact equality check, and only the else branch sets this value. The initial
        // type from `onViewCreated` (text, password, no suggestions) never matches, so the first
        // tap reveals the password.
        val isPasswordVisible =
            binding.passwordInput.editText.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

        if (isPasswordVisible) {
            binding.passwordInput.editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.passwordInput.editText.transformationMethod =
                PasswordTransformationMethod.getInstance()
        } else {
            binding.passwordInput.editText.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            binding.passwordInput.editText.inputType =
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }

        // The cursor is moved to the end of the text after the type and transformation change.
        binding.passwordInput.editText.setSelection(binding.passwordInput.editText.text.length)
        binding.passwordInput.editText.addTextChangedListener(passwordWatcher)
    }

    private fun setupPasswordInput() {
        binding.passwordInput.setEndIconButtonClickListener(::togglePasswordVisibility)
        binding.passwordInput.editText.addTextChangedListener(passwordWatcher)

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            handleUiState(
                uiState = result,
                onErrorState = { error ->
                    hideProgress()
                    passwordValid.postValue(false)
                    verifyResult = false

                    if (error.containsErrorCode(10074)) {
                        // Error code 10074 produces an inline field error. Any other error falls
                        // through to the generic dialog.
                        binding.passwordInput.setErrorWithBorder(getString(StringRes.invalid_password))
                    } else {
                        showGenericErrorDialog()
                    }
                },
                onSuccess = {
                    verifyResult = true
                    closeScreen()
                }
            )
        }

        FormEditText.applyEndIconDrawable(binding.passwordInput, ResourceIds.passwordResource)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfirmPasswordAuthBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = themeProvider
        binding.fragment = this

        binding.setViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        // For example, tapping the toolbar back arrow before submitting leaves this null, which
        // gives `result_cancel`. A failed attempt followed by back gives `result_failed`.
        val result = when (verifyResult) {
            null -> "result_cancel"
            true -> "result_ok"
            false -> "result_failed"
        }

        // Copy existing arguments or create new Bundle if null; the typed password stays out of it,
        // as the result may be kept in saved state until its listener reads it.
        val args = arguments?.let { Bundle(it) }?.apply {
            // Copying `arguments` means the listener receives the fragment's original arguments
            // plus the result key.
            putString("intent_extra_verify_result", result)
        } ?: bundleOf(
            "intent_extra_verify_result" to result
        )

        // Sent before super.onDestroyView().
        setFragmentResult("request_key_verify_password", args)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set password input type
        binding.passwordInput.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // This runs after the input type is set, so the visibility toggle starts from the masked
        // state.
        setupPasswordInput()
        setupToolbar()
    }

    /**
     * Subclasses can override this to change what happens after a successful check. The toolbar
     * calls `popBackStackOrFinish` directly, so an override does not affect back navigation.
     */
    open fun closeScreen() {
        AndroidUtils.popBackStackOrFinish(hostFragment = this)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            AndroidUtils.popBackStackOrFinish(hostFragment = this)
        }
    }

    companion object {
        val requestCode: Int = 0

    }
}
