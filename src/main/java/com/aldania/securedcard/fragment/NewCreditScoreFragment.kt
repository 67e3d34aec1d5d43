/*
 * Shows a user's credit score either as a single gauge or, when there are two or more dated
 * scores, as a six-month line chart whose selected point drives the gauge, update date and reason
 * list. The response arrives in the fragment arguments in onCreate, onViewCreated picks a state
 * name, and updateState lays out the views for that state. The chart path goes through
 * renderScoreChart, which builds six month slots, and the library's selection callback
 * onValueSelected, which maps a chart x value back to a slot. An overflow menu offers opt-out
 * through a confirm dialog, and observeOptOutResult then navigates back to the right hub.
 */
package com.aldania.securedcard.fragment

import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModelFragment
import base.OptOutConfirmListener
import chart.GDXAxisRenderer
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.bottomdialog.subdialog.recyclerview.GDBottomDialogItem
import com.aldania.baseuilib.basecomponent.showErrorMessage
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.baseuilib.extension.creditscoreview.VantageScoreViewV2
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse
import com.aldania.securedcard.widget.NewVantageScoreView
import databinding.FragmentNewCreditScoreBinding
import databinding.ItemCreditScoreAgreementBinding
import decoration.LineItemDecoration
import dialog.FilterDialogBuilder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import service.SecuredCardService
import theme.ThemeManager
import theme.ThemeProvider
import util.DateUtils
import viewmodel.CreditScoreViewModel

class NewCreditScoreFragment : BaseViewModelFragment<CreditScoreViewModel>(), OnChartValueSelectedListener {

    companion object {
        private const val ITEM_OPT_OUT = 0

        /**
         * Converts the theme's margin value to pixels and applies it as the left margin; does
         * nothing when no ThemeProvider is available, and a null pixel value gives a margin of 0.
         * The cast means the layout must already have MarginLayoutParams.
         */
        fun setLeftMargin(layout: LinearLayout, margin: Double?) {
            val provider = ThemeManager.instance.getThemeProvider() as ThemeProvider? ?: return
            val left = provider.toPixel(margin)
            val params = layout.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = left?.toInt() ?: 0
            layout.layoutParams = params
            layout.requestLayout()
        }
    }

    private lateinit var binding: FragmentNewCreditScoreBinding
    /**
     * May be null when the theme manager has no ThemeProvider, so every use of it is null-safe.
     */
    private val themeHelper = ThemeManager.instance.getThemeProvider() as ThemeProvider?
    private lateinit var xAxisRenderer: GDXAxisRenderer
    private lateinit var chart: LineChart
    private var creditScoreResponse: CreditScoreResponse? = null
    /**
     * Set in every updateState branch: true for the normal and chart states, false for the
     * unavailable, zero and error states.
     */
    val scoreVisible = MutableLiveData<Boolean>()
    /**
     * Sent as the fragment result in onDestroy; it stays empty unless a non-CBL opt-out succeeds,
     * which adds the refresh flag.
     */
    private val resultBundle = Bundle()
    private var dismissState: BaseDialogHandle? = null

    private val colorPrefix = "#07"
    /**
     * Short month names for the six chart slots, latest first while being built, then reversed so
     * that index 0 matches chart x = 0 (the oldest slot).
     */
    private val months = ArrayList<String>()
    private val chartEntries = ArrayList<Entry>()
    /**
     * Always six slots after renderScoreChart, latest month at index 0; slots with no matching
     * response score hold a default-constructed CreditScore.
     */
    private var scores = ArrayList<CreditScoreResponse.CreditScore>()
    private val brandName by lazy { getString(R.string.brand_name) }
    var securedCardService = SecuredCardService(this)
    private var selectedScore: CreditScoreResponse.CreditScore? = null
    private var selectedHighlight: Highlight? = null
    /**
     * Index of the slot last shown in the gauge. Starts at 5 so that the first selection (slot 0,
     * the latest) is treated as a change and fills the gauge.
     */
    private var lastIndex: Int = 5
    /**
     * Counts gauge updates so that only the first one uses the long animation.
     */
    private var animationCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The CBL flag is stored on the view model before any view exists, because onViewCreated,
        // the opt-out dialog text and the opt-out result handling all branch on it.
        arguments?.also { arguments ->
            creditScoreResponse = arguments.getParcelable("intent_scc_credit_score")
            getViewModel().isFromCbl = arguments.getString("source_type") == "cbl"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_more, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewCreditScoreBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setTheme(themeHelper)
        binding.setFragment(this)
        return binding.root
    }

    override fun onDestroy() {
        // Always sent, even when the bundle is empty, so the listener under this key runs each
        // time this fragment is destroyed.
        parentFragmentManager.setFragmentResult("request_key_for_refresh_scc_account", resultBundle)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the initial value so that a recreated view, which highlights slot 0 again,
        // still counts as a change and repopulates the gauge.
        lastIndex = 5
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_more) {
            // The bottom sheet has a single entry, so it shows up as index 0, which is
            // ITEM_OPT_OUT.
            val bottomDialogItems = arrayListOf(
                GDBottomDialogItem.GDBottomDialogItemSimple(
                    R.drawable.ic_close_primary_border,
                    resources.getString(R.string.credit_score_agreement_opt_out)
                )
            )
            FilterDialogBuilder(
                style = 1,
                title = resources.getString(R.string.more),
                onDataChildrenListener = object : FilterDialogBuilder.OnItemClickListener {
                    override fun onItemClick(index: Int) {
                        when (index) {
                            ITEM_OPT_OUT -> onClickOptOut()
                        }
                    }
                },
                listData = bottomDialogItems
            ).show(parentFragmentManager)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For CBL the menu appears only when the caller allows opt-out; a missing
        // "is_opt_out_enable" argument counts as true.
        if (getViewModel().isFromCbl) {
            val isOptOutEnable = arguments?.getBoolean("is_opt_out_enable", true)
            setHasOptionsMenu(isOptOutEnable == true)
        } else {
            setHasOptionsMenu(true)
        }
        var stateUsed = false
        creditScoreResponse?.also {
            val scores = it.creditScores
            selectedScore = scores?.firstOrNull()
            // The chart needs at least two scores; with a single score the state comes from the
            // score view helper, and for CBL the product type is set first so that helper knows
            // the product.
            when {
                (it.creditScores?.size ?: 0) > 1 -> {
                    updateState("score_chart")
                }
                getViewModel().isFromCbl -> {
                    VantageScoreViewV2.productType = "cbl"
                    updateState(VantageScoreViewV2.getScoreState(it))
                }
                else -> {
                    updateState(NewVantageScoreView.getScoreState(it))
                }
            }
            stateUsed = true
        }
        // A missing response falls through to the else branch of updateState, which shows the
        // not-available text.
        if (!stateUsed) {
            updateState("api_error")
        }
    }

    override fun observeOptOutResult() {
        getViewModel().optOutResult.observe(viewLifecycleOwner) { status ->
            if (status.isSuccess) {
                // CBL: clear the cached score, tell the CBL hub entry on the back stack that the
                // user is now opted out, and pop back to it.
                if (getViewModel().isFromCbl) {
                    val navController = findNavController()
                    securedCardService.clearCreditScore()
                    navController.getBackStackEntry(R.id.cbl_hub).savedStateHandle["credit_score_opt_result"] = com.renmenia.creditbuilderloan.ui.hub.CreditScoreResult(false)
                    navController.popBackStack()
                } else {
                    // Non-CBL: refresh the account, mark the result bundle for onDestroy, then
                    // open the hub destination with a success page. The hub triple's first item is
                    // the destination and its third is a string resource used as the argument key.
                    securedCardService.refreshAccount(viewLifecycleOwner, null)
                    resultBundle.putBoolean("intent_need_refresh", true)
                    val navController = findNavController()
                    val destinationId = securedCardService.getHubNavigation().first
                    val successTitle = resources.getString(R.string.credit_score_opt_out_success)
                    val doneText = resources.getString(R.string.done)
                    val pageDomain = PageDomain(
                        isShowActionBar = false,
                        iconType = StandardThemedPageFragment.IconType.SUCCESS,
                        title = successTitle,
                        backDestinationStyle = 3.toByte(),
                        positiveButtonText = doneText,
                        positiveButtonDestination = R.id.newSccHub
                    )
                    val resultKey = getString(securedCardService.getHubNavigation().third)
                    navController.navigate(
                        destinationId,
                        bundleOf(resultKey to "", "page_key" to pageDomain),
                        null
                    )
                }
            } else {
                showErrorMessage(message = getString(R.string.error_msg))
            }
        }
    }

    private fun onClickOptOut() {
        // Picks the product wording that is put into the confirm dialog message next to the brand
        // name.
        val securedCardVersion = if (getViewModel().isFromCbl) {
            getString(R.string.credit_score_agreement_cbl)
        } else {
            getString(R.string.credit_score_agreement_scc)
        }
        val title = getString(R.string.credit_score_opt_out_confirm_dialog_title)
        val message = getString(
            R.string.credit_score_opt_out_confirm_dialog_content,
            brandName,
            securedCardVersion
        )
        val okBtnText = getString(R.string.credit_score_opt_out_confirm_dialog_button_text)
        val cancelBtnText = getString(R.string.cancel)
        // The dialog is kept in a field; confirming it goes through OptOutConfirmListener, which
        // holds this fragment.
        dismissState = BaseDialogHandle(
            1,
            11,
            title,
            message,
            okBtnText,
            cancelBtnText,
            null,
            OptOutConfirmListener(this),
            false,
            0,
            0,
            0
        )
        val fragmentManager = parentFragmentManager
        dismissState?.show(fragmentManager, tag)
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        selectedHighlight = h
        // A null entry gives x = 7, which skips the label update and, through max(0, 5 - 7), maps
        // to slot 0.
        val x = (e?.x ?: 7F).toInt()

        if (x in 0..6) {
            xAxisRenderer.selectedLabel = months[x]
        }

        // Rebuilds the entries so only the selected point carries the pointer icon; the entries it
        // replaces may still hold an earlier selection's icon.
        val set = (chart.data as LineData).dataSets[0] as LineDataSet
        val dataSetEntries = mutableListOf<Entry>()
        for (value in set.values) {
            if (e != null && value.x == e.x && value.y == e.y) {
                val theBitmap =
                    resources.getDrawable(R.drawable.ic_circle_pointer_blue)
                dataSetEntries.add(Entry(value.x, value.y, theBitmap))
            } else {
                dataSetEntries.add(Entry(value.x, value.y))
            }
        }
        set.values = dataSetEntries
        set.notifyDataSetChanged()

        // Chart x runs from oldest to latest while scores runs from latest to oldest, so x = 5
        // maps to slot 0 and x = 0 maps to slot 5.
        val calculatedMonthIndex = max(0, 5 - x)
        val score = scores[calculatedMonthIndex]
        selectedScore = score
        // Reselecting the same slot only moves the icon and axis label; the gauge, dates and
        // reasons update only when the slot changes.
        if (lastIndex != calculatedMonthIndex) {
            // The month number is turned into a full English month name by parsing it as "MM" and
            // formatting it as "MMMM"; the +1 is applied as in renderScoreChart.
            val monthInt = DateUtils.getMonth(score?.updatedDate ?: "") + 1
            val month = monthInt.toString()
            val date = SimpleDateFormat("MM").parse(month)
            val monthName = SimpleDateFormat("MMMM", Locale.US).format(date)
            binding.tvMonth.text = monthName
            val formattedDate = DateUtils.formatDate(
                selectedScore?.updatedDate ?: "",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "MMMM d, yyyy"
            )
            binding.tvUpdatedDate.text = getString(R.string.credit_score_update, formattedDate)
            val duration =
                if (animationCount < 1) 1500L else 300L
            val currentScore = selectedScore?.score?.toInt() ?: 0
            // Without detail bounds the gauge uses 300 to 850, the same range as the chart's left
            // axis.
            val minScore = creditScoreResponse?.creditScoreDetail?.minScore?.toInt() ?: 300
            val maxScore = creditScoreResponse?.creditScoreDetail?.maxScore?.toInt() ?: 850
            val scoreTitle = selectedScore?.creditrating ?: getString(R.string.score)
            binding.scoreViewChart.updateScore(
                score = currentScore,
                minScore = minScore,
                maxScore = maxScore,
                title = scoreTitle,
                animationDuration = duration,
                isProgressGrey = false
            )
            animationCount++
            updateReasonCodes()
            chart.invalidate()
        }
        lastIndex = calculatedMonthIndex
    }

    override fun onNothingSelected() {
        // keep the last selected point highlighted
        chart.postDelayed({ chart.highlightValue(selectedHighlight) }, 200L)
    }

    override fun getViewModelClass(): Class<CreditScoreViewModel> = CreditScoreViewModel::class.java

    private fun renderScoreChart() {
        scores.clear()
        // DateComparator orders newest first, so take(6) keeps the six most recent scores.
        val sortedScores = creditScoreResponse?.creditScores
            ?.sortedWith(NewCreditScoreFragment.DateComparator())
            ?.take(6) as ArrayList<CreditScoreResponse.CreditScore>
        val fixedLengthScore = arrayListOf<Pair<Int, CreditScoreResponse.CreditScore>>()
        val getLatestMethodScore =
            sortedScores.firstOrNull()
        // Slots are built backwards from the newest score's month and wrap from 1 to 12. For
        // example, a latest month of 2 gives slots 2, 1, 12, 11, 10, 9 with labels Feb, Jan, Dec,
        // Nov, Oct, Sep.
        var getLatestMonth = DateUtils.getMonth(
            getLatestMethodScore?.updatedDate ?: ""
        ) + 1
        months.clear()
        for (i in 0 until 6) {
            val score = CreditScoreResponse.CreditScore()
            fixedLengthScore.add(Pair(getLatestMonth, score))
            val date = SimpleDateFormat("MM").parse(getLatestMonth.toString())
            val monthName = SimpleDateFormat("MMM", Locale.US).format(date)
            months.add(monthName)

            getLatestMonth--
            if (getLatestMonth < 1) {
                getLatestMonth = 12
            }
        }
        scores = fixedLengthScore.map { it.second } as ArrayList<CreditScoreResponse.CreditScore>
        var count = 0
        // Each slot takes the score whose month number matches. The inner loop walks from oldest
        // to newest, so when two of the six scores share a month number the newer one wins. Only
        // the month is compared, never the year.
        fixedLengthScore.forEach {
            count++
            for (i in sortedScores.reversed()) {
                if (DateUtils.getMonth(i.updatedDate ?: "") + 1 == it.first) {
                    scores[count - 1] = i
                }
            }
        }
        val emptyReduceScoreCount = scores.filter {
            (it.score != null)
        }
        // With fewer than two real scores among the slots the chart is abandoned for the
        // single-gauge state; chart, renderer and data are then left unset.
        if (emptyReduceScoreCount.size < 2) {
            updateState("score_normal")
            return
        }
        chartEntries.clear()
        // Slot 0 gets x = 5 and slot 5 gets x = 0. Slots without an updatedDate add no point, so
        // the line skips those months.
        var counter = 5F
        scores.forEach { score: CreditScoreResponse.CreditScore ->
            if (score.updatedDate != null) {
                val month = (DateUtils.getMonth(score.updatedDate ?: "") + 1).toString()
                chartEntries.add(Entry(counter, score.score?.toFloat() ?: 0F))
            }
            counter--
        }
        // Both lists are flipped so that labels and entries run oldest to newest, matching x from
        // 0 to 5.
        months.reverse()
        chartEntries.reverse()

        // The single-gauge views are hidden, and the FAQ block is left-aligned with the theme
        // margin to sit under the chart.
        binding.scoreView.visibility = View.GONE
        binding.llScoreView.visibility = View.GONE
        binding.tvScoreContent.visibility = View.GONE
        binding.llFaq.gravity = Gravity.LEFT
        binding.tvFaqTitle.gravity = Gravity.LEFT
        setLeftMargin(binding.llFaq, themeHelperMediumMargin())
        binding.llChart.visibility = View.VISIBLE

        chart = binding.scoreChart
        chart.setScaleEnabled(false)
        chart.setClipValuesToContent(false)
        chart.setOnChartValueSelectedListener(this)
        chart.setExtraBottomOffset(4f)
        val leftAxis = chart.getAxisLeft()
        val rightAxis = chart.getAxisRight()
        rightAxis.isEnabled = false
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        // With the range fixed at 300 to 850 and six forced labels, the steps are (850 - 300) / 5
        // = 110, giving 300, 410, 520, 630, 740, 850.
        leftAxis.axisMaximum = 850F
        leftAxis.axisMinimum = 300F
        leftAxis.granularity = 110F
        leftAxis.setLabelCount(6, true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.textColor = greyColor(binding.theme)
        val xAxis = chart.xAxis
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(true)
        // The 0.2 padding on each side keeps the first and last points and their circles from
        // being clipped at x = 0 and x = 5.
        xAxis.axisMinimum = -0.2F
        xAxis.axisMaximum = 5.2F
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = greyColor(binding.theme)

        // Two dashed horizontal reference lines at scores 781 and 661.
        val poor = LimitLine(781F)
        poor.lineWidth = 1F
        poor.lineColor = Color.parseColor("#00B24B")
        poor.enableDashedLine(6f, 6f, 0f)
        poor.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        poor.textSize = 10f
        val warning = LimitLine(661f)
        warning.lineColor = Color.parseColor("#4D4D4D")
        warning.lineWidth = 1F
        warning.enableDashedLine(6f, 6f, 0f)
        warning.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        warning.textSize = 10f
        leftAxis.addLimitLine(poor)
        leftAxis.addLimitLine(warning)
        chart.xAxis.granularity = 1F
        chart.xAxis.setLabelCount(6, false)
        chart.xAxis.valueFormatter = IndexAxisValueFormatter(months)
        chart.xAxis.gridColor = requireContext().resources.getColor(R.color.grey3)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        val viewPortHandler = chart.viewPortHandler
        val axisLeftTrans = chart.getTransformer(YAxis.AxisDependency.LEFT)
        // A custom x-axis renderer with regular and semibold fonts; onValueSelected sets its
        // selectedLabel so the chosen month is drawn differently.
        xAxisRenderer = GDXAxisRenderer(viewPortHandler, xAxis, axisLeftTrans)
        xAxisRenderer.normalTypeface = ResourcesCompat.getFont(requireContext(), R.font.averta_regular)
        xAxisRenderer.selectedTypeface = ResourcesCompat.getFont(requireContext(), R.font.averta_semibold)
        chart.setXAxisRenderer(xAxisRenderer)

        // If the chart already has a data set its values are swapped in place; otherwise the
        // single styled data set is built.
        if (chart.data != null && (chart.data as LineData).dataSetCount > 0) {
            val set = (chart.data as LineData).getDataSetByIndex(0) as LineDataSet
            set.values = chartEntries
            set.notifyDataSetChanged()
            set.notifyDataSetChanged()
            (chart.data as LineData).notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val set1: LineDataSet
            set1 = LineDataSet(chartEntries, "")
            set1.setDrawIcons(true)
            val primary = themeHelper?.getThemeGlobal()?.color?.primary
            val primaryColor = Color.parseColor(primary)
            set1.color = primaryColor
            val circlePrimary = themeHelper?.getThemeGlobal()?.color?.primary
            val circleColor = Color.parseColor(circlePrimary)
            set1.setCircleColor(circleColor)
            set1.setDrawFilled(true)
            set1.circleRadius = 4F
            set1.circleHoleRadius = 2F
            set1.lineWidth = 2F
            set1.setDrawValues(false)
            set1.setDrawHorizontalHighlightIndicator(false)
            // Masking with 0x00ffffff drops the primary color's alpha, and the "#07" prefix
            // supplies a new alpha byte, giving a very faint fill under the line.
            set1.fillColor = Color.parseColor(
                colorPrefix + Integer.toHexString(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.primary
                    ) and 0x00ffffff
                )
            )
            set1.highlightLineWidth = 20f
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)
            chart.setData(LineData(dataSets))
        }
        // Highlights the latest point (x = 5) and, with the listener flag set, runs
        // onValueSelected, which fills the gauge, dates and reason codes for the first time.
        chart.highlightValue(Highlight(5f, 0f, 0), true)
    }

    private fun setupRecyclerView() {
        requireContext().also { context ->
            val lm = LinearLayoutManager(context)
            binding.rvReasonCodes.layoutManager = lm
            // setupRecyclerView can run more than once, since the chart state may fall back to the
            // normal state, which also calls it; this check keeps the divider from being added
            // twice.
            if (binding.rvReasonCodes.itemDecorationCount == 0) {
                binding.rvReasonCodes.addItemDecoration(LineItemDecoration(context, 0))
            }
        }

        updateReasonCodes()
    }

    private fun updateReasonCodes() {
        // some of the reason code's reason may contains empty string
        selectedScore?.reasonCodes?.let { reasonCodes ->
            val validReasonCodes =
                ArrayList<CreditScoreResponse.CreditScore.ReasonCode>(reasonCodes.size)
            // Codes with a null or empty reason are left out. A null selected score or null code
            // list gives an adapter with a null list, which shows nothing.
            reasonCodes.forEach {
                it.reason?.let { reason ->
                    if (reason.isNotEmpty()) {
                        validReasonCodes.add(it)
                    }
                }
            }
            binding.rvReasonCodes.adapter = ReasonCodeAdapter(validReasonCodes)
        } ?: run {
            binding.rvReasonCodes.adapter = ReasonCodeAdapter(null)
        }
    }

    private fun updateState(state: String) {
        // The text color is reset at the start of every state so a color set for an earlier state
        // does not carry over; the not-available state then sets its own grey.
        val defaultColorBlack = themeHelper?.getColor(
            themeHelper.getThemeGlobal()?.color?.grey7
        ) ?: R.color.black
        binding.tvScoreContent.setTextColor(defaultColorBlack)
        when (state) {
            "score_not_available" -> {
                scoreVisible.setValue(false)
                binding.scoreView.updateScore(
                    score = 0,
                    title = getString(R.string.score),
                    descriptionContent = getString(
                        R.string.credit_score_check_later
                    ),
                    isProgressGrey = true
                )
                val defaultColorBlack = themeHelper?.getColor(
                    themeHelper.getThemeGlobal()?.color?.grey10
                ) ?: R.color.black
                binding.tvScoreContent.setTextColor(defaultColorBlack)
                binding.tvScoreContent.text =
                    getText(R.string.credit_score_content_auditing_with_line_feed)
            }
            "score_zero" -> {
                scoreVisible.setValue(false)
                // The zero-score state shows the current date as the update date, since there is
                // no score date to show.
                val lastUpdatedDate = NewVantageScoreView.formatCurrentDate("MMMM d, yyyy")
                binding.scoreView.updateScore(
                    score = 0,
                    title = getString(
                        R.string.score
                    ),
                    descriptionContent = getString(
                        R.string.credit_score_update_date_v2,
                        lastUpdatedDate
                    ),
                    isProgressGrey = true
                )
                binding.tvScoreContent.text =
                    getString(R.string.credit_score_no_score_with_line_feed)
            }
            "score_normal" -> {
                scoreVisible.setValue(true)
                binding.llFaq.gravity = Gravity.LEFT
                binding.tvFaqTitle.gravity = Gravity.CENTER
                setLeftMargin(binding.llFaq, themeHelperMediumMargin())
                // Always shows the first score in the response as it comes, unsorted, unlike the
                // chart, which sorts by date.
                binding.scoreView.updateScore(
                    score = creditScoreResponse?.creditScores?.firstOrNull()?.score?.toInt() ?: 0,
                    minScore = creditScoreResponse?.creditScoreDetail?.minScore?.toInt() ?: 300,
                    maxScore = creditScoreResponse?.creditScoreDetail?.maxScore?.toInt() ?: 850,
                    title = creditScoreResponse?.creditScores?.firstOrNull()?.creditrating
                        ?: getString(
                            R.string.score
                        ),
                    descriptionContent = getString(
                        R.string.credit_score_update_date_v2,
                        DateUtils.formatDate(
                            creditScoreResponse?.creditScores?.firstOrNull()?.updatedDate
                                ?: "", "yyyy-MM-dd'T'HH:mm:ss'Z'", "MMMM d, yyyy"
                        )
                    ),
                    isProgressGrey = true
                )
                setupRecyclerView()
            }
            "score_chart" -> {
                // renderScoreChart may itself call updateState("score_normal") and return; this
                // branch still sets visibility and sets up the reason list afterwards.
                renderScoreChart()
                scoreVisible.setValue(true)
                setupRecyclerView()
            }
            else -> {
                // Covers "api_error" and any other state name that the score view helpers return.
                scoreVisible.setValue(false)
                binding.scoreView.updateScore(
                    score = null,
                    title = getString(
                        R.string.score_na
                    ),
                    descriptionContent = getString(
                        R.string.credit_score_check_later
                    ),
                    isProgressGrey = true
                )
                binding.tvScoreContent.text =
                    getString(
                        R.string.credit_score_not_available_with_line_feed
                    )
            }
        }
    }

    /**
     * Falls back to 0, which as a color int is fully transparent.
     */
    private fun greyColor(theme: ThemeProvider?) =
        theme?.getColor(theme.getThemeGlobal()?.color?.grey7) ?: 0

    private fun themeHelperMediumMargin() = binding.theme?.getThemeGlobal()?.dimen?.mediumMargin


    /**
     * An empty adapter when the list is null; a holder keeps its own binding, so itemBinding only
     * refers to the most recently created item.
     */
    private inner class ReasonCodeAdapter(private val reasonCodes: List<CreditScoreResponse.CreditScore.ReasonCode>?) :
        RecyclerView.Adapter<ReasonCodeAdapter.ReasonCodeViewHolder>() {

        private lateinit var itemBinding: ItemCreditScoreAgreementBinding

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ReasonCodeViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemCreditScoreAgreementBinding.inflate(
                inflater, parent, false
            )
            binding.setTheme(themeHelper)
            itemBinding = binding
            return ReasonCodeViewHolder(
                itemBinding
            )
        }

        override fun onBindViewHolder(holder: ReasonCodeViewHolder, position: Int) {
            reasonCodes?.get(position)?.let {
                holder.binding.setItem(it)
                holder.binding.executePendingBindings()
            }
        }

        override fun getItemCount() = reasonCodes?.size ?: 0

        internal inner class ReasonCodeViewHolder(val binding: ItemCreditScoreAgreementBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Sorts newest first by comparing y's timestamp to x's; a missing date is passed to
     * toTimestamp as an empty string.
     */
    internal class DateComparator : Comparator<Any> {
        override fun compare(x: Any, y: Any): Int {
            return compareValues(
                DateUtils.toTimestamp((y as CreditScoreResponse.CreditScore).updatedDate ?: ""),
                DateUtils.toTimestamp((x as CreditScoreResponse.CreditScore).updatedDate ?: "")
            )
        }
    }
}
