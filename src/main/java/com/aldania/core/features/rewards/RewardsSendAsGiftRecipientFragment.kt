/*
 * Lets the user choose who receives a reward gift card. It shows the card image, gift amount and
 * cashback message from the arguments, and turns the recipient field into a search box. A search
 * action with text logs a tagging event and validates the text as a CommonUserName, and input
 * under four characters also brings up a hint dialog. observeViewModel registers observers for
 * recent transactors and errors, then issues the request. The result fills a dropdown with past
 * recipients' emails or formatted phone numbers, leaving out the user's own entry.
 */
package com.aldania.core.features.rewards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide

import com.aldania.baseuilib.basecomponent.BaseViewModel
import com.aldania.baseuilib.basecomponent.BaseViewModelFragment
import com.aldania.core.features.rewards.reports.giftsendreport.RewardsSendGiftAddCustomTaggingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.RecentTransactorsResponse
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse

import databinding.FragmentRewardsSendAsGiftBinding
import formatting.AmountFormatUtil as CurrencyFormatter
import request.LoadingMode
import request.launchRequest
import rewardsgift.RewardsSendAsGiftViewModel
import shared.SharedViewModel
import theme.ThemeManager
import theme.ThemeProvider

import java.util.ArrayList
import java.util.Locale

/**
 * The generic base receives RewardsSendAsGiftViewModel through getViewModelClass, and this class
 * reaches it with getViewModel().
 */
class RewardsSendAsGiftRecipientFragment : BaseViewModelFragment<RewardsSendAsGiftViewModel>() {

    private lateinit var fragmentRewardsSendAsGiftBinding: FragmentRewardsSendAsGiftBinding
    private val themeHelper = ThemeManager.themeHolder.current() as ThemeProvider?
    var catalogItem: RewardsSummaryResponse.CatalogItem? = null
    /**
     * Null only without arguments. A missing key becomes a BigDecimal zero.
     */
    private var purchaseAmount: java.math.BigDecimal? = null
    private var cashbackAmount: java.math.BigDecimal? = null
    lateinit var taggingEvent: RewardsSendGiftAddCustomTaggingEvent
    /**
     * Scoped to the activity and read only for the account and user ids attached to tagging
     * events.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    companion object
    {
        const val DEFAULT_FLAG: Int = 0
        const val ScreenName = "Rewards_Send_As_Gift_Recipient"

        // Returns "First Last" only when both parts are non-empty, so "Ana" and "Lee" give "Ana
        // Lee". A null or empty part gives null rather than a partial name.
        @JvmStatic
        fun formatRecipientName(transactors: RecentTransactorsResponse.RecentTransactors): String?
        {
            var displayName: String? = null
            if (!transactors.getFirstname().isNullOrEmpty() &&
                !transactors.getLastname().isNullOrEmpty()
            ) {
                displayName = "${transactors.getFirstname()} ${transactors.getLastname()}"
            }

            return displayName
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentRewardsSendAsGiftBinding = FragmentRewardsSendAsGiftBinding.inflate(
            inflater,
            container,
            false
        )
        fragmentRewardsSendAsGiftBinding.lifecycleOwner = viewLifecycleOwner
        fragmentRewardsSendAsGiftBinding.themeHelper = themeHelper
        fragmentRewardsSendAsGiftBinding.isInit = true
        BaseViewModel.initLoadingDialogFragment(fragmentRewardsSendAsGiftBinding.root, "", R.id.reward_logo)
        // Created here, before onViewCreated installs the search listener that uses it.
        taggingEvent = RewardsSendGiftAddCustomTaggingEvent()

        return fragmentRewardsSendAsGiftBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            catalogItem = it.getParcelable("intent_extra_rewards_catalog_item")
            purchaseAmount = java.math.BigDecimal(
                it.getDouble(
                    "intent_extra_rewards_purchase_amount"
                )
            )
            cashbackAmount =
                java.math.BigDecimal(it.getDouble("intent_extra_rewards_purchase_cashback_amount"))
        }

        catalogItem?.let { catalogItem ->
            Glide.with(requireActivity()).load(catalogItem.frontimage)
                .into(fragmentRewardsSendAsGiftBinding.giftCardImage)
        }
        fragmentRewardsSendAsGiftBinding.giftAmount.text = getString(
            R.string.rewards_send_gift_amount,
            if (purchaseAmount != null) {
                CurrencyFormatter.format(purchaseAmount!!)
            } else {
                null
            }
        )

        fragmentRewardsSendAsGiftBinding.cashbackMessage.text = getString(R.string.rewards_purchase_confirmation_cashback_message,
            if (cashbackAmount != null) {
                CurrencyFormatter.format(
                    cashbackAmount!!
                )
            } else {
                null
            }
        )

        fragmentRewardsSendAsGiftBinding.recipientInput.setCheckWhenInputText(false)
        fragmentRewardsSendAsGiftBinding.recipientInput.originEditText.imeOptions =
            EditorInfo.IME_ACTION_SEARCH
        // Handles only the IME search action and returns true to consume it. Any other action
        // returns false and is left to default handling.
        fragmentRewardsSendAsGiftBinding.recipientInput.originEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val userText = v.text.toString()
                if (userText.isNotEmpty()) {
                    taggingEvent.searchAction(
                        ScreenName,
                        sharedViewModel.userAccountInfo?.amsAccountId,
                        sharedViewModel.userAccountInfo?.userId,
                        v.text.toString()
                    )
                    // Validates only non-empty text. Text of one to three characters is validated
                    // and then also triggers the hint below.
                    fragmentRewardsSendAsGiftBinding.recipientInput.isValidate(
                        CommonUserName(v.text.toString()), false, null
                    )
                }

                // The keyboard closes on every search action, empty input included.
                hideKeyboard()

                // Fewer than 4 characters, empty included, shows a hint dialog, but only while
                // the page is added.
                if (userText.isEmpty() || userText.length < 4) {
                    if (isAdded) {
                        showMessageDialog(text = getString(R.string.gobank_no_card_header_add_desc))
                    }
                }
                return@setOnEditorActionListener true
            }

            false
        }
    }

    override fun observeViewModel() {
        // Tags the search as "Fail" when the response has neither a first nor a last name, and as
        // "Success" otherwise.
        getViewModel().recentTransactors.observe(
            viewLifecycleOwner, Observer { response ->
                taggingEvent.searchResult(
                    ScreenName,
                    sharedViewModel.userAccountInfo?.amsAccountId,
                    sharedViewModel.userAccountInfo?.userId,
                    if (response.firstName.isEmpty() && response.lastName.isEmpty()) {
                        "Fail"
                    } else {
                        "Success"
                    }
                )

                val nameArr = ArrayList<String>()
                val prefsManager = PrefsManager(requireContext())

                // Skips any transactor whose first and last names both equal the stored user's
                // names, compared in lowercase with Locale.US so case differences still match.
                // Every other entry adds its email, or its phone formatted by formatPhoneNumber.
                for (i in response.transactors) {
                    if (i.getFirstname().lowercase(Locale.US) == prefsManager.userFirstName.lowercase(Locale.US) &&
                        i.getLastname().lowercase(Locale.US) == prefsManager.userLastName.lowercase(Locale.US)
                    ) {
                        continue
                    }

                    if (i.isEmail) {
                        nameArr.add(i.getEmail())
                    } else {
                        nameArr.add(formatPhoneNumber(i.getPhone(), null))
                    }
                }
                // With no entries, the valid check is forced to false before validating the
                // response's userName. Otherwise the dropdown is installed and the check is forced
                // to true. If the activity is gone, nothing in the else branch runs.
                if (nameArr.isEmpty() || nameArr.count() == 0) {
                    fragmentRewardsSendAsGiftBinding.recipientInput.setCheckValidCallback { false }
                    fragmentRewardsSendAsGiftBinding.recipientInput.isValidate(
                        CommonUserName(response.userName), true, null
                    )
                } else {
                    activity?.let {
                        val adapter = RecipientAdapter(it, nameArr)
                        val nameTextView = fragmentRewardsSendAsGiftBinding.recipientInput.originEditText
                        nameTextView.setAdapter(adapter)
                        // Picking a suggestion only tags the selection and hides the keyboard.
                        nameTextView.onItemClickListener =
                                AdapterView.OnItemClickListener { _, _, _, _ ->

                                    taggingEvent.recipientSelect()

                                    hideKeyboard()
                                }

                        fragmentRewardsSendAsGiftBinding.recipientInput.setCheckValidCallback { true }
                        fragmentRewardsSendAsGiftBinding.recipientInput.isValidate(
                            CommonUserName(response.userName), true, true
                        )
                    }
                }
            })

        getViewModel().errorMessage.observe(
            viewLifecycleOwner, Observer {
                showMessageDialog(text = it)
            })

        // Issued after both observers are registered, with LoadingMode.SHOW_LOADING. Failures post
        // to errorMessage, which the observer above shows as a dialog.
        val viewModel = getViewModel()
        viewModel.launchRequest(
            viewModel.recentTransactors,
            { RecentTransactorsRepository.getRecentTransactors() },
            { viewModel.errorMessage.postValue(it) },
            loadingMode = LoadingMode.SHOW_LOADING
        )
    }

    override fun getViewModelClass(): Class<RewardsSendAsGiftViewModel> {
        return RewardsSendAsGiftViewModel::class.java
    }

    /**
     * Dropdown rows for the recipient suggestions, built on the item_dropdown_search layout.
     */
    class RecipientAdapter constructor(context: Context,
                                       list: ArrayList<String>) :
        ArrayAdapter<String>(context, R.layout.item_dropdown_search, list) {

        val themeHelper = ThemeManager.themeHolder.current() as ThemeProvider?

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            if (view is TextView) {
                val tv = view as TextView?
                themeHelper?.currentTheme()?.font?.mediumText15Emphasis?.let {
                    themeHelper.getFont(it)?.let { info ->
                        tv?.textSize = info.size
                        tv?.typeface = info.typeface
                    }
                }
            }
            return view
        }
    }
}
