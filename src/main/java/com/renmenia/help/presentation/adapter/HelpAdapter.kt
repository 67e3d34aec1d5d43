/*
 * A RecyclerView adapter that builds the help screen as a vertical list of sections, one row per
 * ListItemType in items, whose value is also the row's view type. onCreateViewHolder picks a
 * layout and holder for each view type, and onBindViewHolder passes the section to that holder's
 * bind. Each holder reads the adapter's shared fields (theme, faqResponse, helpCenterResponse,
 * entryPoints, navigation) at bind time and fills its own nested adapter. Changing those fields
 * does not refresh rows by itself, so they must be set before the rows bind. Search text and
 * top-question taps leave through the constructor callbacks, while contact and guide taps go
 * through navigation.
 */
package com.renmenia.help.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.commonapi.domain.model.faq.FaqType
import com.renmenia.commonapi.domain.model.faq.HelpCenterResponse
import com.renmenia.commonui.components.recyclerview.SpacingItemDecoration
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.DimenIds
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.help.databinding.ContentBinding
import com.renmenia.help.databinding.HelpRecyclerBinding
import com.renmenia.help.databinding.HelpSearchBinding
import com.renmenia.help.databinding.RecyclerBinding
import com.renmenia.help.domain.model.HelpEntryPoint
import com.renmenia.help.presentation.HelpNavigation
import com.renmenia.help.presentation.data.FaqSearchResultItem
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel

class HelpAdapter(
    val theme: ThemeModel,
    val context: Context,
    val onSearchClick: (query: String) -> Unit,
    val onTopQuestionClick: (FaqSearchResultItem) -> Unit,
    val onViewAllFAQClick: () -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids for the sections. They must stay distinct, because getItemViewType returns
     * them and onCreateViewHolder switches on them.
     */
    companion object {
        const val SEARCH_VIEW_TOP_BAR = 1
        const val TOP_QUESTIONS = 2
        const val CONTACT_US = 3
        const val ADDITIONAL_HELP = 4
        const val ERROR_PAGE = 5
    }

    /**
     * Describes one section: value is its view type, titleStringId is an optional heading
     * resource, and libraryFeatureName lists the feature keys tied to it.
     */
    enum class ListItemType(
        val value: Int,
        val titleStringId: Int? = null,
        val libraryFeatureName: ArrayList<FeatureKey>? = null,
        var isAlwaysVisible: Boolean = false
    ) {
        SEARCH_VIEW_TOP_BAR(
            value = HelpAdapter.SEARCH_VIEW_TOP_BAR,
            libraryFeatureName = arrayListOf(FeatureKey.HelpCenterSearch)
        ),
        TOP_QUESTIONS(
            value = HelpAdapter.TOP_QUESTIONS,
            titleStringId = StringRes.top_questions_title,
            libraryFeatureName = arrayListOf(FeatureKey.HelpCenterTopQuestions)
        ),
        CONTACT_US(
            value = HelpAdapter.CONTACT_US,
            titleStringId = StringRes.contact_us_title,
            libraryFeatureName = arrayListOf(
                FeatureKey.HelpCenterContactUs,
                FeatureKey.TwilioChat,
                FeatureKey.HelpCenterDispute
            )
        ),
        ADDITIONAL_HELP(
            value = HelpAdapter.ADDITIONAL_HELP,
            titleStringId = StringRes.additional_help_title,
            libraryFeatureName = arrayListOf(FeatureKey.HelpCenterAdditionalHelp)
        ),
        /**
         * ERROR_PAGE has no title or feature keys. Its value 5 matches no named branch in
         * onCreateViewHolder, so it gets a ContentViewHolder.
         */
        ERROR_PAGE(
            value = HelpAdapter.ERROR_PAGE,
        )
    }

    var helpCenterResponse: HelpCenterResponse? = null
    var faqResponse: FAQResponse? = null
    var navigation: HelpNavigation? = null
    /**
     * The order of this list is the on-screen order of the sections. A type listed twice shows its
     * section twice.
     */
    var items: List<ListItemType> = listOf()
    var entryPoints: List<HelpEntryPoint> = listOf()

    override fun getItemCount(): Int = items.size

    /**
     * For example, with items = [SEARCH_VIEW_TOP_BAR, TOP_QUESTIONS], position 1 gives view type
     * 2.
     */
    override fun getItemViewType(position: Int): Int = items[position].value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SEARCH_VIEW_TOP_BAR -> SearchViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(ResourceIdsMain.help_search_item, parent, false)
            )

            TOP_QUESTIONS -> TopQuestionsViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(ResourceIdsMain.help_list_item, parent, false)
            )

            // CONTACT_US uses the same help_list_item layout as TOP_QUESTIONS. It also sets the
            // theme's divider colour on the inner list once, when the holder is created.
            CONTACT_US -> LayoutInflater.from(parent.context)
                .inflate(ResourceIdsMain.help_list_item, parent, false)
                .also { view ->
                    ThemeBindingAdapters.bindDivider(
                        view.findViewById<RecyclerView>(ViewIds.list_view), theme.dividerColor()
                    )
                }
                .let { view -> ContactUsViewHolder(view) }

            ADDITIONAL_HELP -> AdditionalHelpViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(ResourceIdsMain.help_additional_item, parent, false)
            )

            else -> ContentViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(ResourceIdsMain.help_content_item, parent, false)
            )
        }
    }

    /**
     * Every holder made in onCreateViewHolder extends BaseViewHolder, so every row reaches a bind
     * call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is BaseViewHolder -> holder.bind(context, item)
        }
    }

    inner class SearchViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val binding = HelpSearchBinding.bind(itemView)

        override fun bind(context: Context, item: ListItemType) {
            binding.setModel(theme)
            // When the search field reports an editor action, its text is passed to onSearchClick.
            binding.searchView.setOnEditorActionListener { _, _, text ->
                onSearchClick(text)
                // The field is cleared after the search is sent, so the next search starts empty.
                binding.searchView.setSearchViewText("")
            }
        }
    }

    inner class TopQuestionsViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val binding = RecyclerBinding.bind(itemView)

        /**
         * Created on first use and kept for the life of this holder, so each rebind reuses the
         * same adapter and its items list.
         */
        private val topQuestionsAdapter: TopQuestionsAdapter by lazy {
            TopQuestionsAdapter(
                theme,
                context,
                onTopQuestionClick,
                onViewAllFAQClick
            )
        }

        override fun bind(context: Context, item: ListItemType) {
            binding.setTheme(theme)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = topQuestionsAdapter
            // Clearing first stops rows from an earlier bind from piling up when a recycled holder
            // binds again.
            topQuestionsAdapter.items.clear()
            // Each FAQ becomes a row of kind 1, with a null title or answer turned into "". For
            // example, 3 FAQs give 4 rows: the 3 questions plus the closing row of kind 2. A null
            // faqResponse gives only the closing row.
            faqResponse?.faqItemsList?.forEach { faqItem ->
                topQuestionsAdapter.items.add(
                    topQuestionsAdapter.ListItem(
                        FaqSearchResultItem(
                            id = faqItem.id,
                            title = faqItem.title ?: "",
                            question = faqItem.question,
                            // The answer text, else empty
                            answer = faqItem.answer ?: "",
                            type = FaqType.FAQ,
                            videoUrl = faqItem.videoUrl
                        ),
                        1
                    )
                )
            }
            // Closing row after the questions, with empty content
            topQuestionsAdapter.items.add(
                topQuestionsAdapter.ListItem(
                    FaqSearchResultItem("", "", "", "", FaqType.FAQ, ""),
                    2
                )
            )
            // The whole list was rebuilt, so a full refresh is used.
            topQuestionsAdapter.notifyDataSetChanged()
            item.titleStringId?.let {
                binding.emptyView.setText(context.getString(it))
            }
            // Here emptyView holds the section heading. It shows only when there is at least one
            // FAQ, and it is hidden when the response is null or its list is empty.
            if (faqResponse != null) {
                binding.emptyView.isVisible = (!faqResponse?.faqItemsList.isNullOrEmpty())
            } else {
                binding.emptyView.isGone = true
            }
            binding.executePendingBindings()
        }
    }

    inner class ContactUsViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val binding = RecyclerBinding.bind(itemView)

        /**
         * The tap handler reads a HelpEntryPoint stored under the category_tag tag of the tapped
         * view. A missing tag or any other value does nothing, and a null navigation turns each
         * call into a no-op.
         */
        private val categoryAdapter: CategoryAdapter by lazy {
            CategoryAdapter(theme) { view ->
                when (view.getTag(ViewIds.category_tag) as? HelpEntryPoint) {
                    HelpEntryPoint.CHAT_WITH_US -> {
                        navigation?.showChat()
                    }

                    HelpEntryPoint.DISPUTE_TRANSACTION -> {
                        navigation?.showFaq()
                    }

                    HelpEntryPoint.CONTACT_US -> {
                        navigation?.showContactUs()
                    }

                    else -> Unit
                }
            }
        }


        override fun bind(context: Context, item: ListItemType) {
            binding.setTheme(theme)
            item.titleStringId?.let { binding.emptyView.setText(context.getString(it)) }
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = categoryAdapter
            // entryPoints is read only here, so a later change appears only after this row binds
            // again.
            categoryAdapter.categories = entryPoints
            binding.executePendingBindings()
        }
    }

    inner class AdditionalHelpViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val binding = HelpRecyclerBinding.bind(itemView)

        private val guideAdapter: GuideAdapter by lazy {
            GuideAdapter(theme, context)
        }

        override fun bind(
            context: Context,
            item: ListItemType
        ) {
            binding.setModel(theme)
            item.titleStringId?.let { binding.title.setText(context.getString(it)) }
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = guideAdapter
                // Without this check, each rebind would add another spacing decoration and the
                // gaps would grow every time.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(context.resources.getDimensionPixelSize(DimenIds.item_spacing)))
                }
            }
            // A null response, or one with no guides, leaves the guide list empty.
            guideAdapter.items = helpCenterResponse?.guides ?: emptyList()
            // Guide taps go to the navigation held at bind time. If navigation is set later, the
            // guides see it only after a rebind.
            guideAdapter.listener = navigation
            binding.executePendingBindings()
        }
    }

    inner class ContentViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = ContentBinding.bind(itemView)

        override fun bind(
            context: Context,
            item: ListItemType
        ) {
            // Marks every binding expression dirty and then runs them right away, so the content
            // layout refreshes during this bind rather than on a later frame.
            binding.invalidateAll()
            binding.executePendingBindings()
        }

    }

    /**
     * Declared inner so subclasses can reach the adapter's theme, callbacks and shared fields.
     */
    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(context: Context, item: ListItemType)
    }
}
