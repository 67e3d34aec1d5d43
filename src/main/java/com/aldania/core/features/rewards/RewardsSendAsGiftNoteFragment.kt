/*
 * Collects a recipient name and an optional note for a reward gift card, places the gift purchase
 * and then opens the completion screen. onViewCreated reads the card, the amounts and the
 * recipient from the arguments, fills the header and prefills the name. It also wires the two
 * buttons, the text watchers and three LiveData observers on rewardsProductInfoViewModel. Every
 * path to a purchase ends in submitPurchase: the send button directly, and the gift button after
 * PasswordVerifier succeeds or a true password result comes back. submitPurchase only launches the
 * request, and its outcome arrives through the errorMessage and purchaseSuccess observers, which
 * on success forward the same arguments to RewardsSendAsGiftSuccessFragment.
 */
package com.aldania.core.features.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.core.features.gobankshop.landing.GoBankShopLandingReportingEvent
import com.aldania.core.features.rewards.reports.giftsendreport.RewardsSendGiftNoteEvent
import com.aldania.core.features.rewards.RewardsSendAsGiftSuccessFragment as RewardsSendAsGiftComplete
import com.aldania.core.features.settings.personalinfo.ConfirmPasswordFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.rewards.data.PurchaseRequest
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse

import databinding.FragmentRewardsSendAsGiftNoteBinding
import formatting.AmountFormatUtil as CurrencyFormatter
import hm.PasswordVerifier
import shared.SharedViewModel
import theme.ThemeManager
import theme.ThemeProvider
import util.AmountUtils
import util.StringHelper

import java.util.Locale

class RewardsSendAsGiftNoteFragment : BaseFragment() {

    /**
     * Scoped to the activity through ViewModelProvider(activity), so other fragments of the host
     * activity share the same instance. Only its userAccountInfo ids are read here, for the
     * success event.
     */
    lateinit var sendViewModel: SharedViewModel
    private lateinit var binding: FragmentRewardsSendAsGiftNoteBinding
    /**
     * Created in onViewCreated. Every use goes through ?., so reporting is skipped while it is
     * null.
     */
    private var reporter: GoBankShopLandingReportingEvent? = null
    private val themeHelper = ThemeManager.themeHolder.current() as ThemeProvider?
    lateinit var rewardsProductInfoViewModel: RewardsProductInfoViewModel
    var catalogItem: RewardsSummaryResponse.CatalogItem? = null
    /**
     * Null only when the fragment has no arguments. A missing key reads as 0.0 and becomes a
     * BigDecimal zero.
     */
    private var purchaseAmount: java.math.BigDecimal? = null
    private var cashbackAmount: java.math.BigDecimal? = null
    private var sendToShowing: String? = null
    private var sendEmail: String? = null
    private var sendToId: String? = null

    companion object
    {
        // Error code passed to showServerError for view-model errors, so the report made on
        // dismiss carries 0.
        const val DEFAULT_FLAG: Int = 0
        const val ScreenName = "Rewards_Send_As_Gift_Note"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRewardsSendAsGiftNoteBinding.inflate(
            inflater,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.themeHelper = themeHelper
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        reporter = GoBankShopLandingReportingEvent(Report.Name("Send"))
        rewardsProductInfoViewModel = RewardsProductInfoViewModel()
        giftNoteEvent = RewardsSendGiftNoteEvent()
        val sharedViewModelFactory = ViewModelProvider(activity as FragmentActivity)
        sendViewModel = sharedViewModelFactory.get(SharedViewModel::class.java)

        // Without arguments every field stays null: the amount label gets null text, and the
        // request carries a null product id and a null recipient.
        val args = arguments
        if (args != null) {
            catalogItem =
                args.getParcelable("intent_extra_rewards_catalog_item")
            purchaseAmount = java.math.BigDecimal(
                args.getDouble(
                    "intent_extra_rewards_purchase_amount"
                )
            )
            cashbackAmount = java.math.BigDecimal(
                args.getDouble(
                    "intent_extra_rewards_purchase_cashback_amount"
                )
            )
            sendToShowing = args.getString("intent_extra_rewards_purchase_send_to_showing")
            sendEmail = args.getString("intent_extra_rewards_purchase_send_email")
            sendToId = args.getString("intent_extra_rewards_purchase_send_to_id")
        }
        val purchaseStr = if (purchaseAmount != null) {
            CurrencyFormatter.format(purchaseAmount!!)
        } else {
            null
        }
        binding.giftAmount.text = purchaseStr

        Glide.with(requireActivity())
            .load(catalogItem?.frontimage).into(binding.giftCardImage)

        binding.giftButton.setOnClickListener {
            submitGift()
        }

        // Goes straight to submitPurchase, without the password step that the gift button runs.
        binding.sendButton.setOnClickListener {
            reporter?.reportWidgetClick(ReportWidgetName.SendAsGiftNextSend)
            submitPurchase()
        }

        // An empty message falls back to the missing-fields text. The failure is reported twice:
        // with -1 here, then with DEFAULT_FLAG (0) when showServerError's dialog is dismissed.
        rewardsProductInfoViewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            var errorMsg = it

            if (it.isEmpty()) {
                errorMsg = getString(R.string.nextgen_missing_fields)
            }

            reporter?.reportFailed(-1)
            showServerError(DEFAULT_FLAG, errorMsg)
        })

        rewardsProductInfoViewModel.purchaseSuccess.observe(viewLifecycleOwner, Observer {
            // Starts as Email and becomes Phone only when sendEmail is non-empty and made solely
            // of digits, '+', spaces, parentheses and hyphens. For example, "(12) 345-678" counts
            // as Phone, while any letter or '@' keeps Email.
            var giftDestination = GoBankShopLandingReportName.Email
            val phoneOnly = Regex("^[+0-9 ()-]+$")
            if (sendEmail.orEmpty().isNotEmpty() && sendEmail!!.matches(phoneOnly)) {
                giftDestination = GoBankShopLandingReportName.Phone
            }

            giftNoteEvent.sentSuccessEvent(
                ScreenName,
                binding.sendToName.getInputText(true),
                binding.sendToNote.getInputText(true),
                giftDestination,
                catalogItem?.category.orEmpty().toString(),
                catalogItem?.tier?.toString().orEmpty(),
                sendViewModel.userAccountInfo?.amsAccountId,
                sendViewModel.userAccountInfo?.userId
            )

            // The arguments are copied into a fresh bundle. Null amounts are written as 0.0, so
            // the next screen always finds a double.
            val fragment = RewardsSendAsGiftComplete()

            val bundle = Bundle()
            bundle.putParcelable("intent_extra_rewards_catalog_item", catalogItem)
            bundle.putDouble(
                "intent_extra_rewards_purchase_amount",
                purchaseAmount?.toDouble() ?: 0.0
            )
            bundle.putDouble("intent_extra_rewards_purchase_cashback_amount", cashbackAmount?.toDouble() ?: 0.0)
            bundle.putString(
                "intent_extra_rewards_purchase_send_to_showing",
                sendToShowing
            )
            bundle.putString("intent_extra_rewards_purchase_send_email", sendEmail)
            bundle.putString("intent_extra_rewards_purchase_send_to_id", sendToId)
            fragment.arguments = bundle

            // Uses add rather than replace, with a back-stack entry, so this fragment stays in the
            // container beneath the new one.
            val fragmentManager = requireActivity().supportFragmentManager
            fragmentManager.beginTransaction().add(
                R.id.fragment_container,
                fragment
            ).addToBackStack(null).commit()
        })

        // Re-checks the send button each time the in-progress flag changes.
        rewardsProductInfoViewModel.purchaseInProgress.observe(viewLifecycleOwner, Observer {
            updateSendEnabled()
        })

        // When the two values are equal, both null included, the header shows the value as is.
        // Otherwise it becomes a lowercase @handle with spaces stripped, so "Jo Ann" gives
        // "@joann", and the raw value prefills the name field.
        if (sendToShowing == sendEmail) {
            binding.sendGiftTo.text = getString(R.string.rewards_send_gift_to, sendToShowing)
        } else {
            val sendTo = "@${sendToShowing?.let { StringHelper.removeAll(it, " ") }?.lowercase(Locale.US)}"
            binding.sendGiftTo.text = getString(R.string.rewards_send_gift_to, sendTo)
            binding.sendToName.originEditText.setText(sendToShowing)
        }

        binding.sendToName.setInputMaxLength(30)
        binding.sendToNote.setInputMaxLength(70)

        // Only the after-change callback does anything: each edit re-runs updateSendEnabled, so
        // the button follows the field's text and error state.
        binding.sendToName.textWatchCallback =
            object : TextInputField.TextInputFieldTextWatchCallback {
                override fun onTextBefore(s: String) {
                }
                override fun onTextChange(s: String) {
                }
                override fun onTextAfter(field: TextInputField, s: String) {
                    updateSendEnabled()
                }
            }

        // Same wiring for the note, whose error state also controls the button.
        binding.sendToNote.textWatchCallback =
            object : TextInputField.TextInputFieldTextWatchCallback {
                override fun onTextBefore(s: String) {
                }

                override fun onTextChange(s: String) {
                }

                override fun onTextAfter(field: TextInputField, s: String) {
                    updateSendEnabled()
                }
            }

        // Runs after the prefill above, so a non-empty name argument replaces it. An absent or
        // empty one leaves the field as it was.
        arguments?.let {
            val userDefaultName = it.getString("intent_extra_rewards_purchase_name", "")
            if (!userDefaultName.isNullOrEmpty() && userDefaultName.isNotEmpty()) {
                binding.sendToName.setText(userDefaultName)
            }
        }

        // Sets the starting button state once all prefills are done. With an empty name the button
        // starts disabled.
        updateSendEnabled()
        // Handles the password confirmation result under this key. A true flag places the
        // purchase. A false or missing flag does nothing, because getBoolean defaults to false.
        parentFragmentManager.setFragmentResultListener(
            "request_key_verify_password",
            viewLifecycleOwner
        ) { _, bundle ->
            val passResult: Boolean = bundle.getBoolean(ConfirmPasswordFragment.KEY_RESULT_VERIFY_PASSWORD)
            if (passResult) {
                submitPurchase()
            }
        }
    }

    /**
     * The button is enabled only when the name has at least two characters and neither field is in
     * an error state. For example, "Al" enables it and "A" does not. The note may be empty.
     */
    fun updateSendEnabled() {
        binding.sendButton.isEnabled = binding.sendToName.getInputText(true).length > 1 &&
            !binding.sendToName.getErrorState() && !binding.sendToNote.getErrorState()
    }

    /**
     * Keys under which the trimmed name and note are passed to PasswordVerifier as extras.
     */
    private val nameExtraKey = "intent_extra_name"
    private val noteExtraKey = "intent_extra_note"
    /**
     * Assigned in onViewCreated, which has to run before the purchaseSuccess observer fires.
     */
    private lateinit var giftNoteEvent: RewardsSendGiftNoteEvent

    /**
     * Verifies the password before buying, and a successful check calls submitPurchase. Every
     * error code is reported first. Codes 10074 and 401 show the mismatch message and 10072 the
     * too-many-attempts message, and these three are reported again on dismiss. Code 0 restarts
     * verification by calling submitGift again. Any other code, 400 and 500 included, shows the
     * generic cannot-process dialog.
     */
    fun submitGift() {
        PasswordVerifier.verifyPassword(
            this, submit = {
                submitPurchase()
            },
            error = {
                reporter?.reportFailed(it)
                if (it == 10074) {
                    showServerError(it, getString(R.string.rewards_password_does_not_match))
                } else if (it == 401) {
                    showServerError(it, getString(R.string.rewards_password_does_not_match))
                } else if (it == 10072) {
                    showServerError(it, getString(R.string.rewards_you_exceeded_the_number_of_attempts))
                } else if (it == 0) {
                    submitGift()
                } else if (it == 500) { // internal server error
                    showMessageDialog(
                        text = getString(R.string.rewards_wallet_server_error_cannot_process_request)
                    )
                } else if (it == 400) {
                    showMessageDialog(
                        text = getString(R.string.rewards_wallet_server_error_cannot_process_request)
                    )
                } else {
                    showMessageDialog(
                        text = getString(R.string.rewards_wallet_server_error_cannot_process_request)
                    )
                }
            },
            password = ConfirmPasswordFragment.VerifyType.VERIFY_PURCHASE,
            extras = mapOf(
                nameExtraKey to binding.sendToName.getInputText(true).trim(),
                noteExtraKey to binding.sendToNote.getInputText(true).trim()
            )
        )
    }

    /**
     * Builds the gift request from the current field text and the argument values, then starts it
     * on purchaseRunner. It returns nothing; the result is delivered through the LiveData observed
     * in onViewCreated.
     */
    fun submitPurchase() {
        val feature =
            PurchaseRequest.PurchaseFeature.NONE
        // The target holds the literal "Account", a null second value, and the recipient id and
        // email or phone from the arguments.
        val targetEndpoint = PurchaseRequest.Targetendpoint(
            "Account",
            null,
            sendToId,
            sendEmail
        )
        // Name and memo are trimmed, the same way as the extras sent with the password check. The
        // amount goes through AmountUtils.toRequestAmount, which receives null when the fragment
        // had no arguments.
        val request = PurchaseRequest(
            targetendpoint = targetEndpoint,
            amount = AmountUtils.toRequestAmount(purchaseAmount),
            purchasetype = "Gift",
            productid = catalogItem?.productId,
            contactname = binding.sendToName.getInputText(true).trim(),
            purchasefeature = feature.value,
            memo = binding.sendToNote.getInputText(true).trim()
        )

        val viewModel = rewardsProductInfoViewModel
        viewModel.purchaseRunner.launch {
            viewModel.purchase(request)
        }
    }

    /**
     * Shows the message and reports the failure with errorCode only when the dialog is dismissed.
     */
    fun showServerError(errorCode: Int, message: String) {
        showMessageDialog(
            text = message,
            dismiss = {
                reporter?.reportFailed(errorCode)
            }
        )
    }
}
