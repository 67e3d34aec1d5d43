/*
 * Shows one rewards gift-card product: reads the chosen catalog item, its sibling items and an
 * available balance from the fragment arguments, then fills the header, description, terms and
 * rewards-percentage text. When balanceStateLive emits, its observer gets this fragment, and the
 * companion's bindActivationCharacteristics switches between fixed-amount chips (one per sorted
 * catalog item) and a free-form amount input limited to a range. Checking a chip goes through
 * onChipChecked into bindCatalogItem, which rebinds the screen to that item and works out again
 * whether its amount fits the balance. hasFixedAmounts and selectedIndex decide which item
 * supplies amounts and percentages, and amountWithinBalance is the flag the layout uses as its
 * enabled state.
 */
package com.renmenia.egift.presentation.product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.text.isDigitsOnly
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.bumptech.glide.Glide
import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse
import com.renmenia.commonui.components.chip.ThemedChip
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.extentions.formatAmount
import com.renmenia.core.presentation.UiState
import com.renmenia.egift.databinding.ProductDetailBinding
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

open class EGiftRewardsProductInfoFragment : BaseFeatureEligibilityFragment() {

    lateinit var binding: ProductDetailBinding

    val viewModel: EGiftRewardsProductInfoViewModel by viewModel()

    val themeModel: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    var productId: String = ""
    /**
     * Sorted sibling items; each chip's id is its index in this list, so chip ids and list
     * positions must stay in step.
     */
    val catalogItems = mutableListOf<RewardsSummaryResponse.CatalogItem>()
    var selectedItem: RewardsSummaryResponse.CatalogItem? = null
    /**
     * Set only by bindActivationCharacteristics; until then amounts come from the input field and
     * percentages from selectedItem.
     */
    var hasFixedAmounts = false
    var selectedIndex = 0

    /**
     * -1 marks a balance that has not been read yet; onViewCreated reads the argument only while
     * the value still equals this marker.
     */
    var availableBalance: Money = Money(BigDecimal(-1))
    val amountWithinBalance = ObservableBoolean(false)

    /**
     * In fixed mode this indexes catalogItems, so the list must hold selectedIndex; otherwise it
     * uses selectedItem and gives null when there is none.
     */
    fun getRewardsPercentage(): Double? =
        (if (hasFixedAmounts) catalogItems[selectedIndex] else selectedItem)?.rewardspercentage

    public override fun showError(errorState: UiState.Error) {
        // The title stays blank when a specific message is found and falls back to the generic
        // title otherwise, so a specific message always appears without a title.
        val errorTitle = if (errorMessageFor(errorState) != null) "" else getString(StringRes.genericErrorTitle)
        val errorMessage = errorMessageFor(errorState) ?: getString(StringRes.genericErrorMessage)
        requireActivity().showModalResult(
            style = ModalStyle.ERROR,
            title = errorTitle,
            message = errorMessage,
            buttonText = getString(StringRes.errorDialogButton),
            primaryCallback = { popBackStackOrFinish() }
        )
    }

    /**
     * The first matching branch wins, in the listed order. 403001 to 403005 share one message, and
     * so do 403006 and 403008. Null means no code matched, so showError falls back to the generic
     * text.
     */
    fun errorMessageFor(errorState: UiState.Error): String? = when {
        errorState.containsErrorCode(403001) ||
            errorState.containsErrorCode(403002) ||
            errorState.containsErrorCode(403003) ||
            errorState.containsErrorCode(403004) ||
            errorState.containsErrorCode(403005) -> getString(StringRes.rewardsError403001)
        errorState.containsErrorCode(403010) -> getString(StringRes.rewardsError403010)
        errorState.containsErrorCode(403011) -> getString(StringRes.rewardsError403011)
        errorState.containsErrorCode(403012) -> getString(StringRes.rewardsError403012)
        errorState.containsErrorCode(403006) -> getString(StringRes.rewardsError403006)
        errorState.containsErrorCode(403008) -> getString(StringRes.rewardsError403006)
        errorState.containsErrorCode(90001) -> getString(StringRes.rewardsError90001)
        errorState.containsErrorCode(403007) -> getString(StringRes.rewardsError403007)
        errorState.containsErrorCode(403009) -> getString(StringRes.rewardsError403009)
        errorState.containsErrorCode(403032) -> getString(StringRes.rewardsError403032)
        else -> null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductDetailBinding.inflate(inflater, container)
        binding.setThemeModel(themeModel)
        // With a lifecycle owner, the binding can observe live values such as the enabled flag.
        binding.lifecycleOwner = this
        binding.setEnabledState(amountWithinBalance)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments nothing item-specific is bound, but the balance fetch, its observer
        // and the terms listener are still set up below.
        arguments?.let { bundle ->
            selectedItem = bundle.getParcelable("intent_extra_rewards_catalog_item")
            // This local list is copied into the catalogItems field by setCatalogItems further
            // down.
            val catalogItems = bundle.getSerializable("intent_extra_rewards_selected_list")
                as? MutableList<RewardsSummaryResponse.CatalogItem>
            setupToolbar()
            selectedItem?.let { item ->
                productId = item.productId.orEmpty()
                item.brandname?.let { b ->
                    binding.footerText.text = getString(StringRes.brandFooterText, b)
                }
                binding.descriptionText.isVisible = item.productdescription != null
                item.productdescription?.let { binding.descriptionText.setExpandTextValue(it) }
                // Only the first terms entry is shown. An empty list leaves the label as it is,
                // and a null first entry hides it.
                item.termsandconditions?.takeIf { it.isNotEmpty() }?.let { terms ->
                    terms[0]?.run {
                        binding.titleLabel.isVisible = true
                        binding.subtitleText.text = this
                    } ?: run {
                        binding.titleLabel.isVisible = false
                    }
                }
            }

            // This runs before the chips exist. On first creation hasFixedAmounts is still false,
            // so the percentage here comes from selectedItem.
            loadFrontImage(selectedItem?.frontimage)
            setCatalogItems(catalogItems)

            arguments?.also {
                // The balance is taken from the arguments only while it is still the -1 marker, so
                // a balance already known is not overwritten. It is then posted to the view model
                // as a success state.
                if (availableBalance == Money(BigDecimal(-1))) {
                    availableBalance =
                        it.getParcelable("intent_available_balance_key") ?: Money(BigDecimal(-1))
                    viewModel.balanceState.postValue(UiState.SuccessState(availableBalance))
                }
            }
        }

        viewModel.getBalanceInfoSilent()
        viewModel.balanceStateLive.observe(viewLifecycleOwner, BalanceStateObserver(this))

        setupTermsListener()
    }

    fun setCatalogItems(items: MutableList<RewardsSummaryResponse.CatalogItem>?) {
        // Sorts the caller's list in place before copying it. A null list leaves the field
        // untouched.
        items?.sortWith(ProductPairComparator)
        items?.let {
            catalogItems.clear()
            catalogItems.addAll(items)
        }
    }

    fun loadFrontImage(image: String?) {
        // "0.#" keeps at most one decimal: 3.0 shows as "3" and 2.26 as "2.3". If formatting
        // throws or the percentage is null, the text falls back to toString.
        val percentage = getRewardsPercentage()
        val text = percentage?.let {
            try {
                DecimalFormat("0.#").format(it)
            } catch (e: Exception) {
                null
            }
        } ?: percentage.toString()
        binding.secondaryText.text = getString(StringRes.rewardsPercentageText, text, getString(StringRes.rewardsPercentageSuffix))
        // The placeholder stays in place until Glide finishes loading the image.
        Glide.with(requireActivity())
            .load(image).placeholder(ResourceIds.defaultProductImage)
            .into(binding.iconImage)
    }

    /**
     * In fixed mode the amount is the selected item's first fixed amount, or 0.0 when it is
     * missing. It goes through toString, so 25.0 becomes Money("25.0").
     */
    fun getEnteredAmount(): Money {
        return if (hasFixedAmounts) {
            val activationChar = catalogItems[selectedIndex].activationcharacteristics
            val doubleAmount = activationChar?.fixedvalues?.amounts?.get(0) ?: 0.0
            Money(doubleAmount.toString())
        } else {
            binding.amountInput.money
        }
    }

    fun bindCatalogItem(item: RewardsSummaryResponse.CatalogItem) {
        productId = item.productId.orEmpty()

        // description
        item.productdescription?.let { binding.descriptionText.setExpandTextValue(it) }

        // terms stay hidden until the terms label is tapped
        item.termsandconditions?.getOrNull(0)?.let { firstTerm ->
            binding.subtitleText.isGone = true
            binding.subtitleText.text = firstTerm
        }

        binding.titleLabel.isVisible = true

        val doubleAmount = item.activationcharacteristics?.fixedvalues?.amounts?.get(0) ?: 0.0
        // Going through toString keeps the decimal as it prints, so 25.5 stays 25.5 rather than
        // its binary expansion.
        val parsedAmount: BigDecimal = BigDecimal(doubleAmount.toString())

        // whether the selected fixed amount is covered by the available balance
        val fits = availableBalance.amount >= parsedAmount
        // Example: a balance of 20 against an item of 25 sets false, which turns off the bound
        // enabled state.
        amountWithinBalance.set(fits)

        updateBalanceText(parsedAmount)

        loadFrontImage(item.frontimage)
    }

    /**
     * The rewards label shows in fixed mode when the amount is positive. In input mode it needs
     * non-empty text that falls inside the item's range.
     */
    fun updateAmountHint() {
        val withinRange = if (hasFixedAmounts) {
            isAmountInRange(selectedItem, getEnteredAmount().amount, withinRange = true)
        } else {
            val text = binding.amountInput.text
            text.length > 0 && isAmountInRange(
                selectedItem, binding.amountInput.money.amount, withinRange = false)
        }
        binding.labelText.isVisible = withinRange

        if (binding.labelText.isVisible) {
            updateBalanceText(binding.amountInput.money.amount)
        }
    }

    /**
     * A negative result leaves the label's previous text in place.
     */
    fun updateBalanceText(selectedAmount: BigDecimal) {
        val amount = AmountFormats.percentOf(getRewardsPercentage(), Money(selectedAmount))
        if (amount.amount >= BigDecimal(0)) {
            binding.labelText.text = getString(
                StringRes.rewardsEarnedText,
                AmountFormats.formatWithPattern(amount.toString(), "###,##0.00")
            )
        }
    }

    /**
     * withinRange picks the rule. True only needs a positive amount. False needs basevalueamount ≤
     * amount ≤ maxvalueamount, both inclusive: with a base of 10 and a max of 500, both 10 and 500
     * pass and 9.99 fails. A missing base always fails, and a missing max counts as 0.
     */
    fun isAmountInRange(
        item: RewardsSummaryResponse.CatalogItem?,
        amount: BigDecimal,
        withinRange: Boolean,
    ): Boolean {
        if (withinRange) {
            if (amount > BigDecimal(0)) {
                return true
            }
        } else {
            val rangeValues = item?.activationcharacteristics?.rangevalues
            val maxAmount = rangeValues?.maxvalueamount ?: BigDecimal(0.0)
            val baseAmount = rangeValues?.basevalueamount
            if (baseAmount != null && amount >= baseAmount && amount <= maxAmount) {
                return true
            }
        }
        return false
    }

    fun createAmountChip(
        context: Context,
        text: String,
        width: Int,
        isSelected: Boolean,
        id: Int,
    ) = ThemedChip(context, null).apply {
        setViewTextSize(themeModel.chipTextSize)
        // The checked state is set before the listener is attached below, so creating a
        // preselected chip does not fire onChipChecked.
        isChecked = false
        // All four width limits are set to the same value, so every chip has exactly the given
        // width.
        minWidth = width
        minimumWidth = width
        maxWidth = width
        includeFontPadding = false
        this.text = text
        this.id = id
        this.isChecked = isSelected
        // Switches off the widened touch area, so the chip keeps its set width.
        ensureAccessibleTouchTarget(0)
        setEnsureMinTouchTargetSize(false)

        setOnCheckedChangeListener { button, checked ->
            onChipChecked(text, this@EGiftRewardsProductInfoFragment, button, checked)
        }
    }

    open fun setupTermsListener() {
        // show the terms text when the label is tapped and log analytics event
        binding.titleLabel.setOnClickListener {
            // Only a tap while the terms are hidden reveals them and logs the event; later taps do
            // nothing.
            if (binding.subtitleText.isGone) {
                binding.subtitleText.isVisible = true
                viewModel.logEvent("TCsTapped")
            }
        }
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onBackClick() }
    }

    fun onBackClick() {
        popBackStackOrFinish()
    }

    companion object {

        /**
         * Unchecks and empty labels are ignored. The chip id doubles as the index into
         * catalogItems.
         */
        fun onChipChecked(
            text: String,
            fragment: EGiftRewardsProductInfoFragment,
            view: CompoundButton,
            checked: Boolean,
        ) {
            if (checked && text.isNotEmpty()) {
                fragment.selectedIndex = view.id
                fragment.bindCatalogItem(fragment.catalogItems[fragment.selectedIndex])
            }
        }

        fun bindActivationCharacteristics(
            fragment: EGiftRewardsProductInfoFragment,
            characteristics: RewardsSummaryResponse.ActivationCharacteristics?,
        ) = with(fragment) {
            binding.primaryText.text = getString(
                StringRes.availableBalanceText,
                AmountFormats.formatWithPattern(availableBalance, "###,##0.00")
            )

            // Fixed mode needs isvariablevalue to be explicitly false and fixedvalues to be
            // present. Null characteristics fail both this test and the range test below, so
            // neither branch runs.
            hasFixedAmounts =
                characteristics?.isvariablevalue == false && characteristics?.fixedvalues != null

            if (hasFixedAmounts) {

                characteristics?.fixedvalues?.run {
                    amounts?.takeIf { a -> a.isNotEmpty() }?.run {
                        // a single fixed amount is only offered when the balance covers it
                        binding.amountInput.visibility = if (size == 1) {
                            val amount = this[0].toString()
                            val price = if (amount.isNotEmpty() && amount.replace("[$,]".toRegex(), "").isNotEmpty())
                                BigDecimal(amount.replace("[$,]".toRegex(), ""))
                            else
                                BigDecimal(0.0)
                            if (price <= availableBalance.amount) View.VISIBLE else View.GONE
                        } else {
                            View.GONE
                        }

                        if (binding.amountInput.isVisible) {
                            amountWithinBalance.set(true)
                        }
                    }
                }
                binding.chipGroup.isVisible = true
                // The chip group replaces the input in fixed mode whatever was decided above, so
                // that check only affects amountWithinBalance.
                binding.amountInput.isGone = true

                // Chips are built only while the group is empty, so another balance emission adds
                // no duplicate chips.
                if (binding.chipGroup.childCount <= 0 && catalogItems.isNotEmpty()) {
                    if (fragment.selectedIndex >= 0) {
                        // Points selectedIndex at the item whose productId matches selectedItem;
                        // the last match wins. With no match the previous index stays.
                        catalogItems.forEachIndexed { index, catalogItem ->
                            if (catalogItem.productId == fragment.selectedItem?.productId) {
                                fragment.selectedIndex = index
                            }
                        }
                    }
                    if (fragment.selectedIndex != -1) {
                        fragment.bindCatalogItem(catalogItems[fragment.selectedIndex])
                    }
                    // one chip per catalog item, three per screen width
                    val margin = binding.chipGroup.chipSpacingHorizontal * 2
                    // Three chips per row: on a 1080-pixel screen with a spacing of 8, each chip
                    // is 360 − 16 = 344 pixels wide.
                    val width: Int =
                        (fragment.requireContext().resources.displayMetrics.widthPixels / 3) - margin
                    catalogItems.forEachIndexed { index, value ->
                        val amount = value.activationcharacteristics?.fixedvalues?.amounts?.get(0) ?: BigDecimal(0)
                        binding.chipGroup.addView(
                            createAmountChip(
                                fragment.requireContext(),
                                formatAmount(Locale.US, amount),
                                width,
                                index == selectedIndex,
                                index
                            )
                        )
                    }
                }
            } else if (characteristics?.rangevalues != null) {
                // Range mode hides the chips and shows the input; the rewards label waits for a
                // valid amount.
                binding.chipGroup.isGone = true
                binding.amountInput.isVisible = true
                binding.labelText.isGone = true

                val rangeValues = characteristics.rangevalues
                val baseAmount = Money(rangeValues?.basevalueamount)
                // A missing maximum becomes Int.MAX_VALUE (2147483647).
                val maxAmount =
                    Money(rangeValues?.maxvalueamount ?: BigDecimal.valueOf(Integer.MAX_VALUE.toLong()))
                val baseAmountText = baseAmount.toString()
                val maxAmountText = maxAmount.toString()
                // The tip appears only when the response gives both bounds.
                if (rangeValues?.basevalueamount != null && rangeValues.maxvalueamount != null) {
                    binding.amountInput.tipsMessage = fragment.getString(
                        StringRes.amountRangeTips,
                        AmountFormats.formatWithPattern(baseAmountText, "###,##0.00"),
                        AmountFormats.formatWithPattern(maxAmountText, "###,##0.00")
                    )
                }
                // Both bounds are inclusive; the balance is checked too (AmountValidationAction's rules).
                binding.amountInput.afterInputValidator = AmountValidationAction(fragment, baseAmount, maxAmount)

                val validFields = listOf(binding.amountInput.validState)
                // The wrapper depends on validState, so each validity change triggers the
                // callback: the buttons are enabled while every field is valid and an amount is
                // entered, and the hint refreshes.
                ObservableBoolean(*validFields.toTypedArray()).addOnPropertyChangedCallback(
                    ProductInfoEnabledCallback(fragment, validFields)
                )

                // Refreshes the hint at once when the input already holds a valid non-zero amount.
                if (binding.amountInput.validState.get() && !binding.amountInput.money.isZero) {
                    fragment.updateAmountHint()
                }
            }
        }

        object ProductPairComparator : Comparator<RewardsSummaryResponse.CatalogItem> {
            // keys that are not plain digits sort last
            fun parseOrderingKey(key: String?): Double {
                // Keys are compared as numbers: "2" gives 2.0 and sorts before "10" at 10.0,
                // unlike string order. Null, empty or non-digit keys become Int.MAX_VALUE.
                return if (!key.isNullOrEmpty() && key.isDigitsOnly()) {
                    key.toDouble()
                } else {
                    Int.MAX_VALUE.toDouble()
                }
            }

            override fun compare(
                o1: RewardsSummaryResponse.CatalogItem,
                o2: RewardsSummaryResponse.CatalogItem,
            ): Int {
                val ordering1 = parseOrderingKey(o1.productpairorderingkey)
                val ordering2 = parseOrderingKey(o2.productpairorderingkey)
                // Equal keys compare as 0, and sortWith is stable, so tied items keep their
                // incoming order.
                return ordering1.compareTo(ordering2)
            }
        }
    }
}
