/*
 * Feeds a RecyclerView of rewards catalog entries, turning each wrapped catalog item into one of
 * eight row layouts: two text-header variants, a section header and five card templates.
 * getItemViewType picks the view type from the item's display type, the shortText flag and the
 * catalog template id. onCreateViewHolder inflates the matching layout, and onBindViewHolder gives
 * each holder a click lambda. That lambda gathers the clicked brand's fixed-value items into a
 * Bundle and passes it to the constructor callback. Assigning items refreshes the whole list, and
 * every holder except template three pushes the theme into its binding.
 */
package com.renmenia.egift.presentation.dashboard.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.egift.databinding.FooterBinding
import com.renmenia.egift.databinding.RewardsDetailBinding
import com.renmenia.egift.databinding.RewardsHeaderBinding
import com.renmenia.egift.databinding.RewardsTemplateFourBinding
import com.renmenia.egift.databinding.RewardsTemplateHeaderBinding
import com.renmenia.egift.databinding.ThemeLinearBinding
import com.renmenia.egift.databinding.ThemeTileBinding
import com.renmenia.egift.databinding.ThemeViewBinding
import com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import java.text.DecimalFormat

/**
 * The click callback gets null when a long text header is clicked and a Bundle for card clicks. A
 * non-null result from the null call ends the click handling there.
 */
class RewardsAdapter(
    private val theme: ThemeModel,
    private val context: Context,
    private val onRewardsAdapterItemClick: (item: Bundle?) -> Any?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The values must stay distinct, because RecyclerView pools recycled holders by view type.
     * getItemViewType returns these values and onCreateViewHolder switches on the same ones.
     */
    enum class ViewType(val value: Int) {
        TEXT_HEADER_SHORT(-4),
        TEXT_HEADER_LONG(-3),
        HEADER(-2),
        TEMPLATE_ONE(1),
        TEMPLATE_TWO(2),
        TEMPLATE_THREE(3),
        TEMPLATE_FOUR(4),
        TEMPLATE_FIVE(5)
    }

    /**
     * Chooses the kind of row; only ROW_ITEM rows look at the catalog template id.
     */
    enum class DisplayType(private val id: Int) {

        TEXT_HEADER(-1),
        ROW_HEADER(0),
        ROW_ITEM(1)
    }

    /**
     * In this adapter, title and subtitle are read only by HeaderViewHolder; the other holders
     * take their text from Item.
     */
    class AdapterItem(
        val Item: RewardsSummaryResponse.CatalogItem,
        val displayType: DisplayType
    ) {
        var title: String = "Title"
        var subtitle: String = ""
        var sortOrder: Int = 1
    }

    /**
     * Used only when templateId is null. A missing id therefore renders as template three, while
     * an id matching no TemplateType renders as template one.
     */
    private val defaultTemplateId = RewardsSummaryResponse.TemplateType.TEMPLATE_THREE.id
    /**
     * Holds the catalog items gathered by the most recent click; only the click lambda in
     * onBindViewHolder touches it.
     */
    private val selectedItems: ArrayList<RewardsSummaryResponse.CatalogItem> = ArrayList()

    /**
     * Read by getItemViewType at layout time. Changing it does not notify the adapter, so rows
     * already shown keep their header type until they are rebound, for example after items is
     * assigned.
     */
    internal var shortText: Boolean = false
    var items: List<AdapterItem> = emptyList()
        set(value) {
            // notifyDataSetChanged rebinds every visible row, so no per-item change animations
            // run.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Rows are mapped as follows. TEXT_HEADER gives -4 or -3 depending on shortText, and
     * ROW_HEADER gives -2. For ROW_ITEM, a null templateId goes through defaultTemplateId to
     * TEMPLATE_THREE (3), and an unmatched id falls to TEMPLATE_ONE (1).
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].displayType) {
            DisplayType.TEXT_HEADER -> {
                if (shortText) {
                    ViewType.TEXT_HEADER_SHORT.value
                } else {
                    ViewType.TEXT_HEADER_LONG.value
                }
            }

            DisplayType.ROW_HEADER -> {
                return ViewType.HEADER.value
            }

            DisplayType.ROW_ITEM -> {
                return when (items[position].Item.templateId ?: defaultTemplateId) {
                    RewardsSummaryResponse.TemplateType.TEMPLATE_ONE.id -> ViewType.TEMPLATE_ONE.value
                    RewardsSummaryResponse.TemplateType.TEMPLATE_TWO.id -> ViewType.TEMPLATE_TWO.value
                    RewardsSummaryResponse.TemplateType.TEMPLATE_THREE.id -> ViewType.TEMPLATE_THREE.value
                    RewardsSummaryResponse.TemplateType.TEMPLATE_FOUR.id -> ViewType.TEMPLATE_FOUR.value
                    RewardsSummaryResponse.TemplateType.TEMPLATE_FIVE.id -> ViewType.TEMPLATE_FIVE.value
                    else -> ViewType.TEMPLATE_ONE.value
                }
            }
        }
    }

    /**
     * Inner, so every subclass can read the adapter's theme. bind receives the click lambda that
     * onBindViewHolder builds for the row.
     */
    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            context: Context,
            position: Int,
            item: AdapterItem,
            onNavigateItemClick: (position: Int, item: AdapterItem) -> Any?

        )

        /**
         * Formats to one decimal place with DecimalFormat's default half-even rounding, for
         * example 2.46 gives "2.5" and 5.0 gives "5.0". A null amount yields the text "null"
         * through toString, and so does the catch branch.
         */
        fun formatAmount(amount: Double?): String {
            return try {
                if (amount == null) {
                    amount.toString()
                } else {
                    DecimalFormat("0.0").format(amount)
                }
            } catch (e: Exception) {
                amount.toString()
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = RewardsTemplateHeaderBinding.bind(itemView)
        override fun bind(
            context: Context,
            position: Int,
            item: AdapterItem,
            onNavigateItemClick: (position: Int, item: AdapterItem) -> Any?
        ) {
            binding.setItem(theme)
            binding.titleText.text = item.title
            // The subtitle is shown only for a non-empty value. When it is hidden, the text left
            // from an earlier bind stays in place but the view is GONE.
            binding.subtitleText.visibility =
                View.VISIBLE.takeIf { item.subtitle.isNotEmpty() } ?: View.GONE
            if (binding.subtitleText.visibility == View.VISIBLE) {
                binding.subtitleText.text = item.subtitle
            }
            binding.executePendingBindings()
        }
    }

    /**
     * No click listener is set, so a short text header never reaches the click callback.
     */
    inner class TextHeaderShortViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = ThemeViewBinding.bind(itemView)
        override fun bind(
            context: Context,
            position: Int,
            item: AdapterItem,
            onNavigateItemClick: (position: Int, item: AdapterItem) -> Any?
        ) {
            binding.setThemeModel(theme)
            binding.executePendingBindings()
        }
    }

    inner class TextHeaderLongViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = ThemeLinearBinding.bind(itemView)

        override fun bind(
            context: Context,
            position: Int,
            item: AdapterItem,
            onNavigateItemClick: (position: Int, item: AdapterItem) -> Any?
        ) {
            binding.setTheme(theme)
            // The click arrives in onBindViewHolder's lambda with a TEXT_HEADER item, which calls
            // the adapter callback with null first.
            binding.container.setOnClickListener {
                onNavigateItemClick(position, item)
            }
            binding.executePendingBindings()
        }
    }

    inner class TemplateOneViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = RewardsHeaderBinding.bind(itemView)
        override fun bind(
            context: Context,
            position: Int,
            item: AdapterItem,
            onNavigateItemClick: (position: Int, item: AdapterItem) -> Any?
        ) {
            // A new CardLayoutViewModel is created on every bind, built from the context passed to
            // bind.
            binding.setViewModel(
                com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel(context))
            binding.setTheme(theme)
            // Glide ties the image request to the given context and loads the front image
            // asynchronously into the chevron view.
            Glide.with(context).load(item.Item.frontimage).into(binding.chevronImage)
            // The rewards percentage is rounded to one decimal by formatAmount and inserted into
            // the rewardsPercentageSign string resource.
            binding.titleText.text = String.format(context.resources.getString(StringRes.rewardsPercentageSign), formatAmount(item.Item.rewardspercentage))
            binding.cardContainer.setOnClickListener {
                onNavigateItemClick(position, item)
            }
            binding.executePendingBindings()
        }
    }

    inner class TemplateTwoViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = RewardsDetailBinding.bind(itemView)
        override fun bind(
            context: Context,
            position: Int,
            item: AdapterItem,
            onNavigateItemClick: (position: Int, item: AdapterItem) -> Any?
        ) {
            binding.setViewModel(
                com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel(context))
            binding.setTheme(theme)
            Glide.with(context).load(item.Item.frontimage).into(binding.chevronImage)
            binding.titleText.text = String.format(context.resources.getString(StringRes.rewardsPercentageSign),formatAmount(item.Item.rewardspercentage))
            binding.cardContainer.setOnClickListener {
                onNavigateItemClick(position, item)
            }
            binding.executePendingBindings()
        }
    }

    inner class TemplateThreeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = FooterBinding.bind(itemView)
        override fun bind(
            context: Context,
            position: Int,
            item: AdapterItem,
            onNavigateItemClick: (position: Int, item: AdapterItem) -> Any?
        ) {
            // This is the only template that sets no theme on its binding; it shows brand and
            // description text only.
            binding.refresh()
            binding.subtitleText.text = item.Item.brandname
            binding.titleText.text = item.Item.productdescription
            binding.container.setOnClickListener {
                onNavigateItemClick(position, item)
            }
            binding.executePendingBindings()
        }
    }
    inner class TemplateFourViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = RewardsTemplateFourBinding.bind(itemView)
        override fun bind(
            context: Context,
            position: Int,
            item: AdapterItem,
            onNavigateItemClick: (position: Int, item: AdapterItem) -> Any?
        ) {
            // Template four shows image, brand, description and percentage together, with the
            // click on the whole card view.
            binding.setRewardsTheme(CardLayoutViewModel(context))
            binding.setTheme(theme)
            Glide.with(context).load(item.Item.frontimage).into(binding.iconImage)
            binding.valueText.text = item.Item.brandname
            binding.subtitleText.text = item.Item.productdescription

            // The percentage is formatted the same way as templates one and two.
            binding.titleText.text = String.format(context.resources.getString(StringRes.rewardsPercentageSign),formatAmount(item.Item.rewardspercentage))
            binding.cardView.setOnClickListener {
                onNavigateItemClick(position, item)
            }
            binding.executePendingBindings()
        }
    }


    inner class TemplateFiveViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = ThemeTileBinding.bindView(itemView)
        override fun bind(
            context: Context,
            position: Int,
            item: AdapterItem,
            onNavigateItemClick: (position: Int, item: AdapterItem) -> Any?
        ) {

            binding.themeModel = theme
            val catalogItem = item.Item

            Glide.with(context).load(item.Item.frontimage).into(binding.logoView)
            // Shows the amount range when a base amount is set, otherwise the first fixed amount
            binding.titleView.text =
                if (catalogItem.activationcharacteristics?.rangevalues?.basevalueamount != null) {
                    // When a base amount is present, the range string takes the base and max
                    // amounts, each trimmed by formatDollarsTrimmed.
                    context.getString(
                        com.renmenia.greendotmobilesdk.StringRes.rewardsRangeFormat,
                        AmountFormats.formatDollarsTrimmed(catalogItem.activationcharacteristics?.rangevalues?.basevalueamount),
                        AmountFormats.formatDollarsTrimmed(catalogItem.activationcharacteristics?.rangevalues?.maxvalueamount)
                    )
                } else {
                    // When fixedvalues or amounts is null, null goes to formatDollarsTrimmed. A
                    // list that is present must hold at least one element for get(0).
                    AmountFormats.formatDollarsTrimmed(catalogItem.activationcharacteristics?.fixedvalues?.amounts?.get(0))
                }

            // When the percentage is null, the subtitle text is cleared during this bind.
            binding.subtitleView.text = ""
            catalogItem.rewardspercentage?.let {
                binding.subtitleView.text = context.getString(
                    com.renmenia.greendotmobilesdk.StringRes.rewardsPercentageText,
                    formatAmount(item.Item.rewardspercentage),
                    context.getString(com.renmenia.greendotmobilesdk.StringRes.rewardsPercentageSuffix)
                )
            }
            binding.dateView.text = catalogItem.brandname
            // Copies the text already set on titleView, so it must stay after the title
            // assignment.
            binding.amountView.text = binding.titleView.text

            binding.contentLayout.setOnClickListener {
                onNavigateItemClick(position, item)
            }
            binding.executePendingBindings()
        }
    }

    /**
     * Every holder made by onCreateViewHolder extends BaseViewHolder, so each row receives the
     * click lambda. In that lambda, i is the position captured at bind time and it is the bound
     * AdapterItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is BaseViewHolder ->
                holder.bind(context,position, item) { i, it ->
                    val bundle = Bundle()
                    // A non-null result is returned from the lambda through the labeled return. A
                    // null result lets a text-header click continue into the brand matching below.
                    if (it.displayType == DisplayType.TEXT_HEADER)
                        onRewardsAdapterItemClick(null)?.let { return@bind it }
                    // The brand of the clicked row, looked up again by its bind-time position.
                    val brandName = items[i].Item.brandname
                    val count = items.size
                    selectedItems.clear()

                    // Collects the fixed-value items of the clicked brand
                    for (j in 0 until count) {
                        // This is a substring match. Clicking brand "Gift" also collects items
                        // named "Gift Shop", but clicking "Gift Shop" does not collect "Gift".
                        // Header rows are skipped even when their brand matches, and the clicked
                        // item is included when it qualifies.
                        if (items[j].Item.brandname.orEmpty().contains(brandName.orEmpty()) && items[j].displayType == DisplayType.ROW_ITEM) {
                            val catalogItem = items[j].Item

                            catalogItem.activationcharacteristics?.fixedvalues?.amounts?.let {
                                // Only the first fixed amount is checked, so an item qualifies
                                // when that entry is non-null.
                                val amount = it[0]
                                if (amount != null) {
                                    // selectedItems lives on the adapter and is cleared on each
                                    // click, and a copy of the items gathered here goes into the
                                    // bundle.
                                    selectedItems.add(catalogItem)
                                }
                            }
                        }
                    }
                    // The list is attached only when isvariablevalue is exactly false. A null or
                    // true value leaves the bundle with just the catalog item.
                    if (items[i].Item.activationcharacteristics?.isvariablevalue == false) {
                        bundle.putSerializable(
                            "intent_extra_rewards_selected_list",
                            ArrayList(selectedItems)
                        )
                    }
                    // The clicked catalog item is always attached, whatever the variable-value
                    // flag is.
                    bundle.putParcelable("intent_extra_rewards_catalog_item", items[i].Item)
                    // The callback's result becomes the lambda's result.
                    onRewardsAdapterItemClick(bundle)
                }
        }
    }

    /**
     * Views are inflated with attachToRoot false, because RecyclerView attaches them itself. An
     * unmatched view type falls back to the template-three layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.HEADER.value -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(ResourceIdsMain.rewardsHeaderLayout, parent, false)
            )

            ViewType.TEXT_HEADER_LONG.value -> {
                TextHeaderLongViewHolder(
                    LayoutInflater.from(parent.context).inflate(ResourceIdsMain.rewardsTextHeaderLongLayout, parent, false)
                )
            }

            ViewType.TEXT_HEADER_SHORT.value -> {
                TextHeaderShortViewHolder(
                    LayoutInflater.from(parent.context).inflate(ResourceIdsMain.rewardsTextHeaderShortLayout, parent, false)
                )
            }

            ViewType.TEMPLATE_ONE.value -> TemplateOneViewHolder(
                LayoutInflater.from(parent.context).inflate(ResourceIdsMain.rewardsTemplateOneLayout, parent, false)
            )

            ViewType.TEMPLATE_TWO.value -> TemplateTwoViewHolder(
                LayoutInflater.from(parent.context).inflate(ResourceIdsMain.rewardsTemplateTwoLayout, parent, false)
            )
            ViewType.TEMPLATE_THREE.value -> TemplateThreeViewHolder(
                LayoutInflater.from(parent.context).inflate(ResourceIdsMain.rewardsTemplateThreeLayout, parent, false)
            )

            ViewType.TEMPLATE_FOUR.value -> TemplateFourViewHolder(
                LayoutInflater.from(parent.context).inflate(ResourceIdsMain.rewardsTemplateFourLayout, parent, false)
            )

            ViewType.TEMPLATE_FIVE.value -> TemplateFiveViewHolder(
                LayoutInflater.from(parent.context).inflate(ResourceIdsMain.rewardsTemplateFiveLayout, parent, false)
            )


            else -> TemplateThreeViewHolder(
                LayoutInflater.from(parent.context).inflate(ResourceIdsMain.rewardsTemplateThreeLayout, parent, false)
            )
        }
    }

    /**
     * The count comes straight from items, so it matches the positions that getItemViewType and
     * onBindViewHolder index.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
