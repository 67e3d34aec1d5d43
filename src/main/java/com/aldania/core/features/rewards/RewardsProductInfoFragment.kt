/*
 * Shows one rewards catalog item passed in the fragment arguments and lets the user pick an
 * amount, either from a list of fixed denominations (when multiSelect is true) or by typing one,
 * then builds and launches a purchase request. Data enters through the arguments bundle in
 * onViewCreated and through LiveData observers on three view models; clicks, text changes and
 * dialog results go through numbered handler objects that hold this fragment and call back into
 * its public methods. The shared fields selectedIndex, multiSelect, catalogItems and catalogItem
 * decide which amount and cash-back percentage every other method reads, and balance is the limit
 * amounts are checked against. onCreateView must run first, because it creates the binding and
 * view models that all later methods use. A purchase starts at checkProfileBeforePurchase, which
 * loads the user profile first when no user id is held and otherwise calls submitPurchase
 * directly.
 */
package com.aldania.core.features.rewards

import balance.BalanceViewModel
import xf.AccountDataHolder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import bindings.FragmentRewardsProductInfoBinding
import bindings.ItemDenominationBinding
import callbacks.VerifyPasswordResultListener
import clicks.IndexedClickListener
import com.bumptech.glide.Glide
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.MainActivity
import com.aldania.core.features.rewards.event.RewardsDetailAmountEvent
import com.aldania.core.features.rewards.event.RewardsDetailTermsAndConditionEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.rewards.data.Egift
import com.aldania.networkcorelib.connections.rewards.data.PurchaseRequest
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse
import comparators.IndexedComparator
import zm.MoneyFormatter
import zm.SpannableBuilder
import info.InfoViewModel
import listeners.ClickHandler
import listeners.OptionsDialogListener
import listeners.SubmitPurchase
import listeners.TextChangeHandler
import listeners.ViewModelObserver
import xm.CardState
import util.NavControllerHelper
import shared.UserProfileViewModel
import theme.ThemeManager
import theme.ThemeProvider
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.regex.Pattern

class RewardsProductInfoFragment : BaseFragment() {

    val backEnabled = true
    val logTag = "RewardsProductInfoFragment"
    /**
     * Assigned only in showGenericError, whose positive button dismisses it; reading it before
     * that dialog has been shown throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: BaseDialogHandle
    var egift: Egift? = null
    /**
     * Position in catalogItems of the chosen denomination; when multiSelect is true,
     * getSelectedAmount and getRewardsPercentage index catalogItems with it, so it must be below
     * catalogItems.size.
     */
    var selectedIndex = 0
    /**
     * Starts at zero, so until it is assigned, any positive amount counts as exceeding it in
     * bindCatalogItem and validateAmountField.
     */
    var balance: BigDecimal = BigDecimal(0.0)
    lateinit var balanceViewModel: BalanceViewModel
    lateinit var infoViewModel: InfoViewModel
    lateinit var viewModel: RewardsProductInfoViewModel
    lateinit var userProfileViewModel: UserProfileViewModel
    var amountEvent: RewardsDetailAmountEvent? = null
    var termsEvent: RewardsDetailTermsAndConditionEvent? = null
    /**
     * Backs DenominationAdapter; cleared and refilled in onViewCreated from the list argument,
     * sorted before it is added.
     */
    val catalogItems = ArrayList<RewardsSummaryResponse.CatalogItem>()
    /**
     * The main item from the arguments; it supplies the cash-back percentage when multiSelect is
     * false and is passed to every view model amount check.
     */
    var catalogItem: RewardsSummaryResponse.CatalogItem? = null
    /**
     * Sent as the product in PurchaseRequest; it stays an empty string when the item has no id,
     * and bindCatalogItem overwrites it.
     */
    var productId = ""
    lateinit var fragmentRewardsProductInfoBinding: FragmentRewardsProductInfoBinding
    var multiSelect = false
    /**
     * descriptionExpanded chooses the branch in truncateDescription, and fullDescription keeps the
     * untruncated text so the expanded branch can restore it.
     */
    var descriptionExpanded = false
    var fullDescription = ""
    var readMoreImage: ImageView? = null

    /**
     * Renders one checkbox per entry of catalogItems, reading the fragment's list and
     * selectedIndex directly, so changes to either show only when rows are bound again.
     */
    inner class DenominationAdapter(
        activity: MainActivity,
        fragment: RewardsProductInfoFragment
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

            init {
                // Click handling goes to IndexedClickListener with code 6, which is given the
                // holder, the fragment and this adapter.
                checkBox.setOnClickListener(
                    IndexedClickListener(6, this, this@RewardsProductInfoFragment, this@DenominationAdapter)
                )
            }
        }

        override fun getItemCount(): Int {
            return catalogItems.size
        }

        /**
         * The checkbox is checked only at selectedIndex. Its label is the first fixed amount, or
         * 0.0 when any link is missing. With the pattern ###,##0.00, a value of 25 formats as
         * "25.00" and the ".00" is then removed to show "25", while 25.5 stays "25.50". Any
         * exception, such as an empty amounts list, is printed and the row keeps the text it
         * showed before.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            try {
                val checkBox = (holder as ViewHolder).checkBox
                checkBox.isChecked = (selectedIndex == position)
                ViewUtils.tagView(checkBox, position, "LoanCheckbox")

                val amount = catalogItems[position].activationcharacteristics
                    ?.fixedvalues
                    ?.amounts
                    ?.get(0) ?: 0.0
                val amountStr = MoneyFormatter.AmountFormatUtil.format(amount, MONEY_FORMAT_EVERY_THREE_DIGITS_DECIMAL)
                    .run { replace(".00", "") }
                checkBox.text = amountStr
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated without attaching to the parent, as RecyclerView requires; the current
            // theme is cast to ThemeProvider, which throws ClassCastException if it is another
            // type.
            val binding: ItemDenominationBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_denomination,
                parent,
                false,
                null
            )
            binding.setTheme(ThemeManager.instance.currentTheme() as ThemeProvider)
            val view = binding.root
            return ViewHolder(view)
        }
    }

    override fun isBackEnabled(): Boolean {
        return backEnabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view lifecycle owner makes bound LiveData follow the view and not the fragment
        // instance.
        fragmentRewardsProductInfoBinding = FragmentRewardsProductInfoBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
            setTheme(ThemeManager.instance.currentTheme() as ThemeProvider)
        }

        // BalanceViewModel is scoped to the activity, so other fragments of the same activity
        // share it; the other three view models belong to this fragment alone.
        balanceViewModel = ViewModelProvider(requireActivity())[BalanceViewModel::class.java]
        infoViewModel = ViewModelProvider(this)[InfoViewModel::class.java]
        viewModel = ViewModelProvider(this)[RewardsProductInfoViewModel::class.java]
        userProfileViewModel = ViewModelProvider(this)[UserProfileViewModel::class.java]
        amountEvent = RewardsDetailAmountEvent()
        termsEvent = RewardsDetailTermsAndConditionEvent()
        ViewUtils.tagViews(fragmentRewardsProductInfoBinding.root, "", R.id.logo)

        return fragmentRewardsProductInfoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons stay disabled until an amount passes the checks in validateAmountField or
        // bindCatalogItem.
        setButtonsEnabled(false)

        // Codes 0, 1 and 2 tell ClickHandler which view was tapped: terms, continue or redeem.
        fragmentRewardsProductInfoBinding.termsLayout.setOnClickListener(ClickHandler(0, this))
        fragmentRewardsProductInfoBinding.inputAmountTxt.textChangedCallback = TextChangeHandler(this)
        fragmentRewardsProductInfoBinding.continueBtn.setOnClickListener(ClickHandler(1, this))
        fragmentRewardsProductInfoBinding.redeemBtn.setOnClickListener(ClickHandler(2, this))
        // Tied to viewLifecycleOwner, so the password-verification result listener is removed when
        // the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "request_key_verify_password",
            viewLifecycleOwner,
            VerifyPasswordResultListener(this, 12)
        )

        // Fields outlive the view, so without clearing, a recreated view would add the argument
        // list a second time.
        catalogItems.clear()
        arguments?.let { bundle ->
            catalogItem = bundle.getParcelable(INTENT_RECEIVE_RCI)
            catalogItem?.let { item ->
                val display = String.format(resources.getString(R.string.rewards_gift_card_brand_title), item.brandname)
                fragmentRewardsProductInfoBinding.brandTitleTxt.text = display
                item.productdescription?.let { description ->
                    fragmentRewardsProductInfoBinding.descriptionLayout.visibility = View.VISIBLE
                    fragmentRewardsProductInfoBinding.marketingTxt.text = description
                    fullDescription = description
                    truncateDescription()
                }
                // Only the first terms entry is shown, and only when it is not null.
                item.termsandconditions
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { terms ->
                        terms[0]?.run {
                            fragmentRewardsProductInfoBinding.termsLayout.visibility = View.VISIBLE
                            fragmentRewardsProductInfoBinding.termsTxt.text = this
                        }
                    }

                if (bundle.getSerializable(INTENT_RECEIVE_RCIS) != null) {
                    @Suppress("UNCHECKED_CAST")
                    val selectedItems = bundle.getSerializable(INTENT_RECEIVE_RCIS)
                            as MutableList<RewardsSummaryResponse.CatalogItem>
                    // sortWith reorders the list taken from the bundle in place before it is
                    // copied into catalogItems.
                    selectedItems.sortWith(IndexedComparator(11))
                    catalogItems.addAll(selectedItems)
                }
                productId = item.productId ?: ""
                // catalogItem is already set at this point, which bindFrontImage needs because it
                // reads the percentage through getRewardsPercentage.
                bindFrontImage(item.frontimage)
            }
        }

        // Codes 0 to 3 tell ViewModelObserver which source changed; the balance observer is
        // registered before loadBalance is called.
        viewModel.egiftData.observe(viewLifecycleOwner, ViewModelObserver(0, this))
        viewModel.catalogItemData.observe(viewLifecycleOwner, ViewModelObserver(1, this))
        viewModel.errorData.observe(viewLifecycleOwner, ViewModelObserver(2, this))
        balanceViewModel.balanceData.observe(viewLifecycleOwner, ViewModelObserver(3, this))
        balanceViewModel.loadBalance()
    }

    fun showProductInfoError(code: String?) {
        showAlertDialog(
            "",
            getString(R.string.rewards_product_info_error),
            code,
            getString(R.string.OK),
            4
        )
    }

    /**
     * The dialog is kept in the field so that the listener's positive click can dismiss it; logTag
     * is its fragment tag.
     */
    fun showGenericError(code: String?) {
        val title = getString(R.string.generic_error_title)
        val ok = getString(R.string.OK)
        val listener = object : BaseDialogHandle.Listener {
            override fun onPositiveClick() {
                dialog.dismiss()
            }

            override fun onBind(dialogHandle: BaseDialogHandle, key: String) {}

            override fun onCancel() {}

            override fun onDismiss() {}
        }
        dialog = BaseDialogHandle(1, 12, title, code, ok, null, null, listener, false, 0, 0, 0)
        dialog.show(parentFragmentManager, logTag)
    }

    /**
     * In list mode the first fixed amount of the selected item goes through Double.toString, so
     * 25.0 becomes CardState("25.0"); otherwise the typed text is parsed. Missing amounts give
     * 0.0.
     */
    fun getSelectedAmount(): CardState {
        return if (multiSelect) {
            val amount = catalogItems[selectedIndex].activationcharacteristics
                ?.fixedvalues
                ?.amounts
                ?.get(0) ?: 0.0
            CardState(amount.toString())
        } else {
            CardState(SpannableBuilder.parseAmount(fragmentRewardsProductInfoBinding.inputAmountTxt.getInputText(true)))
        }
    }

    /**
     * Returns null when there is no item or it has no percentage.
     */
    fun getRewardsPercentage(): Double? {
        return if (multiSelect) {
            catalogItems[selectedIndex]
        } else {
            catalogItem
        }?.rewardspercentage
    }

    fun checkProfileBeforePurchase() {
        // With no user id held, the profile is loaded and observer code 4 handles the result;
        // otherwise the purchase goes ahead immediately.
        if (AccountDataHolder.userId.isNullOrEmpty()) {
            userProfileViewModel.loadUserProfile()
            userProfileViewModel.userProfileData.observe(viewLifecycleOwner, ViewModelObserver(4, this))
        } else {
            submitPurchase()
        }
    }

    fun bindFrontImage(imgUrl: String?) {
        val format = resources.getString(R.string.rewards_cash_back_percentage_short_version)
        val percent = getRewardsPercentage()
        // DecimalFormat("0.#") shows 5.0 as "5" and 2.5 as "2.5". A null percentage makes format
        // throw, and the fallback then prints "null".
        val holder = try {
            DecimalFormat("0.#").format(percent)
        } catch (e: Exception) {
            percent.toString()
        }
        fragmentRewardsProductInfoBinding.cashBackPercentageTxt.text = format.format(holder)
        // Glide scopes the request to the activity and scales the image to fit inside
        // productImage.
        Glide.with(requireActivity())
            .load(imgUrl)
            .fitCenter()
            .into(fragmentRewardsProductInfoBinding.productImage)
    }

    /**
     * Collapsed mode cuts the text in two stages: first to 250 characters, then, if it still wraps
     * past four lines, to a width budget of the character offset at the end of line four minus 30.
     * For example, a line-four end of 200 gives a budget of 170 and a cut index of 167. The search
     * starts at the last space at or before 167 and moves forward word by word until the prefix
     * plus "..." reaches the budget, then cuts at the space before that word. If there is no such
     * space, the text is cut at 167.
     */
    fun truncateDescription() {
        readMoreImage?.visibility = View.GONE
        if (!descriptionExpanded) {
            var isTruncated = false
            if (fragmentRewardsProductInfoBinding.marketingTxt.text.length > DESCRIPTION_LIMITATION_SIZE) {
                fragmentRewardsProductInfoBinding.marketingTxt.text =
                    fragmentRewardsProductInfoBinding.marketingTxt.text.toString().subSequence(0, DESCRIPTION_LIMITATION_SIZE)
                isTruncated = true
            }
            if (fragmentRewardsProductInfoBinding.marketingTxt.lineCount > DESCRIPTION_MAX_LINES) {
                val lineMarginChin = 30

                val layout = fragmentRewardsProductInfoBinding.marketingTxt.layout
                val lineEnd = layout.getLineEnd(DESCRIPTION_MAX_LINES - 1)
                var text = fragmentRewardsProductInfoBinding.marketingTxt.text.toString()
                val lineEndEstimateWidth = lineEnd - lineMarginChin
                run outer@{
                    // Only text whose estimated width is over the budget is shortened; since
                    // adding "..." can only raise the estimate, the loop below stops at the end of
                    // the text at the latest.
                    if (estimateWidth(text) > lineEndEstimateWidth) {
                        val expiredWordTextSize = 3
                        val cutIndex = lineEndEstimateWidth - expiredWordTextSize
                        var foundIndexOfLastExpiredChar = text.lastIndexOf(' ', cutIndex)
                        if (foundIndexOfLastExpiredChar != -1) {
                            // Extend word by word until the text with the ellipsis no longer fits
                            while (true) {
                                var foundIndexOfChar = text.indexOf(' ', foundIndexOfLastExpiredChar + 1)
                                if (foundIndexOfChar == -1) {
                                    foundIndexOfChar = text.length
                                }
                                val textWithLastWord = text.substring(0, foundIndexOfChar)
                                if (estimateWidth(textWithLastWord + TERM_MARK) >= lineEndEstimateWidth) {
                                    text = text.substring(0, foundIndexOfLastExpiredChar) + TERM_MARK
                                    return@outer
                                }
                                foundIndexOfLastExpiredChar = foundIndexOfChar
                            }
                        }
                        text = text.substring(0, cutIndex) + TERM_MARK
                    }
                }
                fragmentRewardsProductInfoBinding.marketingTxt.text = text
                isTruncated = true
            }
            // The read-more task is posted 200 ms later on the main looper with a new ImageView,
            // which the next call hides again.
            if (isTruncated) {
                readMoreImage = ImageView(context)
                Handler(Looper.getMainLooper()).postDelayed(
                    ReadMoreTask(this),
                    DESCRIPTION_TRANSITION_DELAY
                )
            }
        } else {
            // Expanded mode removes the line limit and restores the full stored text.
            fragmentRewardsProductInfoBinding.marketingTxt.run {
                maxLines = Int.MAX_VALUE
                text = fullDescription
            }
            Handler(Looper.getMainLooper()).postDelayed(
                ReadMoreTask(this),
                DESCRIPTION_TRANSITION_DELAY
            )
        }
    }

    fun validateAmountField() {
        // Runs only while the field is focused or holds text, so an untouched empty field shows no
        // error.
        if (fragmentRewardsProductInfoBinding.inputAmountTxt.originEditText.hasFocus()
            || fragmentRewardsProductInfoBinding.inputAmountTxt.getInputText(true).isNotEmpty()
        ) {
            // Button state depends on canPurchase through isAmountValid, which is given the
            // balance. Cash-back visibility below depends on isValidAmount, which is not, so an
            // amount over the balance can still show cash back while the buttons stay disabled.
            if (!fragmentRewardsProductInfoBinding.inputAmountTxt.getInputText(true).isBlank() && isAmountValid()) {
                amountEvent?.set(
                    Report.EventKey.TypeKey(),
                    fragmentRewardsProductInfoBinding.inputAmountTxt.originEditText.text.toString()
                )
                setButtonsEnabled(true)
            } else {
                setButtonsEnabled(false)
                fragmentRewardsProductInfoBinding.inputAmountTxt.run {
                    if (getInputText(true) != "") {
                        getFinalAmount().toString() == "0.00"
                    }
                }
            }
            // The generic field error is set first and replaced below when the parsed amount
            // exceeds balance; refreshBottomLabel then shows whichever label is left.
            fragmentRewardsProductInfoBinding.inputAmountTxt.setBottomLabel(
                getString(R.string.rewards_error_edit_text)
            )
            if (fragmentRewardsProductInfoBinding.inputAmountTxt.getInputText(true).isNotEmpty()
                && balance < SpannableBuilder.parseAmount(fragmentRewardsProductInfoBinding.inputAmountTxt.getInputText(true))
            ) {
                fragmentRewardsProductInfoBinding.inputAmountTxt.setBottomLabel(
                    getString(R.string.error_message)
                )
            }
            fragmentRewardsProductInfoBinding.inputAmountTxt.refreshBottomLabel()

            val validAmount = if (multiSelect) {
                viewModel.isValidAmount(catalogItem, getSelectedAmount(), true)
            } else {
                val inputText = fragmentRewardsProductInfoBinding.inputAmountTxt.getInputText(true)
                if (!inputText.isNullOrEmpty()) {
                    viewModel.isValidAmount(
                        catalogItem,
                        SpannableBuilder.parseAmount(fragmentRewardsProductInfoBinding.inputAmountTxt.getInputText(true)),
                        false
                    )
                } else {
                    false
                }
            }

            if (validAmount) {
                updateCashBackText(fragmentRewardsProductInfoBinding.inputAmountTxt.getFinalAmount())
                fragmentRewardsProductInfoBinding.cashBackAmountTxt.visibility = View.VISIBLE
            } else {
                fragmentRewardsProductInfoBinding.cashBackAmountTxt.visibility = View.GONE
            }
        }
    }

    /**
     * Multiplies the amount by percentage × 0.01, so 50 at 2.0% gives 1.00, formatted with
     * ###,##0.00 into the cash-back sentence. A null percentage gives zero, and a negative result
     * leaves the previous text in place.
     */
    fun updateCashBackText(amount: BigDecimal) {
        val percentage = getRewardsPercentage()
        val amountCashBack = if (percentage != null) {
            NavControllerHelper.toAmount(CardState(amount).multiply(CardState(percentage * 0.01)))
        } else {
            CardState(0)
        }
        if (amountCashBack.toLongAmount() >= 0L) {
            val cashBackAmount = MoneyFormatter.AmountFormatUtil.format(
                amountCashBack.toString(),
                MONEY_FORMAT_HAS_DECIMAL
            )
            val pattern = resources.getString(R.string.rewards_you_will_receive_cash_back)
            fragmentRewardsProductInfoBinding.cashBackAmountTxt.text = String.format(pattern, cashBackAmount)
        }
    }

    fun setButtonsEnabled(enabled: Boolean) {
        fragmentRewardsProductInfoBinding.continueBtn.isEnabled = enabled
        fragmentRewardsProductInfoBinding.redeemBtn.isEnabled = enabled
    }

    /**
     * List mode checks the selected denomination. Typed mode checks the parsed input, and empty
     * input is invalid.
     */
    fun isAmountValid(): Boolean {
        if (multiSelect) {
            return viewModel.canPurchase(balance, catalogItem, getSelectedAmount(), true)
        }
        val inputText = fragmentRewardsProductInfoBinding.inputAmountTxt.getInputText(true)
        if (!inputText.isNullOrEmpty()) {
            return viewModel.canPurchase(
                balance,
                catalogItem,
                SpannableBuilder.parseAmount(fragmentRewardsProductInfoBinding.inputAmountTxt.getInputText(true)),
                false
            )
        }
        return false
    }

    /**
     * The target is the signed-in account, built from AccountDataHolder's phone, id and email,
     * with "self" as recipient. The amount comes from getSelectedAmount, so it follows
     * multiSelect. The launcher runs SubmitPurchase with the view model and request.
     */
    fun submitPurchase() {
        val feature = PurchaseRequest.PurchaseFeature.NONE
        val targetendpoint = PurchaseRequest.Targetendpoint(
            "Account",
            AccountDataHolder.phoneNumber,
            AccountDataHolder.userId,
            AccountDataHolder.email
        )
        val submitRCIRequest = PurchaseRequest(
            targetendpoint,
            MoneyFormatter.AmountFormatUtil.formatPlain(getSelectedAmount()),
            "self",
            productId,
            AccountDataHolder.userFullName(),
            feature.value
        )

        viewModel.purchaseLauncher.launch(SubmitPurchase(viewModel, submitRCIRequest, null))
    }

    /**
     * Rebinds the screen for another item. The amount goes through Double.toString into
     * BigDecimal, so 25.1 becomes exactly 25.1 and not the long binary expansion that
     * BigDecimal(25.1) would give. Buttons are enabled only when balance covers the amount. The
     * cash-back percentage still comes from getRewardsPercentage and not from item.
     */
    fun bindCatalogItem(item: RewardsSummaryResponse.CatalogItem) {
        productId = item.productId ?: ""
        val amount = item.activationcharacteristics
            ?.fixedvalues
            ?.amounts
            ?.get(0) ?: 0.0
        BigDecimal(amount.toString()).run {
            setButtonsEnabled(balance >= this)
            updateCashBackText(this)
            amountEvent?.set(Report.EventKey.TypeKey(), toString())
            bindFrontImage(item.frontimage)

            item.productdescription?.let { desc ->
                fragmentRewardsProductInfoBinding.descriptionLayout.visibility = View.VISIBLE
                fragmentRewardsProductInfoBinding.marketingTxt.text = desc
                fullDescription = desc
                // A newly bound description always starts collapsed.
                descriptionExpanded = false
                truncateDescription()
            }

            item.termsandconditions?.getOrNull(0)?.let {
                fragmentRewardsProductInfoBinding.termsLayout.visibility = View.VISIBLE
                // Unlike onViewCreated, the terms layout is shown but its text view is hidden.
                fragmentRewardsProductInfoBinding.termsTxt.visibility = View.GONE
                fragmentRewardsProductInfoBinding.termsTxt.text = it
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * OptionsDialogListener gets the code and this fragment, so the dialog's choice comes back
     * tagged with that code.
     */
    fun showOptionsDialog(code: Int, message: String?) {
        showMessageDialog(
            message = message,
            listener = OptionsDialogListener(code, this)
        )
    }

    companion object {
        /**
         * Hard character cap applied before the line check in truncateDescription.
         */
        private const val DESCRIPTION_LIMITATION_SIZE: Int = 250
        private const val MONEY_FORMAT_EVERY_THREE_DIGITS_DECIMAL: String = "###,##0.00"
        /**
         * Same pattern as MONEY_FORMAT_EVERY_THREE_DIGITS_DECIMAL, but used for the cash-back
         * text.
         */
        private const val MONEY_FORMAT_HAS_DECIMAL: String = "###,##0.00"
        private const val TERM_MARK: String = "..."
        private const val DESCRIPTION_TRANSITION_DELAY: Long = 200L
        private const val DESCRIPTION_MAX_LINES: Int = 4
        private const val INTENT_RECEIVE_RCIS = "intent_extra_rewards_selected_list"
        private const val INTENT_RECEIVE_RCI = "intent_extra_rewards_catalog_item"

        @JvmStatic
        fun parseDoubleOrDefault(value: String?): Double {
            // Only strings of plain digits parse: "12" gives 12.0, while null, empty, "1.5" or
            // "-3" give Integer.MAX_VALUE as a double.
            return if (!value.isNullOrEmpty() && TextUtils.isDigitsOnly(value)) {
                value.toDouble()
            } else {
                Integer.MAX_VALUE.toDouble()
            }
        }

        // Rough text width: narrow characters count as half a character
        @JvmStatic
        fun estimateWidth(text: String): Int {
            // The regex deletes every non-narrow character, so what is left is the count of narrow
            // ones. Half of that count, rounded down, is subtracted from the length, so "lit"
            // gives 3 − 2/2 = 2 and a single narrow character still counts in full.
            val len = text.length
            val pattern = Pattern.compile("[^iIl1\\.,']")
            val matcher = pattern.matcher(text)
            return len - matcher.replaceAll("").length / 2
        }
    }
}
