/*
 * Collects and checks a taxpayer ID number behind a consent checkbox, then reacts to the view
 * model's verification results. onCreate reads the remaining attempt count from the arguments.
 * onViewCreated sets input rules by the account's ID type, wires every input event to
 * updateSubmitEnabled, shows the logo and picks the W9 or W8BEN layout. observeViewModel turns
 * status, attempt count and verification results into error dialogs, attempt messages, a fragment
 * result for the parent, or navigation. The observers and the listeners all use binding, which is
 * only set once onCreateView has run.
 */
package com.aldania.vault.ui

import a7.AccordionUtils
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import fo.FragmentVaultFirstRunVerifyInformationBinding
import io.VaultService
import javax.inject.Inject
import jg.SsnTextWatcher
import jo.BaseViewModelFragment
import jo.DismissListener
import jo.ConfirmRetryListener
import jo.VaultSsnTextChangedCallback
import jo.W8BenLinkClickListener
import lo.VaultFirstRunVerifyInformationViewModel
import xf.AccountDataHolder
import xm.AppSession
import zm.AccordionItem
import zm.DigitOnlyInputFilter
import zm.ShopImageLoader
import zm.SpannableBuilder

/**
 * The view model supplies submitEnabled, verifyError, isW9Required and the result LiveData; this
 * fragment writes submitEnabled and verifyError and only reads the rest.
 */
class VaultFirstRunVerifyInformationFragment : BaseViewModelFragment<VaultFirstRunVerifyInformationViewModel>() {
    lateinit var binding: FragmentVaultFirstRunVerifyInformationBinding

    @Inject lateinit var vaultService: VaultService
    /**
     * Holds -1 when no count was passed in the arguments; it is read once, in onViewCreated, to
     * decide whether to show the attempts message.
     */
    private var allowVerifySsnCounts = DEFAULT_ATTEMPTS

    override fun getViewModelClass(): Class<VaultFirstRunVerifyInformationViewModel> = VaultFirstRunVerifyInformationViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // read but not used further
            val irsCertTermContent: String = getString("extra_key_is_irs_cert_term_content", "")
            allowVerifySsnCounts = getInt("extra_key_allow_verify_ssn_counts", DEFAULT_ATTEMPTS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding to viewLifecycleOwner makes the layout's LiveData bindings stop with the view
        // rather than with the fragment; handler gives the layout access to this fragment.
        binding = FragmentVaultFirstRunVerifyInformationBinding.inflate(inflater, container, false).apply {
            this.lifecycleOwner = viewLifecycleOwner
            this.themeProvider = ThemeManager.getTheme() as ThemeProvider
            this.viewModel = this@VaultFirstRunVerifyInformationFragment.viewModel
            this.handler = this@VaultFirstRunVerifyInformationFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SSN and ITIN accounts get digit-oriented input; every other ID type gets free text.
        if (AccountDataHolder.getIdType() == UserProfileResponse.IDType.SSN.id || AccountDataHolder.getIdType() == UserProfileResponse.IDType.ITIN.id) {
            binding.editVerifySsn.originEditText.addTextChangedListener(SsnTextWatcher())

            // A limit of 11 characters leaves room for the 9 digits that isValidIdInput requires
            // plus two extra characters.
            binding.editVerifySsn.originEditText.filters = arrayOf(
                DigitOnlyInputFilter(1),
                InputFilter.LengthFilter(11)
            )
            binding.editVerifySsn.setInputType(InputType.TYPE_CLASS_PHONE)
        } else {
            // The visible-password variation together with NO_SUGGESTIONS keeps the keyboard from
            // suggesting or correcting the ID; the limit is 30 characters.
            binding.editVerifySsn.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            binding.editVerifySsn.originEditText.filters = arrayOf(
                InputFilter.LengthFilter(30)
            )
        }

        binding.editVerifySsn.textChangedCallback = VaultSsnTextChangedCallback(this)
        // Focus changes, the Done action, the Enter key and checkbox toggles all recompute
        // submitEnabled; the first three read the checkbox's current state.
        binding.editVerifySsn.mEditTextView.setOnFocusChangeListener { _, b ->
            updateSubmitEnabled(binding.cbConsent.isChecked)
        }
        binding.editVerifySsn.mEditTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateSubmitEnabled(binding.cbConsent.isChecked)
                // Returning true consumes Done, so the keyboard does not run its default action
                // after the check.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.editVerifySsn.mEditTextView.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                updateSubmitEnabled(binding.cbConsent.isChecked)
                // The key listener does not check the action, so Enter down and Enter up each
                // consume the event and each recompute the state.
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.cbConsent.setOnCheckedChangeListener { _, isChecked ->
            updateSubmitEnabled(isChecked)
        }
        val encodedLogoImage = AppSession.instance.getLogoImage()
        // The session's logo is a Base64 string; a blank value leaves the image view as the layout
        // set it.
        if (!encodedLogoImage.isBlank()) {
            val logoBytes = Base64.decode(encodedLogoImage, Base64.DEFAULT)
            var bitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.size)
            bitmap = ShopImageLoader.scaleBitmap(bitmap)
            binding.ivImage.setImageBitmap(bitmap)
        }
        // Only a positive count other than 3 shows the message: 2 shows it, while -1 (no
        // argument), 0 or 3 do not.
        if (allowVerifySsnCounts > 0 && allowVerifySsnCounts != 3) {
            showAttemptsError(allowVerifySsnCounts)
        }
        // Comparing with true sends a null flag to the W8BEN branch.
        if (viewModel.isW9Required == true) {
            binding.editVerifySsn.setHint(getString(R.string.vault_verify_ssn_edit_format))
            binding.tvW9Info.visibility = View.VISIBLE
            binding.tvW9Note.visibility = View.VISIBLE
            binding.tvW9Agreement.text = getString(R.string.vault_verify_information_w9_agreement_1, AccountDataHolder.getIdTypeName())
            binding.editVerifySsn.showTopLabel()
        } else {
            binding.editVerifySsn.mTopLabelText.text = null
            // The hint is the ID type name with " number" added, e.g. a name "ITIN" gives "ITIN
            // number".
            binding.editVerifySsn.setHint(AccountDataHolder.getIdTypeName().plus(" number"))
            binding.ivW8benInfo.visibility = View.VISIBLE
            binding.tvW8benNote.visibility = View.VISIBLE
            binding.tvConfirmMessage.text = getString(R.string.vault_verify_information_w8ben_checkbox_text)
            // applySpan styles the bold substring inside the checkbox text and attaches the W8BEN
            // link listener to it.
            AccordionUtils.applySpan(
                binding.tvConfirmMessage,
                AccordionItem(
                    getString(R.string.vault_verify_information_w8ben_checkbox_text_bold),
                    true, W8BenLinkClickListener()
                )
            )
        }

        // Sets the error text, formatted with the ID type name, before any verification runs.
        viewModel.verifyError.value = getString(R.string.vault_verify_ssn_error, AccountDataHolder.getIdTypeName())
    }

    override fun observeViewModel() {
        viewModel.statusResult.observe(viewLifecycleOwner) { t: APICallStatus ->
            if (t.isSuccessWithFirstTime == false) {
                showGenericError()
            }
        }

        viewModel.attemptCount.observe(viewLifecycleOwner) { count: Int ->
            if (count > 0) {
                showAttemptsError(count)
                parentFragmentManager.setFragmentResult(
                    "request_key_refresh_allow_verify_ssn_max_counts",
                    bundleOf(Pair("extra_key_allow_verify_ssn_counts", count))
                )
            } else {
                // A count of zero or less leaves no attempts, so the flow goes to the blocked
                // screen with the first value of the next destination pair as its destination id.
                val bundle = bundleOf(*arrayOf(
                    Pair(
                        "extra_key_destination_id",
                        vaultService.getNextDestination().first
                    )
                ))
                findNavController().navigate(R.id.action_vault_verify_information_to_vault_blocked_by_verify_ssn, bundle)
            }
        }

        viewModel.verifySuccess.observe(viewLifecycleOwner) { t: APICallStatus ->
            when (t.isSuccessWithFirstTime) {
                true -> {
                    val nextDestination = vaultService.getNextDestination()
                    // The second value of the destination pair is a string resource whose text
                    // becomes a bundle key with an empty value; page_key describes the success
                    // page shown next.
                    val bundle = bundleOf(
                        getString(nextDestination.second) to "",
                        "page_key" to PageDomain(
                            iconType = StandardThemedPageFragment.IconType.VAULT_VERIFY_COMPLETE,
                            title = getString(R.string.vault_verify_ssn_success_title),
                            content = getString(R.string.vault_verify_ssn_success_content),
                            primaryBtnText = getString(R.string.add_vault_title),
                            primaryBtnAction = R.id.add_vault,
                            weight = 4,
                            titleStyle = binding.themeProvider?.themeGlobal?.font?.mediumTitleEmphasis,
                            titleColor = binding.themeProvider?.themeGlobal?.color?.black,
                            contentStyle = binding.themeProvider?.themeGlobal?.font?.regularText,
                            contentColor = binding.themeProvider?.themeGlobal?.color?.grey10,
                            showProgress = true
                        )
                    )
                    findNavController().navigate(R.id.action_vault_verify_information_to_vault_standard_theme_page, bundle)
                }
                false -> showGenericError()
                else -> {}
            }
        }
    }

    /**
     * Submit needs consent and non-blank input. When the field is in error state, the input must
     * also pass isValidIdInput; otherwise no validation runs. E.g. consent checked, error state
     * and "123-45-678" give 8 digits, so submit stays off.
     */
    private fun updateSubmitEnabled(isConsentChecked: Boolean) {
        var isEnabled = isConsentChecked
        if (isEnabled) {
            if (binding.editVerifySsn.getInputText(true).isBlank()) {
                isEnabled = false
            } else if (binding.editVerifySsn.mStateError) {
                isEnabled = isValidIdInput(binding.editVerifySsn.getInputText(true))
            }
        }
        viewModel.submitEnabled.value = isEnabled
    }

    /**
     * For SSN and ITIN, only digits count: "123-45-6789" strips to 9 digits and passes, while
     * "12345678" fails. For any other type, any non-empty text passes.
     */
    private fun isValidIdInput(inputValue: String): Boolean {
        return if (AccountDataHolder.getIdType() == UserProfileResponse.IDType.SSN.id || AccountDataHolder.getIdType() == UserProfileResponse.IDType.ITIN.id) {
            val strippedSSN = SpannableBuilder.stripNonDigits(inputValue)
            val legitimateSSNLength = 9
            strippedSSN.length == legitimateSSNLength
        } else {
            inputValue.isNotEmpty()
        }
    }

    private fun showGenericError() {
        // The retry and dismiss listeners each hold this fragment.
        showDialog(
            message = getString(R.string.generic_error_msg),
            confirmButtonOnClickListener = ConfirmRetryListener(this),
            dismissListener = DismissListener(this)
        )
    }

    private fun showAttemptsError(attempts: Int) {
        // A count of exactly 1 uses the singular wording; every other count uses the plural.
        val formatTime: String =
            if (attempts > 1) getString(R.string.vault_verify_information_response_ssn_error_attempts) else getString(R.string.vault_verify_information_response_ssn_error_attempt)
        val attemptStr = getString(
            R.string.vault_verify_information_response_ssn_error,
            AccountDataHolder.getIdTypeName(),
            attempts,
            formatTime
        )
        binding.tvError.text = attemptStr
        binding.tvError.visibility = View.VISIBLE
    }

    /**
     * Public, so code outside this class can call it. Setting mStateError makes
     * updateSubmitEnabled check the input from then on, so submit comes back on only once the
     * input is valid again.
     */
    fun showVerifyError() {
        binding.editVerifySsn.mStateError = true
        binding.editVerifySsn.refreshState()
        viewModel.submitEnabled.value = false
        binding.editVerifySsn.showTopLabel()
    }

    companion object {
        private const val DEFAULT_ATTEMPTS = -1
    }
}
