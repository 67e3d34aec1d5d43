/*
 * Shows a credit score screen built from the model held in CreditScoreHolder. When that model has
 * more than one score, the screen shows a six-month line chart. Otherwise a state string from
 * ScoreStateResolver picks a single-score, zero, unavailable or error layout. showScoreState is
 * the hub: its chart branch builds month slots, fills them from sorted scores and configures the
 * MPAndroidChart axes, limit lines and custom x-axis renderer, falling back to "score_normal" when
 * fewer than two slots hold a score. Reason codes of currentScore feed the factor list. The
 * opt-out menu calls updateTermAcceptance(false), and its result returns through the
 * termAcceptance observer registered in onViewCreated.
 */
package com.renmenia.creditscore.presentation.detail

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.renmenia.banktransfer.presentation.StringConcatUtil
import com.renmenia.banktransfer.presentation.SubstringUtils
import com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse
import com.renmenia.commonui.components.customviews.createGradientDrawable
import com.renmenia.commonui.components.modal.GDBottomSheetListDialog
import com.renmenia.commonui.components.modal.showBottomSheetList
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.ext.applySpanToCustomText as applySpanToText
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.utils.DateHelper
import com.renmenia.creditscore.data.CreditScoreHolder
import com.renmenia.creditscore.databinding.DetailBinding
import com.renmenia.creditscore.domain.model.CreditScoreInfo
import com.renmenia.creditscore.presentation.CreditScoreViewModel
import com.renmenia.creditscore.renderer.ScoreAxisRenderer
import com.renmenia.creditscore.widget.VantageScoreView
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.FontResources
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.collections.ArrayList

/**
 * Reads CreditScoreHolder.model once, when the view is created, so the model must be set before
 * this fragment's view exists.
 */
class CreditScoreDetailFragment : BaseFeatureEligibilityFragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: DetailBinding

    internal val themeModel by inject<ThemeModel>()
    internal val viewModel by viewModel<CreditScoreViewModel>()

    /**
     * The held model. The chart branch and the date in "score_normal" read from here, not from the
     * response parameter.
     */
    var creditScoreResponse: CreditScoreInfo? = null
    /**
     * First entry of creditScores in the order the model holds them, not the sorted order;
     * bindHistoryList takes its reason codes from it.
     */
    var currentScore: CreditScoreResponse.CreditScore? = null
    /**
     * Six month slots, newest first after the chart pass; slots with no matching score keep an
     * empty CreditScore().
     */
    var scoreHistory = arrayListOf<CreditScoreResponse.CreditScore>()
    val monthLabels = arrayListOf<String>()
    val chartEntries = arrayListOf<Entry>()
    var visibleMonths = 5
    var highlight: Highlight? = null
    var pendingCount = INITIAL_VALUE
    /**
     * Holds the renderer installed on the chart; stays null unless the chart branch has run.
     */
    var xAxisRenderer: ScoreAxisRenderer? = null

    /**
     * The binding gets themeModel for its theme expressions and the view lifecycle owner, so its
     * LiveData bindings stop when the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailBinding.inflate(inflater, container, false).apply {
            theme = themeModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * Chooses the first state: three scores give "score_chart", one score gives the resolver's
     * state together with the model, and no model gives "api_error", which lands in the else
     * branch of showScoreState.
     */
    private fun showOnCreateOrCurrent() {
        val response = CreditScoreHolder.model
        if (response != null) {
            creditScoreResponse = response
            currentScore = response.creditScores?.firstOrNull()
            if ((response.creditScores?.size ?: 0) > 1) {
                showScoreState("score_chart", null)
            } else {
                showScoreState(VantageScoreView.ScoreStateResolver.resolveState(response), response)
            }
        } else {
            showScoreState("api_error")
        }
    }

    /**
     * Clearing the holder means a recreated view shows the error state unless a new model is
     * stored first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        visibleMonths = 5
        CreditScoreHolder.model = null
    }

    /**
     * The state is drawn before the toolbar, footnote and menu are wired. The observer is tied to
     * viewLifecycleOwner, so it detaches in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showOnCreateOrCurrent()
        setupToolbar()
        binding.footnoteText.run {
            // The FAQ text becomes a clickable span in the theme's link colour; colorOf returns
            // null when no link colour is set.
            applySpanToText(getString(StringRes.gd_sdk_credit_score_faq), FaqNavigationAction, colorOf(themeModel.linkColor))
            // Lets accessibility services activate the clickable span inside the text.
            ViewCompat.enableAccessibleClickableSpanSupport(this)
        }
        setupMoreButton()
        val handler = ShowErrorHandler(this)
        viewModel.termAcceptance.observe(viewLifecycleOwner, Observer { handler(it) })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a return from the back stack is tracked again.
        viewModel.trackPageView("Equifax_vantage_score")
    }

    /**
     * Dispatches on a state string. "score_chart" needs creditScoreResponse to be set; the
     * response parameter is read only by "score_normal".
     */
    private fun showScoreState(state: String, response: CreditScoreInfo? = null) {
        when (state) {
            "score_chart" -> {
                scoreHistory.clear()
                // Sorts with DateComparator and keeps at most six scores; the first of these
                // anchors the month window.
                val sorted = creditScoreResponse?.creditScores?.sortedWith(DateComparator<Any>())?.take(6)
                        as ArrayList<CreditScoreResponse.CreditScore>
                val last6 = ArrayList<Pair<Int, CreditScoreResponse.CreditScore>>()

                // Calendar.MONTH is zero-based, so adding 1 gives months 1 to 12 to match the slot
                // numbers built below.
                var currentMonth = DateHelper.getDateField(sorted.firstOrNull()?.updatedDate ?: "", "yyyy-MM-dd'T'HH:mm:ss'Z'", Calendar.MONTH) + 1
                var currentYear = DateHelper.getDateField(sorted.firstOrNull()?.updatedDate ?: "", "yyyy-MM-dd'T'HH:mm:ss'Z'", Calendar.YEAR)
                val slotYears = ArrayList<Int>()

                monthLabels.clear()
                // Walks back one month per slot. With an anchor in month 2 of year Y, the slots
                // are months 2, 1, 12, 11, 10, 9 with years Y, Y, Y-1, Y-1, Y-1, Y-1.
                repeat(6) {
                    last6.add(currentMonth to CreditScoreResponse.CreditScore())
                    slotYears.add(currentYear)
                    val monthLabel = DateHelper.formatMonthNumber(currentMonth.toString(), "MMM")
                    monthLabels.add(monthLabel)
                    currentMonth -= 1
                    if (currentMonth < 1) {
                        currentMonth = 12
                        currentYear -= 1
                    }
                }

                // Every slot starts as an empty placeholder, index 0 being the anchor month.
                scoreHistory = arrayListOf<CreditScoreResponse.CreditScore>().apply { addAll(last6.map { it.second }) }

                // Slots are matched on month number and year. When several scores share a
                // month, the last one in sorted order wins.
                for (i in last6.indices) {
                    // Each slot scans all sorted scores and parses every date twice, which is at
                    // most 36 comparisons for six scores.
                    sorted.forEach { score ->
                        if (DateHelper.getDateField(score.updatedDate ?: "", "yyyy-MM-dd'T'HH:mm:ss'Z'", Calendar.MONTH) + 1 == last6[i].first &&
                            DateHelper.getDateField(score.updatedDate ?: "", "yyyy-MM-dd'T'HH:mm:ss'Z'", Calendar.YEAR) == slotYears[i]) {
                            scoreHistory[i] = score
                        }
                    }
                }

                // The chart needs at least two real scores. Otherwise this falls back to the
                // single-score view with the held response.
                if (scoreHistory.filter { it.score != null }.size >= 2) {
                    chartEntries.clear()
                    // The x value starts at 5 and drops by one per slot, so the newest slot gets 5
                    // and the oldest 0. A placeholder without updatedDate adds no entry but still
                    // uses up its x value, which leaves a gap in the line.
                    var x = 5f
                    scoreHistory.forEach { score ->
                        val scoreValue = score.score?.toFloat() ?: 0f
                        score.updatedDate?.let { chartEntries.add(Entry(x, scoreValue)) }
                        x -= 1f
                    }

                    // Reversing puts the oldest month at index 0, so IndexAxisValueFormatter
                    // labels x = 0 with it. The entries are reversed too, so x rises through the
                    // list: entries at x 5, 4, 2 become 2, 4, 5.
                    monthLabels.reverse()
                    chartEntries.reverse()

                    // Hides the single-score views and shows the chart card instead.
                    binding.scoreView.isVisible = false
                    binding.summaryCard.isVisible = false
                    binding.hintText.isVisible = false
                    binding.footnoteText.gravity = Gravity.START
                    binding.noteText.gravity = Gravity.START
                    binding.detailCard.isVisible = true
                    with(binding.chart) {
                        setScaleEnabled(false)
                        setClipValuesToContent(false)
                        setOnChartValueSelectedListener(ChartSelectionListener(this@CreditScoreDetailFragment))
                        setExtraBottomOffset(4f)
                        axisRight.isEnabled = false
                        description.isEnabled = false
                        legend.isEnabled = false
                    }

                    with(binding.chart.axisLeft) {
                        enableGridDashedLine(10f, 10f, 0f)
                        // A range of 300 to 850 with six forced labels gives a step of (850 - 300)
                        // / 5 = 110, so the labels are 300, 410, 520, 630, 740 and 850; the
                        // granularity matches that step.
                        axisMaximum = 850f
                        axisMinimum = 300f
                        granularity = 110f
                        setLabelCount(6, true)
                        setDrawAxisLine(false)
                        setDrawGridLines(false)
                        textColor = ThemeUtils.toColorInt(themeModel.secondaryTextColor) ?: 0
                    }
                    // X Axis
                    with(binding.chart.xAxis) {
                        setDrawAxisLine(false)
                        setDrawGridLines(true)
                        // Adds 0.2 of padding beyond the indices 0 to 5, so the end points and
                        // their circles are not cut off at the chart edges.
                        axisMinimum = -0.2f
                        axisMaximum = 5.2f
                        position = XAxis.XAxisPosition.BOTTOM
                        textColor = ThemeUtils.toColorInt(themeModel.secondaryTextColor) ?: 0
                        granularity = 1f
                        setLabelCount(6, false)
                        valueFormatter = IndexAxisValueFormatter(monthLabels)
                        gridColor = ThemeUtils.toColorInt(themeModel.chartGridColor) ?: 0
                    }

                    // Two dashed limit lines at fixed values of 781 and 661, each drawn in its own
                    // theme colour.
                    val lowerRange = 781f
                    val lowerRangePercent = 661f

                    val leftLimitLine = LimitLine(lowerRange)
                    leftLimitLine.lineWidth = 1f
                    leftLimitLine.lineColor = ThemeUtils.toColorInt(themeModel.upperLimitLineColor) ?: 0
                    leftLimitLine.enableDashedLine(6f, 6f, 0f)
                    leftLimitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                    leftLimitLine.textSize = 10f

                    val rightLimitLine = LimitLine(lowerRangePercent)
                    rightLimitLine.lineColor = ThemeUtils.toColorInt(themeModel.lowerLimitLineColor) ?: 0
                    rightLimitLine.lineWidth = 1f
                    rightLimitLine.enableDashedLine(6f, 6f, 0f)
                    rightLimitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                    rightLimitLine.textSize = 10f

                    binding.chart.axisLeft.addLimitLine(leftLimitLine)
                    binding.chart.axisLeft.addLimitLine(rightLimitLine)

                    // The renderer shares the chart's viewport and left-axis transformer so it
                    // draws in the same coordinates. Each typeface is set only when its font
                    // resource loads.
                    val renderer =
                        ScoreAxisRenderer(
                            binding.chart.viewPortHandler,
                            binding.chart.xAxis,
                            binding.chart.getTransformer(YAxis.AxisDependency.LEFT)
                        ).apply {
                            ResourcesCompat.getFont(requireContext(), FontResources.font_regular)?.let { regularTypeface = it }
                            ResourcesCompat.getFont(requireContext(), FontResources.font_bold)?.let { boldTypeface = it }
                        }
                    xAxisRenderer = renderer
                    binding.chart.setXAxisRenderer(renderer)

                    // If the chart already has data, the first data set gets the new entries, and
                    // the data set, the data and the chart are each notified so ranges are
                    // recomputed. Otherwise a styled data set is created.
                    val data = binding.chart.data
                    if (data != null && data.dataSetCount > 0) {
                        (data.getDataSetByIndex(0) as LineDataSet).apply {
                            values = chartEntries
                            notifyDataSetChanged()
                        }
                        data.notifyDataChanged()
                        binding.chart.notifyDataSetChanged()
                    } else {
                        val dataSetCopy = LineDataSet(chartEntries, "").apply {
                            setDrawIcons(true)
                            val selectedColor = colorOf(themeModel.chartLineColor) ?: 0
                            color = selectedColor
                            setCircleColor(selectedColor)
                            setDrawFilled(true)
                            circleRadius = 4f
                            circleHoleRadius = 2f
                            lineWidth = 2f
                            setDrawValues(false)
                            setDrawHorizontalHighlightIndicator(false)
                            fillDrawable = createGradientDrawable(0.03f, selectedColor)
                            highlightLineWidth = 20f
                        }
                        val newData = LineData(arrayListOf<ILineDataSet>().apply { add(dataSetCopy) })
                        binding.chart.data = newData
                    }

                    // Selects x = 5 in data set 0, the newest month. The true flag fires the
                    // selection listener as a tap would.
                    val chartHighlight = Highlight(5f, 0f, 0)
                    binding.chart.highlightValue(chartHighlight, true)
                } else {
                    // Fallback with the held model. The two lines after this block still run, so
                    // setupRecyclerView runs twice on this path.
                    showScoreState("score_normal", creditScoreResponse)
                }
                binding.setScoreAvailable(true)
                setupRecyclerView()
            }

            "score_not_available" -> {
                // Score 0 with the unavailable label, and the hint drawn in the alert colour.
                binding.setScoreAvailable(false)
                binding.scoreView.setScoreData(
                    score = 0,
                    ratingText = getString(StringRes.gd_sdk_credit_score_score),
                    dateText = getString(StringRes.gd_sdk_credit_score_unavailable_label),
                    useFont = true
                )
                binding.hintText.run {
                    text = getText(StringRes.gd_sdk_credit_score_not_available_message)
                    setTextColor(colorOf(themeModel.alertColor) ?: 0)
                }
            }

            "score_normal" -> {
                binding.setScoreAvailable(true)
                binding.footnoteText.gravity = Gravity.START
                // When the model lacks bounds the range defaults to 300 to 850, and a missing
                // rating falls back to the generic score label.
                binding.scoreView.setScoreData(
                    score = response?.creditScores?.firstOrNull()?.score?.toInt() ?: 0,
                    scoreSize = themeModel.creditScoreTextSize?.toFloat(),
                    minScore = response?.minScore?.toInt() ?: 300,
                    maxScore = response?.maxScore?.toInt() ?: 850,
                    ratingText = response?.creditScores?.firstOrNull()?.creditRating
                        ?: getString(StringRes.gd_sdk_credit_score_score),
                    dateText = getString(
                        StringRes.gd_sdk_credit_score_updated_date,
                        (creditScoreResponse?.creditScores?.firstOrNull()?.updatedDate ?: "").let { date ->
                            if (date.isNotBlank()) {
                                // The stored value is read as UTC and shown in the device time
                                // zone with US month names. A timestamp shortly after midnight UTC
                                // therefore shows the previous day in zones behind UTC. When
                                // parsing fails the raw string is shown, and a blank value gives
                                // an empty string.
                                try {
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").run {
                                        timeZone = TimeZone.getTimeZone("UTC")
                                        parse(date)?.let { parsedDate ->
                                            SimpleDateFormat("MMMM d, yyyy", Locale.US).run {
                                                timeZone = TimeZone.getDefault()
                                                format(parsedDate.time)
                                            }
                                        } ?: date
                                    }
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                    date
                                }
                            } else ""
                        }
                    ),
                    useFont = true
                )
                setupRecyclerView()
            }

            "score_zero" -> {
                // Shows a score of 0 stamped with today's date from the resolver rather than with
                // a stored date.
                binding.setScoreAvailable(false)
                binding.scoreView.setScoreData(
                    score = 0,
                    ratingText = getString(StringRes.gd_sdk_credit_score_score),
                    dateText = getString(
                        StringRes.gd_sdk_credit_score_updated_date,
                        VantageScoreView.ScoreStateResolver.formatCurrentDate("MMMM d, yyyy")
                    ),
                    useFont = true
                )
                binding.hintText.run {
                    text = getString(StringRes.gd_sdk_credit_score_zero_message)
                    setTextColor(colorOf(themeModel.secondaryTextColor) ?: 0)
                }
            }

            else -> {
                // Covers "api_error" and any unknown state. A null score is passed, unlike the 0
                // used by the other empty states.
                binding.setScoreAvailable(false)
                binding.scoreView.setScoreData(
                    score = null,
                    ratingText = getString(StringRes.gd_sdk_credit_score_error_rating),
                    dateText = getString(StringRes.gd_sdk_credit_score_unavailable_label),
                    useFont = true
                )
                binding.hintText.run {
                    text = getString(StringRes.gd_sdk_credit_score_error_message)
                    setTextColor(colorOf(themeModel.secondaryTextColor) ?: 0)
                }
            }
        }
    }

    /**
     * Back navigation pops this fragment, or finishes the host when there is nothing to pop.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            popBackStackOrFinish()
        }
    }

    /**
     * The menu has one opt-out item. Its click opens a confirmation modal whose body includes
     * AppConfig.baseUrl. Confirming shows progress and sends updateTermAcceptance(false), whose
     * outcome arrives through the termAcceptance observer.
     */
    private fun setupMoreButton() {
        with(binding) {
            infoIcon.setOnClickListener {
                showBottomSheetList(
                    title = getString(StringRes.gd_sdk_commonui_more),
                    itemList = listOf(
                        GDBottomSheetListDialog.BottomSheetItem(
                            "",
                            ResourceIds.ic_opt_out,
                            getString(StringRes.gd_sdk_credit_score_opt_out_title)
                        )
                    ),
                    onItemClick = { i, _ ->
                        showModal(
                            title = getString(StringRes.gd_sdk_credit_score_opt_out_modal_title),
                            message = getString(StringRes.gd_sdk_credit_score_opt_out_modal_body, AppConfig.baseUrl),
                            positiveButtonText = getString(StringRes.gd_sdk_credit_score_opt_out_confirm),
                            positiveButtonCallback = {
                                showProgress()
                                viewModel.updateTermAcceptance(false)
                            },
                            negativeButtonText = getString(StringRes.gd_sdk_commonui_dismiss)
                        )
                    })
            }
        }
    }

    /**
     * Can run more than once for the same view, as on the chart fallback path.
     */
    private fun setupRecyclerView() {
        with(binding) {
            factorList.layoutManager = LinearLayoutManager(requireContext())
            // The count check stops a second divider from being stacked when this runs again.
            if (factorList.itemDecorationCount == 0) {
                factorList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            }
            bindHistoryList()
        }
    }

    /**
     * The adapter is set only when reasonCodes is non-null. Codes with a null or empty reason are
     * dropped before display.
     */
    internal fun bindHistoryList() {
        currentScore?.reasonCodes?.run {
            filter { !it.reason.isNullOrEmpty() }.let {
                binding.factorList.adapter = CreditScoreHistoryAdapter(themeModel, it)
            }
        }
    }

    // Nine-character "#" colours are rearranged before parsing; null stays null.
    private fun colorOf(color: String?): Int? {
        if (color == null) return null
        var colorString: String = color
        if (9 == colorString.length && colorString.startsWith("#")) {
            val colorSign = SubstringUtils.substring(0, 5, colorString.removePrefix("#"))
            colorString = StringConcatUtil.concat(
                "#",
                SubstringUtils.substring(6, 7, colorString.removePrefix("#")),
                colorSign,
                "colorString.append(color\u2026end(colorSign).toString()"
            )
        }
        // A string that Color.parseColor cannot read raises IllegalArgumentException here.
        return Color.parseColor(colorString)
    }

    /**
     * INITIAL_VALUE, 0, is the starting value of pendingCount.
     */
    companion object {
        const val INITIAL_VALUE = 0
    }
}
