/*
 * Shows the help landing screen as one RecyclerView whose rows are worked out from a help-center
 * response held by the fragment. The view model's response LiveData and call-status LiveData fill
 * two fields, helpCenterResponse and centerFailed. The status observer then refreshes the inner
 * adapter, which reads those fields to decide how many rows there are and of what type. The rows
 * are a top-questions card with a search box (or a failure card linking to the web help center), a
 * "connect with us" header, a run of menu items and a card of additional-help guides. Links and
 * search open URLs through openUrl. Theme colors, fonts and margins come from the shared
 * themeProvider, which is set on each binding.
 */
package com.aldania.core.features.help

import a7.AccordionUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import theme.ThemeManager
import theme.ThemeProvider
import com.bumptech.glide.Glide
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.features.help.events.HelpEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.faq.data.HelpCenterResponse
import featurecontrol.FeatureControlManager
import lj.ErrorClickListener
import eligibility.FeatureEligibilityViewModel
import qf.TextStyleUtils
import rh.FragmentHelpBinding
import rh.ItemHelpAdditionalHelpSubSectionBinding
import rh.ItemHelpBinding
import rh.ItemHelpCenterFailBinding
import rh.ItemHelpConnectWithUsHeaderBinding
import rh.ItemHelpLandingAdditionalHelpBinding
import rh.ItemHelpTopQuestionsBinding
import eligibility.FeatureEligibilityHelper
import wj.HelpLinkHandler
import wj.HelpViewModel
import y2.ItemClickListener
import zm.AccordionItem

class HelpFragment : BaseMvvmFragment<HelpViewModel>() {
    private lateinit var fragmentSupportBinding: FragmentHelpBinding
    private lateinit var mAdapter: HelpAdapter
    /**
     * Holds the latest non-null data from the view model and stays null until the first payload
     * arrives; while null, position 0 shows the failure card and no guides row is counted.
     */
    private var helpCenterResponse: HelpCenterResponse? = null
    private var helpEvent: HelpEvent? = null
    private lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel
    /**
     * True after the last reported API status was a failure; it forces the failure card at
     * position 0 and drops the guides row from the count, even if an older response is still
     * stored.
     */
    private var centerFailed = false
    private var isLoaded = false
    /**
     * Shared by every row binding; the nullable cast lets a null theme through, and the ?. chains
     * below then turn it into null lookups.
     */
    private val themeProvider = ThemeManager.instance.theme as ThemeProvider?
    private val menuItems = ArrayList<Pair<Int, String>>()



    companion object{
        const val ZERO = 0
        @JvmStatic
        fun openUrl(fragment: HelpFragment, context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            if (intent.resolveActivity(context.packageManager) != null) {
                fragment.startActivity(intent)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The eligibility view model and the feature-status observer are set up before the layout
        // is inflated; the observer is tied to the view lifecycle, so it stops when the view is
        // destroyed.
        featureEligibilityViewModel=FeatureEligibilityHelper.createViewModel(this)
        FeatureEligibilityHelper.observeEligibility(this,
                featureEligibilityViewModel, null,6)
        FeatureControlManager.instance.get(requireContext()).featureStatus.observe(
                viewLifecycleOwner,
                HelpFragmentObserver(this))
        fragmentSupportBinding = FragmentHelpBinding.inflate(
                inflater,
                container,
                false
        )
        // Lets data-bound expressions in the layout observe LiveData while the view lives;
        // themeProvider is exposed to the layout for styling.
        fragmentSupportBinding.lifecycleOwner = viewLifecycleOwner
        fragmentSupportBinding.themeProvider = themeProvider
        return fragmentSupportBinding.root

    }

    override val layoutId: Int = 1

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so coming back to this screen from an opened link counts as
        // another page view.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.HelpCenter))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mAdapter is lateinit and assigned here, so the status observer's notifyDataSetChanged
        // depends on this having run first.
        mAdapter = HelpAdapter(requireContext())
        val layoutManager = LinearLayoutManager(requireContext())
        fragmentSupportBinding.rvItems.layoutManager = layoutManager
        fragmentSupportBinding.rvItems.adapter = mAdapter

    }


    override fun observeViewModel() {
        // Only a non-null payload replaces the stored response, so a result without data keeps the
        // previous one; this observer does not refresh the list, the status observer below does.
        viewModel!!.helpCenterResponse.observe(this) { result ->

            val response = result.data
            response?.let {
                helpCenterResponse = it
            }

        }
        viewModel!!.apiCallStatus.observe(this) {
            // A null from isSuccessWithFirstTime changes nothing; true or false hides the spinner,
            // records failure and rebinds every row, so the row count and types are worked out
            // again from the stored response.
            it.isSuccessWithFirstTime()?.let { isSucess ->
                fragmentSupportBinding.progressBar.visibility = View.GONE
                centerFailed = !isSucess
                mAdapter.notifyDataSetChanged()

            }

        }
    }

    override fun shouldShowUpButton(): Boolean {
        return false
    }

    override fun getViewModelClass(): Class<HelpViewModel> = HelpViewModel::class.java

    /**
     * Adapter class for recycler view
     *
     * @property context `Context` used to inflate rows and build views
     */
    private inner class HelpAdapter(
            private val context: Context
    ) : RecyclerView.Adapter<ViewHolder>() {
        /**
         * These constants are view types, and two of them also act as offsets: TYPE_ADDITIONAL (2)
         * is the number of fixed rows before the menu items, and TYPE_TOP_QUESTIONS (3) is that
         * plus the guides row. View type 0 is the connect header.
         */
        private val TYPE_ITEM = 1
        private val TYPE_ADDITIONAL = 2
        private val TYPE_TOP_QUESTIONS = 3
        private val TYPE_CENTER_FAIL = 4

        /**
         * Position 0 is the failure card when the call failed or there are no top questions, and
         * the top-questions card otherwise; position 1 is the header; position menuItems.size + 2
         * is the guides row; everything in between is a menu item. With three menu items,
         * positions 2 to 4 are items and 5 is guides.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                if (centerFailed) {
                    TYPE_CENTER_FAIL
                } else if (helpCenterResponse?.topQuestions.isNullOrEmpty()) {
                    TYPE_CENTER_FAIL
                } else {
                    TYPE_TOP_QUESTIONS
                }
            } else if (position == 1) {
                0
            } else if (position == menuItems.size + TYPE_ADDITIONAL) {
                TYPE_ADDITIONAL
            } else {
                TYPE_ITEM
            }
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): ViewHolder {
            // Each view type maps to its own binding and holder; anything not matched, including
            // TYPE_ITEM, falls through to the plain menu-item row.
            return if (viewType == 0) {
                val headerBinding: ItemHelpConnectWithUsHeaderBinding =
                        ItemHelpConnectWithUsHeaderBinding.inflate(
                                LayoutInflater.from(context), parent, false
                        )
                ConnectHeaderViewHolder(headerBinding)
            } else if (viewType == TYPE_ADDITIONAL) {
                val binding: ItemHelpLandingAdditionalHelpBinding = ItemHelpLandingAdditionalHelpBinding.inflate(
                        LayoutInflater.from(context), parent, false
                )
                AdditionalHelpViewHolder(binding)
            } else if (viewType == TYPE_TOP_QUESTIONS) {
                val binding: ItemHelpTopQuestionsBinding = ItemHelpTopQuestionsBinding.inflate(
                        LayoutInflater.from(context), parent, false
                )
                TopQuestionsViewHolder(binding)
            } else if (viewType == TYPE_CENTER_FAIL) {
                val binding: ItemHelpCenterFailBinding = ItemHelpCenterFailBinding.inflate(
                        LayoutInflater.from(context), parent, false
                )
                CenterFailViewHolder(binding)
            } else {
                val binding: ItemHelpBinding = ItemHelpBinding.inflate(
                        LayoutInflater.from(context), parent, false
                )
                HelpItemViewHolder(binding)
            }
        }

        override fun getItemCount(): Int {
            // Adds 3 (first card, header, guides) when the call succeeded and guides exist, else
            // 2, which leaves the guides row out. Example: two menu items and a non-empty guides
            // list give 5 rows, the last at position 4 = 2 + 2, which getItemViewType marks as
            // guides.
            val plus = if (!centerFailed) {
                if (helpCenterResponse?.guides.isNullOrEmpty()) {
                    TYPE_ADDITIONAL
                } else {
                    TYPE_TOP_QUESTIONS
                }
            } else {
                TYPE_ADDITIONAL
            }
            return menuItems.size + plus
        }

        override fun onBindViewHolder(
                holder: ViewHolder,
                position: Int
        ) {
            when (getItemViewType(position)) {
                TYPE_ITEM -> {
                    // Menu items start after the two fixed rows; the guard returns early if the
                    // list has fewer items than this position needs.
                    val menuItemPosition: Int = position - TYPE_ADDITIONAL
                    if (menuItems.size <= menuItemPosition) {
                        return
                    }
                    val item: Pair<Int, String> = menuItems[menuItemPosition]
                    ViewUtils.Accessibility.setDescription(holder.itemView, item.second)
                    val helpHolder: HelpItemViewHolder = holder as HelpItemViewHolder
                    helpHolder.binding.setIconRes(item.first)
                    helpHolder.binding.setTitle(item.second)
                    holder.itemView.setOnClickListener(ItemClickListener(
                            5, holder, this@HelpAdapter,
                            this@HelpFragment
                    ))
                    // Rounded corners mark the ends of the block: the first item gets the top
                    // radius, the last the bottom radius, the middle ones none. A single item
                    // matches the 0 branch first and gets only the top radius.
                    when (menuItemPosition) {
                        0 -> holder.itemView.setBackgroundResource(R.drawable.shape_content_background_top_radius)
                        menuItems.size - 1 -> holder.itemView.setBackgroundResource(R.drawable.shape_content_background_bottom_radius)
                        else -> holder.itemView.setBackgroundResource(R.drawable.shape_content_background_no_radius)
                    }
                }
                TYPE_ADDITIONAL -> {
                    ViewUtils.Accessibility.setDescription(holder.itemView, "")
                    val additionalHelpHolder: AdditionalHelpViewHolder = holder as AdditionalHelpViewHolder
                    helpCenterResponse?.guides?.let {
                        // The container is cleared on each bind so that recycled or rebound
                        // holders do not stack duplicate guide rows.
                        additionalHelpHolder.binding.additionalHelpContainer.removeAllViews()
                        it.forEachIndexed { index, guide ->
                            val subSectionBinding: ItemHelpAdditionalHelpSubSectionBinding =
                                    ItemHelpAdditionalHelpSubSectionBinding.inflate(
                                            layoutInflater,
                                            additionalHelpHolder.binding.additionalHelpContainer,
                                            false
                                    )
                            subSectionBinding.themeProvider = themeProvider
                            val itemView: View = subSectionBinding.root
                            // The tag records the guide's index in the response list.
                            itemView.tag = index
                            val ivIcon: ImageView = subSectionBinding.ivIcon
                            // Only the first guide icon gets the extra mediumMargin top margin.
                            if (index == 0) {
                                val layoutParams: ViewGroup.MarginLayoutParams =
                                        ivIcon.layoutParams as ViewGroup.MarginLayoutParams
                                layoutParams.topMargin =
                                        context.resources.getDimensionPixelSize(R.dimen.mediumMargin)
                                ivIcon.layoutParams = layoutParams
                            }
                            subSectionBinding.tvTitle.text = guide.text
                            // Loads the remote icon; if that fails, the fallback drawable is
                            // chosen by comparing the guide's text with localized titles, so a
                            // title that matches none of them gets -1 instead of a known image.
                            Glide.with(ivIcon)
                                    .load(guide.imageNameAndroid)
                                    .error(
                                            when (guide.text) {
                                                getString(R.string.help_landing_quick_help_guides) -> R.drawable.ic_help_landing_help_guides_rocket
                                                getString(R.string.help_landing_fraud_protection) -> R.drawable.ic_help_landing_fraud_protection_warning_alert
                                                getString(R.string.help_landing_identity_theft_protection) -> R.drawable.ic_help_landing_identity_theft_warning_file
                                                else -> -1
                                            }
                                    )
                                    .into(ivIcon)
                            itemView.setOnClickListener(ErrorClickListener(4, additionalHelpHolder, guide))
                            additionalHelpHolder.binding.additionalHelpContainer.addView(itemView)
                        }

                    }

                }
                TYPE_TOP_QUESTIONS -> {
                    ViewUtils.Accessibility.setDescription(holder.itemView, "")
                    val topQuestionsViewHolder: TopQuestionsViewHolder =
                            holder as TopQuestionsViewHolder
                    helpCenterResponse?.topQuestions?.let { topQuestions ->

                        val colorAccentKey: String? = topQuestionsViewHolder.binding.themeProvider?.themeGlobal?.color?.linkText
                        val bulletTextColor =
                                topQuestionsViewHolder.binding.themeProvider?.getColor(colorAccentKey) as Int

                        // Cleared before rebuilding, so each bind lays out the questions again
                        // from the current response.
                        topQuestionsViewHolder.binding.topQuestionsContainer.removeAllViews()
                        // count is the zero-based index of the current question and is stored as
                        // each row's tag.
                        var count = 0
                        topQuestions.forEach { question ->

                            val qIdx: Int = count
                            var qView: View? = null
                            if (topQuestionsViewHolder.binding.topQuestionsContainer.childCount > qIdx) {
                                qView = topQuestionsViewHolder.binding.topQuestionsContainer.getChildAt(qIdx)
                            }
                            // Only add a row when the slot is not already taken by this question
                            if (qView?.tag == null || qView.tag != qIdx) {
                                val textView = TextView(context)
                                // A missing question text or URL becomes an empty string instead
                                // of skipping the row.
                                var questionText: String = question.question ?: ""
                                val questionUrl: String = question.url ?: ""
                                textView.text = questionText
                                textView.tag = qIdx
                                TextStyleUtils.applyFont(textView, topQuestionsViewHolder.binding.themeProvider?.themeGlobal?.font?.regularText)
                                TextStyleUtils.applyPadding(
                                        textView,
                                        ZERO,
                                        topQuestionsViewHolder.binding.themeProvider?.themeGlobal?.dimen?.mediumMargin,
                                        topQuestionsViewHolder.binding.themeProvider?.themeGlobal?.dimen?.mediumMargin,
                                        topQuestionsViewHolder.binding.themeProvider?.themeGlobal?.dimen?.mediumMargin)
                                // Turns the question text into a link drawn in the accent color,
                                // with a handler built from this question's URL.
                                AccordionUtils.setClickableText(textView, AccordionItem(
                                        questionText,
                                        false,
                                        HelpLinkHandler(
                                                this@HelpFragment, 2, questionUrl),
                                        false,
                                        bulletTextColor))
                                // A TextView needs LinkMovementMethod for taps on its clickable
                                // spans to reach their handlers; without it the link is drawn but
                                // cannot be tapped.
                                textView.movementMethod = LinkMovementMethod.getInstance()
                                topQuestionsViewHolder.binding.topQuestionsContainer.addView(textView)
                            }
                            count++

                        }
                        // The view-all URL falls back to an empty string; the row is built either
                        // way, but it is added only when the response has a ViewAllQuestions link,
                        // and then it always comes last with the bottom-rounded background.
                        val centerQuestionUrl = helpCenterResponse?.categoryLinks?.ViewAllQuestions?.url ?: ""
                        val allQuestionView = TextView(context)
                        allQuestionView.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        allQuestionView.setBackgroundResource(R.drawable.shape_content_background_bottom_radius)
                        TextStyleUtils.applyFont(allQuestionView, topQuestionsViewHolder.binding.themeProvider?.themeGlobal?.font?.mediumText)
                        TextStyleUtils.applyPadding(
                                allQuestionView,
                                topQuestionsViewHolder.binding.themeProvider?.themeGlobal?.dimen?.smallerMargin,
                                topQuestionsViewHolder.binding.themeProvider?.themeGlobal?.dimen?.smallerMargin,
                                topQuestionsViewHolder.binding.themeProvider?.themeGlobal?.dimen?.mediumMargin,
                                topQuestionsViewHolder.binding.themeProvider?.themeGlobal?.dimen?.mediumMargin)
                        val viewAllQuestion = getString(R.string.help_landing_view_all_faq)
                        allQuestionView.text = viewAllQuestion
                        AccordionUtils.setClickableText(allQuestionView, AccordionItem(
                                viewAllQuestion,
                                false,
                                HelpLinkHandler(
                                        this@HelpFragment, 2, centerQuestionUrl),
                                false,
                                bulletTextColor))
                        allQuestionView.movementMethod = LinkMovementMethod.getInstance()
                        if (helpCenterResponse?.categoryLinks?.ViewAllQuestions != null) {
                            topQuestionsViewHolder.binding.topQuestionsContainer.addView(allQuestionView)
                        } else {
                            topQuestionsViewHolder.binding.topQuestionsContainer.removeView(allQuestionView)
                        }
                    }


                }
                TYPE_CENTER_FAIL -> {
                    // The failure card's text does not depend on the response and is set once in
                    // its holder's init, so binding only clears the accessibility description.
                    ViewUtils.Accessibility.setDescription(holder.itemView, "")
                    val centerFailHolder: CenterFailViewHolder = holder as CenterFailViewHolder
                }

            }
        }

        inner class ConnectHeaderViewHolder(binding: ItemHelpConnectWithUsHeaderBinding) : ViewHolder(binding.root) {
            init {
                binding.themeProvider = themeProvider
            }
        }

        /**
         * Each holder hands the shared themeProvider to its binding once, at creation, so
         * rebinding does not apply the theme again.
         */
        inner class HelpItemViewHolder(val binding: ItemHelpBinding) : ViewHolder(binding.root) {
            init {
                binding.themeProvider = themeProvider
            }
        }

        inner class AdditionalHelpViewHolder(val binding: ItemHelpLandingAdditionalHelpBinding) : ViewHolder(binding.root) {
            init {
                binding.themeProvider = themeProvider
            }
        }

        inner class TopQuestionsViewHolder(val binding: ItemHelpTopQuestionsBinding) : ViewHolder(binding.root) {
            init {
                binding.themeProvider = themeProvider
                // The search listener is attached once per holder but reads the fragment's
                // response when the action fires, so it uses whatever searchUrl is current at that
                // moment.
                binding.searchView.setOnEditorActionListener(SearchEditorActionListener(this@HelpFragment, this@HelpAdapter, this))
            }

            internal inner class SearchEditorActionListener(
                    private val fragment: HelpFragment,
                    private val adapter: HelpAdapter,
                    private val holder: TopQuestionsViewHolder
            ) : TextView.OnEditorActionListener {
                override fun onEditorAction(
                        view: TextView?,
                        i: Int,
                        keyEvent: KeyEvent?
                ): Boolean {
                    // Search, done and next all submit the query; other actions return false,
                    // which leaves the keyboard's default handling in place.
                    var handled = false
                    if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE
                            || i == EditorInfo.IME_ACTION_NEXT) {
                        handled = true
                        fragment.helpEvent?.setLabel("search")
                        fragment.helpEvent?.report(null)
                        // Opens the search URL with the typed text URI-encoded and appended; with
                        // no searchUrl the action is still consumed but nothing opens.
                        fragment.helpCenterResponse?.searchUrl?.let { searchUrl ->
                            openUrl(fragment, adapter.context, searchUrl
                                    + Uri.encode(holder.binding.searchView.searchInputField.text?.toString()))
                        }

                    }
                    return handled
                }
            }
        }

        inner class CenterFailViewHolder(binding: ItemHelpCenterFailBinding) : ViewHolder(binding.root) {
            init {
                binding.themeProvider = themeProvider
                val colorAccentKey: String? = binding.themeProvider?.themeGlobal?.color?.linkText
                // Uses the same linkText color lookup as the top-questions card, with the same
                // need for a non-null color.
                val bulletTextColor = binding.themeProvider?.getColor(colorAccentKey) as Int
                val linkUrl = getString(R.string.help_landing_web_help_center)
                val webCenter = getString(R.string.help_title_new_title)
                // The web help center title is inserted into the message format, then only that
                // title text is made a link to the web help center URL from resources.
                val centerFailMessage = getString(R.string.help_landing_check_out_top_questions, webCenter)
                binding.tvMessage.text = centerFailMessage
                AccordionUtils.setClickableText(binding.tvMessage, AccordionItem(
                        webCenter,
                        false,
                        HelpLinkHandler(this@HelpFragment, 7, linkUrl),
                        false,
                        bulletTextColor))
                binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()

            }
        }

    }
}
