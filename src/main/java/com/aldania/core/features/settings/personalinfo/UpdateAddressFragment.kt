/*
 * Edits the user's mailing address, validates it as the user types and submits it as a profile
 * update once the user confirms their password. The binding is inflated once and reused when the
 * view is recreated. On the first view the fields are filled from the cached account address, or
 * an address verification request is launched when no address is cached. Each edit reruns
 * isAddressValid and isAddressChanged and posts the combined result to viewModel.submitEnabled.
 * Submitting goes through showPasswordConfirmation, then submitProfileUpdate.
 * buildResultPageBundle reports the outcome and builds the arguments for the success or failure
 * result page.
 */
package com.aldania.core.features.settings.personalinfo

import util.ArgumentsUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.UpdateProfileRequest
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressResponse
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import theme.ThemeManager
import theme.ThemeProvider
import hm.PasswordVerifier
import ki.ProgressDialogHelper
import pg.TextChangeWatcher
import qf.LoadingState
import qm.ZipCodeData
import rh.FragmentUpdateAddressBinding
import vl.ProgressDialogObserver
import vl.UpdateAddressObserver
import vl.UpdateAddressResultListener
import strings.StringSearchUtils
import strings.StringUtils
import wf.LengthTextWatcher
import xf.AccountDataHolder
import xl.ReportBuilder
import yl.ProfileUpdateCallback
import yl.UpdateAddressViewModel
import yl.UpdateProfileCall
import yl.VerifyAddressCall
import yl.VerifyAddressCallback
import zm.DateFormatter
import java.util.regex.Pattern

class UpdateAddressFragment : BaseMvvmFragment<UpdateAddressViewModel>()
{
    /**
     * Kept across view recreations; onCreateView tests whether it is initialized, so a recreated
     * view reuses the same binding and its already filled fields.
     */
    private lateinit var fragmentUpdateAddressBinding: FragmentUpdateAddressBinding
    /**
     * Nullable because it comes from arguments?.getBoolean, which is null when there are no
     * arguments; callers compare it with == true, so null acts as false.
     */
    private var isDashboardUpdate: Boolean? = false
    private var themeProvider: ThemeProvider? = null
    /**
     * Baseline for isAddressChanged, built in populateAddressFields. Until that runs it is empty,
     * so any non-blank input counts as changed.
     */
    private var formattedAddress = ""
    /**
     * Read by submitProfileUpdate and populateVerifiedAddress; while it is null, the submitted
     * address carries only the default values of UpdateProfileRequest.Address.
     */
    var verifiedAddress: VerifyAddressResponse.AddressData? = null
    private lateinit var zipCodeData: ZipCodeData
    private var savedArguments: Bundle? = null
    /**
     * Snapshot taken in onCreateView before inflating. A true value means the view was rebuilt
     * from an existing binding, and onViewCreated then skips loading the address again.
     */
    private var bindingInitialized: Boolean = false
    var hasPendingAddressUpdate: Boolean = false
    private var hasLibraryFeatureName: Boolean = false

    companion object
    {
        // constants
        const val NO_ARG = 0
    }

    //region Lifecycle & Initialization

    override fun getViewModelClass(): Class<UpdateAddressViewModel> = UpdateAddressViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initialize zip code data
        zipCodeData = ZipCodeData(requireActivity())
        // Initialized before any view exists, so the ZIP autofill in addressTextWatcher can always
        // call cityFor and stateFor.
        zipCodeData.init()

        // get arguments
        isDashboardUpdate = arguments?.getBoolean("DASHBOARD_UPDATE_ADDRESS", false)
        // Holds a reference to the arguments Bundle itself, so buildResultPageBundle later writes
        // its keys into the fragment's own arguments.
        savedArguments = arguments
        arguments?.getString("accountIdentifier", "")
        hasLibraryFeatureName = arguments?.containsKey("library_feature_name") == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themeLiveData = ThemeManager.themeLiveData
        themeProvider = themeLiveData.value
        // Both listeners share one class and are told apart by the integer tag (0 or 1). They are
        // bound to viewLifecycleOwner, so they are removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener("request_key_for_personal_qalist", viewLifecycleOwner, UpdateAddressResultListener(this, NO_ARG))
        parentFragmentManager.setFragmentResultListener("request_key_verify_password", viewLifecycleOwner, UpdateAddressResultListener(this, 1))

        // Must be read before the inflate below, which would otherwise always make it true.
        bindingInitialized = ::fragmentUpdateAddressBinding.isInitialized
        if(!bindingInitialized)
        {
            fragmentUpdateAddressBinding = FragmentUpdateAddressBinding.inflate(inflater, container, false)
            fragmentUpdateAddressBinding.themeProvider = themeLiveData.value
            fragmentUpdateAddressBinding.fragment = this
            fragmentUpdateAddressBinding.viewModel = viewModel
        }
        // Set on every call, because each new view has a new lifecycle owner even when the binding
        // is reused.
        fragmentUpdateAddressBinding.lifecycleOwner = viewLifecycleOwner
        return fragmentUpdateAddressBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentUpdateAddressBinding.edtAddressZipCode.addTextWatcher(LengthTextWatcher(1))

        // One watcher serves all five fields, so an edit to any of them recomputes submitEnabled.
        fragmentUpdateAddressBinding.edtAddress.originEditText.addTextChangedListener(addressTextWatcher)
        fragmentUpdateAddressBinding.edtAddressSimple.originEditText.addTextChangedListener(addressTextWatcher)
        fragmentUpdateAddressBinding.edtAddressCity.originEditText.addTextChangedListener(addressTextWatcher)
        fragmentUpdateAddressBinding.edtAddressState.originEditText.addTextChangedListener(addressTextWatcher)
        fragmentUpdateAddressBinding.edtAddressZipCode.originEditText.addTextChangedListener(addressTextWatcher)
        // Runs only for a freshly inflated binding. A reused binding already holds the user's
        // edits, which must not be overwritten.
        if (!bindingInitialized)
        {
            val addressDetail = AccountDataHolder.addressDetail
            if (addressDetail == null)
            {
                // The verification result comes back through verifyAddressState, which
                // observeViewModel routes to UpdateAddressObserver with tag 0.
                viewModel.launchRequest(
                    viewModel.verifyAddressState,
                    VerifyAddressCall(null),
                    VerifyAddressCallback(viewModel),
                    loadingState = LoadingState.SHOW_LOADING)
            }
            else
            {
                populateAddressFields(addressDetail)
            }
        }
    }

    /**
     * One observer class handles three LiveData sources, told apart by the tags 0, 1 and 2.
     */
    override fun observeViewModel() {
        viewModel.verifyAddressState.observe(viewLifecycleOwner, UpdateAddressObserver(this, NO_ARG))
        viewModel.addressResult.observe(viewLifecycleOwner, UpdateAddressObserver(this, 1))
        viewModel.profileUpdateState.observe(viewLifecycleOwner, UpdateAddressObserver(this, 2))
        ProgressDialogHelper.progressLiveData.observe(viewLifecycleOwner, ProgressDialogObserver(this))
    }

    //endregion

    fun submitProfileUpdate()
    {
        // When isAddressValid fails, the list stays empty and the request is still sent with no
        // address. isAddressValid also shows or hides tvError as a side effect.
        val addressList: ArrayList<UpdateProfileRequest.Address> = ArrayList()

        if(isAddressValid())
        {
            val address = UpdateProfileRequest.Address()

            // The address parts come from verifiedAddress, not from the edit fields. A null part
            // keeps its default, and isVerified is set only when verifiedAddress exists.
            verifiedAddress?.let {
                it.addressLineOne?.let { line1 -> address.addressLine1 = line1 }
                it.addressLineTwo?.let { line2 -> address.addressLine2 = line2 }
                it.city?.let { city -> address.city = city }
                it.state?.let { state -> address.state = state }
                it.zipCode?.let { zip -> address.zipCode = zip }
                address.isVerified = true
            }

            addressList.add(address)
        }

        // A missing account identifier is sent as an empty string.
        val accountIdentifier = AccountDataHolder.accountIdentifier ?: ""
        val profileData = UpdateProfileRequest.ProfileData(addressList)
        val userData = UpdateProfileRequest.UserData()
        userData.profiledata = profileData
        userData.email = null

        val updateProfileRequest = UpdateProfileRequest(userData)
        // The outcome arrives through profileUpdateState, which is observed with tag 2.
        viewModel.launchRequest(viewModel.profileUpdateState, UpdateProfileCall(accountIdentifier, updateProfileRequest, null), ProfileUpdateCallback(viewModel))
    }

    var isAwaitingResult = false

    fun showPasswordConfirmation() {
        // Set before verification starts and never cleared in this class.
        isAwaitingResult = true
        val params = ConfirmPasswordFragment.VerifyType.VERIFY_ADDRESS
        // On success, progress is shown before the update request is sent. On failure, the
        // verifier result is mapped to a string resource and shown in a dialog.
        PasswordVerifier.verify(
            fragment = this,
            onSuccess = {
                showProgress()
                submitProfileUpdate()
            },
            onFailed = { result ->
                val messageRes = PasswordVerifier.getFailureMessageRes(result)
                showMessageDialog(text = getString(messageRes))
            },
            lockResultCompat = params,
            showLoading = true
        )
    }

    /**
     * The dialog has only a positive button, and pressing it leaves the screen.
     */
    fun showErrorAndClose() {
        showDialog(
            null, getString(R.string.action_done_error_content), getString(R.string.ok),
            positiveAction = {
                navigateBack()
            }
        )
    }

    /**
     * The same value reaches submitEnabled on both paths. The focus branch only adds ZIP autofill:
     * with the ZIP field focused, typing a fifth digit, as in "90210", fills city and state from
     * zipCodeData.
     */
    private val addressTextWatcher = object : TextChangeWatcher()
    {
        override fun onTextChanged(s: String)
        {
            val binding = fragmentUpdateAddressBinding
            val noFocus =
                !binding.edtAddress.originEditText.hasFocus()
                        && !binding.edtAddressSimple.originEditText.hasFocus()
                        && !binding.edtAddressCity.originEditText.hasFocus()
                        && !binding.edtAddressState.originEditText.hasFocus()
                        && !binding.edtAddressZipCode.originEditText.hasFocus()
            // skipValidation lets the autofill branch run even when no field has focus.
            if(!noFocus || skipValidation)
            {
                // a complete ZIP code fills in city and state
                if(binding.edtAddressZipCode.originEditText.hasFocus()
                    && s.length == 5
                    && Pattern.compile("^[0-9]*$").matcher(s).matches())
                {
                    // Those setText calls fire this watcher again, but city and state are not
                    // focused then, so the autofill does not repeat.
                    binding.edtAddressCity.setText(zipCodeData.cityFor(s))
                    binding.edtAddressState.setText(zipCodeData.stateFor(s))
                }
                viewModel.submitEnabled.postValue(isAddressValid() && isAddressChanged())
                return
            }

            viewModel.submitEnabled.postValue(isAddressValid() && isAddressChanged())
        }
    }

    var skipValidation: Boolean = false
    /**
     * All spaces are removed from both strings, so only other characters count. Example: a
     * baseline "12 Main St" + "" + "Springfield" + "IL" + "62701" becomes
     * "12MainStSpringfieldIL62701", and retyping "12  Main St" leaves it unchanged.
     */
    fun isAddressChanged(): Boolean {
        val formatString = StringUtils.replace(formattedAddress, " ", "")
        val capString = StringUtils.replace(
            StringSearchUtils.trim(with(fragmentUpdateAddressBinding){
                                             "${StringSearchUtils.trim(edtAddress.originEditText.text.toString())}" +
                                                "${StringSearchUtils.trim(edtAddressSimple.originEditText.text.toString())}" +
                                                "${StringSearchUtils.trim(edtAddressCity.originEditText.text.toString())}" +
                                                "${StringSearchUtils.trim(edtAddressState.originEditText.text.toString())}" +
                                                "${StringSearchUtils.trim(edtAddressZipCode.originEditText.text.toString())}"
            }).toString(), " ", "")
        return !formatString.equals(capString)
    }

    /**
     * A success from the dashboard sends the positive button to card_not_received_fragment and
     * pops back to update_address with style 5. Any other success goes to update_address, and a
     * failure uses the caution icon with the error title and content.
     */
    fun buildResultPageBundle(isSuccess:Boolean): Bundle {

        var positiveTag: Int? = R.id.update_address
        var postbackTag: Int? = null
        var positiveDestinationStyle: Byte? = null
        val hasFeatureName: Boolean
        if(isSuccess) {
            // Both branches report the same attempted-address key and differ only in the
            // ReportResult.
            ReportBuilder(0).apply {
                set(Report.EventKey.AddressAttemptedKey(), true.toString())
                report(ReportResult.SUCCESS)
            }

            if(isDashboardUpdate == true) {
                positiveTag = R.id.card_not_received_fragment
                postbackTag = R.id.update_address
                positiveDestinationStyle = 5
            }
            hasFeatureName = true
        } else {
            ReportBuilder(0).apply {
                set(Report.EventKey.AddressAttemptedKey(), true.toString())
                report(ReportResult.FAILED)
            }
            hasFeatureName = false
        }

        val iconType = if(isSuccess) {
            StandardThemedPageFragment.IconType.SUCCESS
        } else {
            StandardThemedPageFragment.IconType.CAUTION
        }

        val title = getString(if (isSuccess) {
            R.string.eligibility_update_address_success
        } else {
            R.string.action_done_error_title
        })

        val content = if(isSuccess) { null } else { getString(R.string.action_done_error_content) }

        val primaryButtonText = getString(if(isSuccess) { R.string.done } else { R.string.ok })

        val pageKey =
            PageDomain(
                isShowActionBar = false,
                iconType = iconType,
                title = title,
                content = content,
                subContent = null,
                positiveButtonText = primaryButtonText,
                positiveButtonDestination = positiveTag,
                positiveButtonDestinationStyle = positiveDestinationStyle,
                negativeButtonText = null,
                negativeButtonDestination = null,
                titleFont = themeProvider?.themeGlobal?.font?.mediumTitleEmphasis,
                contentFont = themeProvider?.themeGlobal?.font?.mediumText15,
                subContentFont = null,
                isShowBackButton = false,
                popToDestination = postbackTag
            )

        // Writes into the saved arguments Bundle when one exists, and builds a new Bundle only
        // when the fragment had no arguments.
        val bundle = savedArguments?.apply {
            putString("navigation_title", "")
            putParcelable("page_key", pageKey)
        } ?: ArgumentsUtil.createBundle(Pair("navigation_title", ""), Pair("page_key", pageKey))
        return bundle
    }

    /**
     * Uses setValue, so it must run on the main thread. A null or blank second line becomes an
     * empty string.
     */
    fun populateAddressFields(addressDetail: UserProfileResponse.AddressDetail?) {
        viewModel.addressLineOne.value = addressDetail?.addressline1
        viewModel.addressLineTwo.value = if (addressDetail?.addressline2?.isBlank() == false) addressDetail?.addressline2 else ""
        viewModel.city.value = addressDetail?.city
        viewModel.state.value = addressDetail?.state
        viewModel.zipCode.value = addressDetail?.zipcode
        //this is to check if addressline1 and addressline2 value changes then update button will be enabled or disabled scenario.
        formattedAddress = "${addressDetail?.addressline1?.let { StringSearchUtils.trim(it) }}" +
                "${StringSearchUtils.trim(addressDetail?.addressline2 ?: "")}" +
                "${addressDetail?.city?.let { StringSearchUtils.trim(it) }}" +
                "${addressDetail?.state?.let { StringSearchUtils.trim(it) }}" +
                "${addressDetail?.zipcode?.let { StringSearchUtils.trim(it) }}"
    }

    /**
     * Uses postValue, so it may run off the main thread, and it writes empty strings in place of
     * null parts.
     */
    fun populateVerifiedAddress() {
        verifiedAddress?.let {
            viewModel.addressLineOne.postValue(it.addressLineOne ?: "")
            viewModel.addressLineTwo.postValue(it.addressLineTwo ?: "")
            viewModel.city.postValue(it.city ?: "")
            viewModel.state.postValue(it.state ?: "")
            viewModel.zipCode.postValue(it.zipCode ?: "")
        }
    }

    fun isAddressValid(): Boolean {
        // The && chain stops at the first failure, so later checks run only when the earlier ones
        // pass. City needs at least 2 characters, and state and ZIP go through DateFormatter.
        var valid = isAddressLineValid()
        valid = valid && DateFormatter.isStateValid(fragmentUpdateAddressBinding.edtAddressState.getInputText(true)) &&
                DateFormatter.isZipValid(fragmentUpdateAddressBinding.edtAddressZipCode.getInputText(true)) &&
                fragmentUpdateAddressBinding.edtAddressCity.getInputText(true).length >= 2

        // Only the first address line is checked for PO Box and General Delivery.
        if (valid) {
            // Check full address
            val address = StringSearchUtils.trim(fragmentUpdateAddressBinding.edtAddress.originEditText.text.toString()).toString()
            // matches() covers the whole trimmed line. "PO Box 12", "p.o. box 9" and "12 Main St P
            // O Box 3" are rejected. A line containing "General Delivery" is rejected too.
            val poBoxPattern = Pattern.compile("(?i)([\\s\\S]*\\s+)?p(\\.)?\\s*o(\\.)?(\\s+[\\s\\S]*\\s+)?\\s?box(\\s+[\\s\\S]*)?")
            val generalDeliveryPattern = Pattern.compile("(?i)general\\s+delivery")
            if (poBoxPattern.matcher(address).matches() || generalDeliveryPattern.matcher(address).find()) {
                valid = false
            }
        }

        // Any failure shows tvError, even for fields that are still empty.
        if (!valid) {
            updateErrorHint()
            fragmentUpdateAddressBinding.tvError.visibility = View.VISIBLE
        } else {
            fragmentUpdateAddressBinding.tvError.visibility = View.GONE
        }

        return valid
    }

    /**
     * Line one needs at least 2 characters, and line two must be empty or at least 2 characters.
     * Example: "A" fails, "12" with line two "B" fails, and "12" with an empty line two passes.
     */
    fun isAddressLineValid(): Boolean {
        val textInput = fragmentUpdateAddressBinding.edtAddress
        if (textInput.getInputText(true).length > 0) {
            if (textInput.getInputText(true).length >= 2) {
                with(fragmentUpdateAddressBinding.edtAddressSimple){
                    if (getInputText(true).isEmpty() || getInputText(true).length >= 2) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun updateErrorHint(hint: Int? = null) {
        val edtAddress = fragmentUpdateAddressBinding.edtAddress
        val edtAddressSimple = fragmentUpdateAddressBinding.edtAddressSimple
        val edtCity = fragmentUpdateAddressBinding.edtAddressCity
        val edtZipCode = fragmentUpdateAddressBinding.edtAddressZipCode
        val edtState = fragmentUpdateAddressBinding.edtAddressState

        // Going by the code, shortCity, invalidState and invalidZip are true when the focused
        // field passes its check. For example, a focused ZIP "12345-6789" sets invalidZip to true.
        val nextLineProhibited = edtAddress.hasFocus() || edtAddressSimple.hasFocus()
        val shortCity = edtCity.hasFocus() && edtCity.getInputText(true).length >= 2
        val invalidState = edtState.hasFocus() && DateFormatter.isStateValid(edtState.getInputText(true))
        val zip = if (edtZipCode.hasFocus()) edtZipCode.getInputText(true) else ""
        val invalidZip = zip.isNotEmpty() && Pattern.compile("[0-9]{5}(-[0-9]{4})?").matcher(zip).matches()
        var tipsType = R.string.personal_info_address_general_invalid_hint
        // The two-length hint replaces the general hint only when a line field has focus or a
        // focused field passes, and the address lines still fail isAddressLineValid.
        if ((nextLineProhibited || shortCity || invalidState || invalidZip) && !isAddressLineValid()) {
            tipsType = R.string.personal_info_address_two_length_invalid_hint
        }
        // An explicit hint overrides everything. Without one, a PO Box or General Delivery first
        // line switches the text to the card-not-received hint; isAddressValid always calls this
        // without a hint.
        if (hint != null) {
            tipsType = hint
        } else {
            // Check full address
            val address = StringSearchUtils.trim(fragmentUpdateAddressBinding.edtAddress.originEditText.text.toString()).toString()
            val poBoxPattern = Pattern.compile("(?i)([\\s\\S]*\\s+)?p(\\.)?\\s*o(\\.)?(\\s+[\\s\\S]*\\s+)?\\s?box(\\s+[\\s\\S]*)?")
            val generalDeliveryPattern = Pattern.compile("(?i)general\\s+delivery")
            if (poBoxPattern.matcher(address).matches() || generalDeliveryPattern.matcher(address).find()) {
                tipsType = R.string.card_not_receive_address_error_hint
            }
        }
        // getText keeps any styling in the string resource, which getString would drop.
        val hintText = getText(tipsType)
        fragmentUpdateAddressBinding.tvError.text = hintText
    }
}
