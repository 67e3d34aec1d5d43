/*
 * Shows the note step of buying a rewards eGift. It renders the purchase details passed in the
 * fragment arguments, collects a name and a note in two inputs, and opens a confirmation dialog
 * before anything is bought. When the dialog reports confirmation through the Listener callback,
 * onConfirmed builds a RewardsPurchaseRequest from the arguments and the trimmed input text and
 * hands it to the view model, whose purchase result the fragment observes. binding must be set in
 * onCreateView before onViewCreated or any click handler runs, and showError turns an error state
 * into a modal, using getErrorMessage for known codes.
 */
package com.renmenia.egift.presentation.product.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import com.bumptech.glide.Glide
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.egift.databinding.FormScreenBinding
import com.renmenia.egift.model.EGiftPurchaseModel
import com.renmenia.egift.presentation.product.dialog.PurchaseFlowConfirmDialog
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EGiftRewardsPurchaseNoteFragment: BaseFeatureEligibilityFragment(),
    PurchaseFlowConfirmDialog.Listener {

    companion object {

        const val INITIAL_STATE = 0
    }

    private val themeModel: ThemeModel by inject()

    internal val viewModel: EGiftRewardsPurchaseNoteViewModel by viewModel()

    lateinit var binding: FormScreenBinding

    internal var confirmDialog: PurchaseFlowConfirmDialog? = null
    /**
     * Read once, on first access, from the fragment arguments. requireArguments throws if the
     * fragment was created without a bundle, while a missing key just yields null, which every use
     * below handles through safe calls.
     */
    internal val purchaseModel: EGiftPurchaseModel? by lazy {
        requireArguments().getParcelable<EGiftPurchaseModel>("intent_purchase_detail_key")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Assigned here and read by every later method, so nothing may touch binding before
        // onCreateView has run.
        binding = FormScreenBinding.inflate(inflater, container)
        binding.apply {
            setThemeModel(this@EGiftRewardsPurchaseNoteFragment.themeModel)
            // Lets the layout's data bindings observe lifecycle-aware values such as LiveData.
            lifecycleOwner = this@EGiftRewardsPurchaseNoteFragment
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.apply {
            with(firstInputView) {
                // Name field edits go to NoteNameTextWatcher. The note field is checked by
                // NoteTextValidator instead, which shows the note error text when it fails.
                editText.addTextChangedListener(NoteNameTextWatcher(this@EGiftRewardsPurchaseNoteFragment))
            }
            with(secondInputView) {
                addValidator(
                    getString(R.string.gd_sdk_send_gift_note_error_text),
                    NoteTextValidator(this@EGiftRewardsPurchaseNoteFragment)
                )
            }
        }

        // Runs after the watcher is attached, so the text it prefills into the name field also
        // passes through NoteNameTextWatcher.
        bindPurchaseDetails()

        // Every state posted by processPurchase, loading included, reaches this observer. It is
        // tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.purchaseResult.observe(
            viewLifecycleOwner, NoteFragmentStateObserver(this)
        )

        // An ObservableBoolean built with dependencies notifies its callbacks whenever any
        // dependency changes. So PurchaseNoteEnabledCallback runs each time the name field's
        // validState changes, and it also gets the list to read.
        val list = listOf(binding.firstInputView.validState)
        ObservableBoolean(*list.toTypedArray())
            .addOnPropertyChangedCallback(PurchaseNoteEnabledCallback(this, list))
    }

    private fun bindPurchaseDetails() {
        binding.apply {
            Glide.with(requireContext()).load(
                purchaseModel?.categoryItem?.frontimage
            ).into(imageView)

            val rewardsPercentage = purchaseModel?.categoryItem?.rewardspercentage
            val formattedPercentage = if (rewardsPercentage != null) {
                try {
                    // The pattern keeps at most one fraction digit and drops a trailing zero: 5.0
                    // shows as "5" and 2.5 as "2.5".
                    DecimalFormat("0.#").format(rewardsPercentage)
                } catch (e: Exception) {
                    // falls back to the raw value when it cannot be formatted
                    rewardsPercentage.toString()
                }
            } else {
                rewardsPercentage.toString()
            }
            labelView.text = this@EGiftRewardsPurchaseNoteFragment.getString(
                R.string.gd_sdk_egift_rewards_percentage, formattedPercentage
            )

            descriptionView.text = this@EGiftRewardsPurchaseNoteFragment.getString(
                R.string.gd_sdk_egift_purchase_amount, purchaseModel?.purchaseAmount
            )
            titleView.text = this@EGiftRewardsPurchaseNoteFragment.getString(
                R.string.gd_sdk_egift_cashback_amount, purchaseModel?.cashBackAmount
            )

            // If both values are null they compare equal, so the email hint is used. Otherwise the
            // hint shows the title ID with spaces removed and in lower case, so "Gift Buyer"
            // becomes "giftbuyer", and the name field starts with the raw title ID.
            if (purchaseModel?.transactorTitleID == purchaseModel?.transactorEmail) {
                hintView.text = this@EGiftRewardsPurchaseNoteFragment.getString(
                    R.string.gd_sdk_gift_note_hint_email, purchaseModel?.transactorTitleID
                )
            } else {
                hintView.text = this@EGiftRewardsPurchaseNoteFragment.getString(
                    R.string.gd_sdk_gift_note_hint_name, purchaseModel?.transactorTitleID?.replace(" ", "")?.lowercase(
                        Locale.US
                    )
                )
                firstInputView.editText.setText(purchaseModel?.transactorTitleID)
            }

            // Runs after the prefill above, so a non-empty transactorName replaces the title ID in
            // the name field.
            purchaseModel?.transactorName?.takeIf { it.isNotEmpty() }?.let {
                firstInputView.editText.setText(it)
            }

            backButton.isEnabled = firstInputView.text.isNotEmpty()

            submitButton.setOnClickListener(this@EGiftRewardsPurchaseNoteFragment::onCancelClick)
            backButton.setOnClickListener(this@EGiftRewardsPurchaseNoteFragment::onPurchaseClick)
        }
    }


    /**
     * Only opens the confirmation dialog and keeps it in confirmDialog. The purchase itself waits
     * for onConfirmed.
     */
    private fun onPurchaseClick(view: View) {
        viewModel.logEvent("Rewards_Note", "Purchase and Send")
        val data = PurchaseFlowConfirmDialog.PurchaseFlowData(
            purchaseModel?.purchaseAmount.orEmpty(),
            getString(R.string.gd_sdk_egift_purchase_confirm_cashback, purchaseModel?.cashBackAmount),
            purchaseModel?.transactorEmail,
        )

        // Shown through childFragmentManager, so the dialog is a child of this fragment and can
        // report back through its Listener.
        confirmDialog = PurchaseFlowConfirmDialog.newInstance(data).apply {
            show(this@EGiftRewardsPurchaseNoteFragment.childFragmentManager, "PurchaseFlowConfirmDialog")
        }
    }

    private fun onCancelClick(view: View) {
        viewModel.logEvent("Rewards_Note", "Cancel")
        popBackStackOrFinish()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
    }


    private fun onNavigationClick(view: View) {
        popBackStackOrFinish()
    }


    /**
     * Known codes are checked in order, and the first matching branch wins when a state holds
     * several codes. 403001 through 403005 share one message, and 403006 and 403008 share another.
     * Any other code gives null, which showError replaces with a generic message.
     */
    fun getErrorMessage(state: UiState.Error): String? =
        when {
            state.containsErrorCode(403001) || state.containsErrorCode(403002) ||
                    state.containsErrorCode(403003) || state.containsErrorCode(403004) ||
                    state.containsErrorCode(403005) -> getString(
                R.string.gd_sdk_egift_purchase_error_403001
            )
            state.containsErrorCode(403010) -> getString(
                R.string.gd_sdk_egift_purchase_error_403010
            )
            state.containsErrorCode(403011) -> getString(
                R.string.gd_sdk_egift_purchase_error_403011
            )
            state.containsErrorCode(403012) -> getString(
                R.string.gd_sdk_egift_purchase_error_403012
            )
            state.containsErrorCode(403006) -> getString(
                R.string.gd_sdk_egift_purchase_error_403006
            )
            state.containsErrorCode(403008) -> getString(
                R.string.gd_sdk_egift_purchase_error_403006
            )
            state.containsErrorCode(90001) -> getString(
                R.string.gd_sdk_egift_purchase_error_90001
            )
            state.containsErrorCode(403007) -> getString(
                R.string.gd_sdk_egift_purchase_error_403007
            )
            state.containsErrorCode(403009) -> getString(
                R.string.gd_sdk_egift_purchase_error_403009
            )
            state.containsErrorCode(403032) -> getString(
                R.string.gd_sdk_egift_purchase_error_403032
            )
            else -> null
        }

    public override fun showError(errorState: UiState.Error) {
        // A specific message is shown with an empty title. Only the generic fallback message gets
        // the generic title.
        val fallbackErrorTitle = if (getErrorMessage(errorState) != null) {
            ""
        } else {
            getString(R.string.gd_sdk_generic_error_msg_title)
        }
        val fallbackMessage = getErrorMessage(errorState) ?: getString(R.string.gd_sdk_generic_error_msg_message)

        // The modal has a single button with the error button label, and its action does nothing
        // further.
        requireActivity().showModalResult(
            ModalStyle.ERROR,
            null, fallbackErrorTitle, fallbackMessage,
            null, null, null, null,
            getString(R.string.gd_sdk_error_dialog_button),
            null, null, null, null, null, null
        ) {}
    }


    /**
     * The confirmation dialog calls this once the user confirms. The amount uses US symbols,
     * grouping and two decimals whatever the device locale, so a number 1234.5 becomes "1,234.50".
     * Both input texts are trimmed before they go into the request.
     */
    override fun onConfirmed() {
        val request = RewardsPurchaseRequest(
            RewardsPurchaseRequest.EndpointTarget(
                RewardsPurchaseRequest.AccountEndpointType.ACCOUNT.getValue(),
                null,
                purchaseModel?.transactorID,
                purchaseModel?.transactorEmail
            ),
            DecimalFormat("###,##0.00", DecimalFormatSymbols(Locale.US)).format(AmountFormats.toAmountNumber(
                Money(purchaseModel?.purchaseAmount)
            )),
            RewardsPurchaseRequest.RecipientType.GIFT.getValue(),
            purchaseModel?.categoryItem?.productId,
            binding.firstInputView.text.trim().toString(),
            RewardsPurchaseRequest.NoEndpointType.NONE.getValue(),
            binding.secondInputView.text.trim().toString()
        )
        viewModel.processPurchase(request)
    }
}
