/*
 * Drives a five-field address form: it starts a profile load into the view model's profile state,
 * lets populateAddress fill the fields and keep the loaded address, validates each field, and on
 * save sends the entered values as a VerifyAddressRequest. Results return through the LiveData
 * observers bound in setupObservers. A fragment result under CONFIRM_PASSWORD_REQUEST_KEY triggers
 * the final update when the password check succeeded. nameField and phoneField hold the two
 * address lines, emailField the city, dropdownField the state and amountField the zip code. Open
 * members let subclasses change the title, editability, hint flag, navigation and finishing.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.account.Address
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.commonui.components.IgnoreStringAction
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.extentions.formatCity
import com.renmenia.core.extentions.getStateList
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.domain.model.RequiredAction
import com.renmenia.featurecontrol.domain.model.VerifyAddressListModel
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.prerequisites.PrerequisitesActivity
import com.renmenia.featurecontrol.databinding.FormBinding
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordViewModel
import com.renmenia.userauthvalidation.utils.BiometricLoginManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class EditAddressFragment() : BaseFeatureEligibilityFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so every setup step below can
     * read it.
     */
    lateinit var binding: FormBinding

    val addressViewModel: EditAddressViewModel by viewModel()
    /**
     * Set only by populateAddress; reading it earlier, as hasAddressChanged does, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var addressDetail: Address
    /**
     * Also set only by populateAddress, from the first element of the pair, and sent with the
     * update request and the verify-address navigation arguments.
     */
    protected lateinit var userIdentifier: String

    val authUtils: Lazy<BiometricLoginManager> = inject()
    private val themeModel: ThemeModel by inject()
    val userAuthViewModel: Lazy<ConfirmPasswordViewModel> = viewModel()

    override fun onViewCreated(
        view: View,
        savedState: Bundle?,
    ) {
        // The steps run in this order so that observers and validators exist before
        // loadUserProfile starts the request whose result they render.
        super.onViewCreated(view, savedState)
        setupToolbar()
        setupTextFields()
        setupObservers()
        setupValidators()
        bindClickListeners()
        registerPasswordResultListener()
        setupButton()
        binding.setReadOnly(isAddressEditable())
        binding.setRequired(shouldShowHint())
        loadUserProfile()
        binding.footerView.setButtonClassName()
    }

    private fun setupTextFields() {
        binding.amountField.editText.addTextChangedListener(ZipCodeTextWatcher(this))
        binding.nameField.editText.addTextChangedListener(AddressLine1TextWatcher(this))
        binding.phoneField.editText.addTextChangedListener(AddressLine2TextWatcher(this))
        binding.dropdownField.editText.addTextChangedListener(StateTextWatcher(this))
        binding.emailField.editText.addTextChangedListener(CityTextWatcher(this))
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again when the view is recreated.
     */
    private fun setupObservers() {
        addressViewModel.verifyState.observe(viewLifecycleOwner, EditAddressStateBinder(this))
        addressViewModel.profileState.observe(viewLifecycleOwner, EditAddressStateRenderer(this))
        addressViewModel.address.observe(viewLifecycleOwner, AddressFieldsFiller(this))
        addressViewModel.updateState.observe(viewLifecycleOwner, UiStateObserver(this))
        userAuthViewModel.value.result.observe(viewLifecycleOwner, LoadingStateObserver(this))
    }

    /**
     * A field can carry several validators, each paired with its own error message; nameField gets
     * two, the other fields one each.
     */
    private fun setupValidators() {
        binding.nameField.addValidator(
            getString(R.string.mailing_address_too_short),
            StateCodeValidator
        )
        binding.nameField.addValidator(
            getString(R.string.error_pobox_address),
            PoBoxFilter
        )
        binding.phoneField.addValidator(
            getString(R.string.mailing_address_too_short),
            EmptyOrMinTwoCheck
        )
        binding.emailField.addValidator(
            getString(R.string.address_error_invalid_city),
            MinTwoCharsCheck
        )
        binding.dropdownField.addValidator(
            getString(R.string.address_error_invalid_state),
            StateCodeValidator
        )
        // The state dropdown takes its choices from getStateList, and its text is also checked by
        // StateCodeValidator.
        binding.dropdownField.apply {
            items = getStateList()
            setDropdownClickListener(DismissAction(this@EditAddressFragment), IgnoreStringAction)
        }
        binding.amountField.addValidator(
            getString(R.string.address_error_invalid_zip_code),
            ZipLengthValidator
        )
    }

    /**
     * The ObservableBoolean built from the five validState flags is only used as an aggregator:
     * data binding notifies its callback whenever any one of the flags changes, so
     * EditAddressButtonCallback can re-evaluate all five together.
     */
    private fun setupButton() {
        val flags = listOf(
            binding.nameField.validState,
            binding.phoneField.validState,
            binding.emailField.validState,
            binding.dropdownField.validState,
            binding.amountField.validState
        )
        val buttonCallback =
            EditAddressButtonCallback(flags, this)
        ObservableBoolean(*flags.toTypedArray()).addOnPropertyChangedCallback(buttonCallback)
    }

    fun hideValidationError() {
        binding.errorView.visibility = View.GONE
    }

    /**
     * Bound to this fragment's lifecycle, so a result posted under the same key by another
     * fragment is delivered only while this fragment is at least started.
     */
    private fun registerPasswordResultListener() {
        parentFragmentManager.setFragmentResultListener("CONFIRM_PASSWORD_REQUEST_KEY", this) { key, bundle ->
            onPasswordConfirmResult(key, bundle)
        }
    }

    fun onPasswordConfirmResult(
        key: String,
        bundle: Bundle,
    ) {
        // A bundle without the key yields false, so nothing is submitted unless success is stated.
        val isSuccess = bundle.getBoolean("IS_PASSWORD_CONFIRM_SUCCESSFUL")
        if (isSuccess) {
            submitUpdate()
        }
    }

    open fun cancelEdit() {
        finishWithResult(false)
    }

    /**
     * Reads the fields again at submit time rather than reusing the values that were verified, so
     * any edit made in between is what gets sent.
     */
    fun submitUpdate() {
        addressViewModel.launchWithLiveData(
            block = UpdateAddressCoroutine(
                viewModel = addressViewModel,
                userIdentifier = userIdentifier,
                request = VerifyAddressRequest(
                    addressLine1 = binding.nameField.text,
                    addressLine2 = binding.phoneField.text,
                    city = binding.emailField.text,
                    state = binding.dropdownField.text,
                    zipcode = binding.amountField.text
                )
            ),
            liveData = addressViewModel.mutableVerifyState
        )
    }

    open fun navigateToNextStep() {
        findNavController().navigate(R.id.action_edit_address_to_next_step)
    }

    open fun navigateToVerifyAddress(addresses: VerifyAddressListModel) {
        findNavController().navigate(
            R.id.action_edit_address_to_verify_address,
            bundleOf(
                "verifyAddressListModel" to addresses,
                "userIdentifier" to userIdentifier
            )
        )
    }

    /**
     * Code 70353 is checked before 70352 for the header, so an error carrying both shows
     * address_not_eligible as the header and address_fraud_title as the title; with neither code,
     * the generic address_error_sub and address_error_title are shown.
     */
    fun handleErrorState(state: UiState.Error) {
        val errorTitle = when {
            state.containsErrorCode(70353) -> getString(R.string.address_not_eligible)
            state.containsErrorCode(70352) -> getString(R.string.address_fraud)
            else -> getString(R.string.address_error_sub)
        }
        val errorMessage = when {
            state.containsErrorCode(70352) -> getString(R.string.address_fraud_title)
            else -> getString(R.string.address_error_title)
        }
        showIconModal(titleText = errorMessage, headerText = errorTitle)
    }

    open fun showIconModal(
        titleText: String? = null,
        headerText: String? = null,
        message: String? = null,
        buttonText: String? = getString(R.string.modal_positive_button),
        icon: ModalStyle = ModalStyle.ERROR,
        shouldFinish: Boolean = true,
        onDismissAction: (() -> Unit)? = null,
    ) {
        // headerText is shown as the modal message and message as its sub-message; shouldFinish
        // reaches the callback as showDismiss.
        requireActivity().showModalResult(
            style = icon,
            title = titleText,
            message = headerText,
            subMessage = message,
            buttonText = buttonText,
            primaryCallback = ModalDismissAction(
                fragment = this,
                onDismiss = onDismissAction,
                showDismiss = shouldFinish,
                modalType = icon
            )
        )
    }

    /**
     * Only a PrerequisitesActivity host receives the success flag, tagged with the CHANGE_ADDRESS
     * type; any other host just navigates back and the flag is dropped.
     */
    open fun finishWithResult(success: Boolean) {
        when (val host = activity) {
            is PrerequisitesActivity ->
                host.completePrerequisite(
                    success,
                    RequiredAction.CHANGE_ADDRESS.type
                )

            else -> AndroidUtils.navigateBack(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The theme and loading flag are set on the binding once, so later changes to isLoading
        // reach the layout through observation rather than by rebinding.
        binding = FormBinding.inflate(inflater, container)
        binding.setThemeModel(themeModel)
        binding.setLoadingState(isLoading)
        return binding.root
    }

    @JvmField
    val isLoading = ObservableBoolean(false)
    open val hintText = ""
    open val titleText = ""

    /**
     * The first element is turned into text with toString, so a null first element becomes the
     * string "null". City is lowercased before formatCity, the same transform hasAddressChanged
     * applies, so an untouched city compares equal.
     */
    fun populateAddress(desAddress: Pair<*, Address>) {
        userIdentifier = desAddress.first.toString()
        addressDetail = desAddress.second
        binding.nameField.editText.setText(addressDetail.addressLine1)
        binding.phoneField.editText.setText(addressDetail.addressLine2)
        binding.emailField.editText.setText(formatCity(addressDetail.city.orEmpty().lowercase()))
        binding.dropdownField.editText.setText(addressDetail.state)
        binding.amountField.editText.setText(addressDetail.zipCode)
        hideProgress()
    }

    /**
     * Null stored fields count as empty, so a stored zipCode of null and an empty amountField
     * compare equal. Example: only the state changes from "CA" to "NV" and the result is true.
     */
    fun hasAddressChanged(): Boolean =
        !(
            binding.nameField.text == (addressDetail.addressLine1.orEmpty()) &&
                binding.phoneField.text == (addressDetail.addressLine2.orEmpty()) &&
                binding.emailField.text == formatCity(addressDetail.city.orEmpty().lowercase()) &&
                binding.dropdownField.text == (addressDetail.state.orEmpty()) &&
                binding.amountField.text == (addressDetail.zipCode.orEmpty())
            )

    fun setupToolbar() {
        setToolbarTitle()
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClicked(it) }
    }

    fun onSaveClicked(view: View) {
        // Fails if the address has not been loaded yet
        userIdentifier
        // The verification result is published to mutableUpdateState, while submitUpdate publishes
        // to mutableVerifyState.
        addressViewModel.launchWithLiveData(
            block = VerifyAddressSuspendLambda(
                viewModel = addressViewModel,
                request = VerifyAddressRequest(
                    addressLine1 = binding.nameField.text,
                    addressLine2 = binding.phoneField.text,
                    city = binding.emailField.text,
                    state = binding.dropdownField.text,
                    zipcode = binding.amountField.text
                )
            ),
            liveData = addressViewModel.mutableUpdateState
        )
    }

    private fun bindClickListeners() {
        binding.actionButton.setOnClickListener(::onSaveClicked)
        binding.footerView.setOnClickListener(::onCancelButtonClicked)
    }

    fun onCancelButtonClicked(view: View) {
        cancelEdit()
    }

    fun onNavigateUpClicked(view: View) {
        AndroidUtils.navigateBack(this)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    open fun isAddressEditable(): Boolean = true

    open fun shouldShowHint(): Boolean = false

    protected open fun setToolbarTitle() = binding.toolbar.setTitle(getString(R.string.edit_address_title))

    /**
     * Skips the request when the profile state already holds a SuccessState, so recreating the
     * view with the same view model does not fetch the profile again.
     */
    private fun loadUserProfile() {
        if (addressViewModel.profileState.value == null ||
            addressViewModel.profileState.value !is UiState.SuccessState
        ) {
            // The raw result is mapped by UserProfileToAddressMapper before it is stored in
            // mutableProfileState.
            addressViewModel.launchTransformed(
                block = UserProfileLoader(addressViewModel),
                liveData = addressViewModel.mutableProfileState,
                transform = UserProfileToAddressMapper
            )
        }
    }

    /**
     * The action is not run here: it is wrapped in ConfirmDialogAction and handed to handleError
     * once the restriction flow completes.
     */
    open fun confirmAndRun(
        unit: Unit,
        action: (() -> Unit)?,
    ) {
        showRestrictionFlow(
            onComplete = {
                handleError(
                    handleOtherError = ConfirmDialogAction(
                        fragment = this,
                        onConfirm = action
                    )
                )
            }
        )
    }
}
