/*
 * Drives a cashback rewards screen: onCreate starts a cashback request and a summary load on the
 * view model, and onViewCreated fills the view model's filter titles and colors from the theme and
 * the current date, then hosts a transaction list in a child container. Three view model streams
 * are observed. Pie chart data is turned into slice angles, colors and label layouts on the chart
 * view, followed by a 0 to 360 animation and the description, total and comparison texts. Filter
 * events open a bottom sheet dialog, and error events show one alert. The observers and
 * onCreateView read state built earlier (chartClickListener in onCreate, binding in onCreateView),
 * so that order of lifecycle calls is required.
 */
package com.aldania.cashback.ui

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import animation.PieAnimationListener
import bindings.CashbackRewardsBinding
import cashback.CashbackBaseFragment as BaseFragment2
import com.aldania.baseuilib.basecomponent.alertWithIcon
import com.aldania.cashback.view.CBRPieChartView
import com.aldania.cashback.view.PieChartView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cashback.data.Period
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialog.FilterDialogBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import listeners.ClickDispatcher
import network.LoadingState
import network.apiCall
import theme.ThemeManager
import transactions.TransactionListFragment
import util.DateFormatter
import util.MoneyFormatter
import viewmodel.CashbackFailureHandler
import viewmodel.CashbackRequest
import viewmodel.CashbackResponseHandler
import viewmodel.CashbackViewModel

class CashbackLandingFragment : BaseFragment2<CashbackViewModel>() {
    /**
     * Set in onViewCreated to a new or an existing child fragment; it stays null if the holder
     * already holds a fragment of some other type.
     */
    var transactionFragment: TransactionListFragment? = null
    /**
     * Holds the dialog returned by the most recent filter event and is replaced on each one.
     */
    var filterDialog: BottomSheetDialogFragment? = null
    /**
     * Set to true after the first alert and never reset here, so one fragment instance shows at
     * most one error alert.
     */
    private var errorShown = false
    /**
     * Assigned in onCreate and read in onCreateView, so binding the view before onCreate has run
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var chartClickListener: ClickDispatcher
    override val viewModelClass: Class<CashbackViewModel>
        get() = CashbackViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = obtainViewModel()
        // The request, response handler and failure handler are each built around the same view
        // model instance, and the call asks for the loading indicator.
        viewModel.apiCall(
            null,
            CashbackRequest(viewModel, null),
            CashbackResponseHandler(viewModel),
            CashbackFailureHandler(viewModel),
            LoadingState.SHOW_LOADING
        )
        // The new period filter is stored on the view model, and Period(4) is appended to its
        // period list before that list is passed to loadSummary.
        val periodFilter = viewModel.createPeriodFilter(1)
        viewModel.periodFilter = periodFilter
        val periodList = periodFilter.periodList
        periodList.add(Period(4))
        viewModel.loadSummary(periodList, false)
        // Created here rather than in onCreateView so that it already exists when the binding
        // receives it.
        chartClickListener = ClickDispatcher(25, this)
    }

    /**
     * Inflated in onCreateView; onViewCreated and every observer read it through binding.
     */
    lateinit var binding: CashbackRewardsBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CashbackRewardsBinding.inflate(inflater, container, false)

        // Takes a snapshot of the current theme value; the binding's theme is assigned only here.
        binding.theme = ThemeManager.themeData.value

        // With the view lifecycle owner set, LiveData bound in the layout stops updating once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = obtainViewModel()
        binding.clickListener = chartClickListener
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val oViewModel = obtainViewModel()
        val context = requireContext()
        val themeProvider = ThemeManager.themeData.value?.getThemeGlobal()

        // Init filter menu.
        val emptyString = ""
        // Each color falls back to emptyString when the theme, its color set or that entry is
        // null; period colors are keyed 1 to 3.
        oViewModel.emptyColor = themeProvider?.color?.grey3 ?: emptyString
        oViewModel.periodColors[1] = themeProvider?.color?.tertiary ?: emptyString
        oViewModel.periodColors[2] = themeProvider?.color?.error ?: emptyString
        oViewModel.periodColors[3] = themeProvider?.color?.primary ?: emptyString
        // Full month name in US English whatever the device locale, reused for both the current
        // period title and the total title.
        val monthTitle = SimpleDateFormat("MMMM", Locale.US).format(Calendar.getInstance().time)
        oViewModel.currentPeriodTitle = monthTitle
        oViewModel.totalTitle = context.getString(R.string.cbr_filter_total, monthTitle)
        // getQuarterRange returns a pair of yyyy-MM-dd strings, and each end is reformatted to an
        // abbreviated month followed by a literal period.
        var range = oViewModel.getQuarterRange(CashbackViewModel.getCurrentQuarter(), false)
        oViewModel.quarterTitle = context.getString(
            R.string.cbr_filer_month_qua,
            DateFormatter.convertDate(range.first, "MMM'.'", "yyyy-MM-dd"),
            DateFormatter.convertDate(range.second, "MMM'.'", "yyyy-MM-dd")
        )
        oViewModel.thisYearTitle = context.getString(R.string.cbr_filter_this_year)
        oViewModel.allTimeTitle = context.getString(R.string.cbr_filter_all_time)
        oViewModel.lastMonthTitle = context.getString(R.string.cbr_last_month)
        // The quarter before the first one is the fourth of the previous year.
        range = oViewModel.getQuarterRange(
            if (CashbackViewModel.getCurrentQuarter() == 1) 4 else CashbackViewModel.getCurrentQuarter() - 1,
            true
        )
        // Unlike the current quarter title, this one also carries the year, read from the first
        // date of the range, because the previous quarter can fall in the previous year.
        oViewModel.lastQuarterTitle = context.getString(
            R.string.cbr_filer_month_year_qua,
            DateFormatter.convertDate(range.first, "MMM'.'", "yyyy-MM-dd"),
            DateFormatter.convertDate(range.second, "MMM'.'", "yyyy-MM-dd"),
            DateFormatter.convertDate(range.first, "yyyy", "yyyy-MM-dd")
        )
        oViewModel.lastYearTitle = context.getString(R.string.cbr_last_year)

        // Called only after every title and color above has been assigned.
        oViewModel.initFilterMenu()

        // Checking the holder first lets a child fragment restored by the FragmentManager after
        // recreation be reused, instead of adding a second one.
        val other = childFragmentManager.findFragmentById(R.id.transaction_holder)
        if (other == null) {
            // The list receives the screen's scroll view.
            transactionFragment = TransactionListFragment(binding.scrollView)
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                R.id.transaction_holder,
                transactionFragment as Fragment
            )
            transaction.commit()
        } else {

            // A safe cast, so another fragment type in the holder leaves transactionFragment null.
            transactionFragment = other as? TransactionListFragment
        }
    }

    /**
     * All three observers are bound to viewLifecycleOwner, so they are removed when the view is
     * destroyed.
     */
    override fun observeViewModel() {
        obtainViewModel().pieChartData.observe(viewLifecycleOwner, { pieData: CBRPieChartView.PieChartData ->
            val chartView = binding.chart.content.pieChart
            val theme = binding?.theme
            var descriptionText = pieData.monthDesc
            val color = pieData.compareObject
            val dataList = pieData.pieDataList
            var ascendOrDescendText: String
            var totalNumberText: String
            var typeFace: Typeface? = null

            // Init font
            if (theme != null) {
                val smallTextAttributes = theme.getThemeGlobal()?.font?.smallText
                val fontEntity = theme?.getFont(smallTextAttributes)
                fontEntity?.let { typeFace = it.typeface }
            }

            val pieChartView = chartView.pieChartView
            // Without a pie chart view, the layout and animation are skipped, but the description,
            // total and comparison texts below are still updated.
            if (pieChartView != null) {
                pieChartView.dataList = dataList
                val size = dataList.size
                val arcPaint = pieChartView.arcPaint
                arcPaint.isAntiAlias = true
                arcPaint.style = Paint.Style.STROKE
                val arcWidth = pieChartView.arcWidth
                arcPaint.strokeWidth = arcWidth
                val linePaint = pieChartView.linePaint
                linePaint.style = Paint.Style.STROKE
                linePaint.isAntiAlias = true
                linePaint.strokeWidth = pieChartView.dpToPx(1.0f)
                val textPaint = pieChartView.textPaint
                textPaint.style = Paint.Style.FILL
                textPaint.isAntiAlias = true
                textPaint.textAlign = Paint.Align.LEFT
                textPaint.textSize = pieChartView.labelTextSize
                typeFace?.let { textPaint.typeface = it }

                // One start angle per slice plus the closing angle.
                val startAngles = Array(size + 1) { 0.0f }
                pieChartView.mStartAngleArray = startAngles
                startAngles[0] = 0.0f
                // At least one slot, so an empty list still gets one default color and one label
                // slot.
                val slotCount = if (size > 0) size else 1
                pieChartView.mColorArray = Array(slotCount) { Color.parseColor("#D7D8D8") }
                pieChartView.mTextRectArray = arrayOfNulls<PieChartView.TextRect>(slotCount)
                // Reset before summing so values from an earlier emission do not accumulate.
                pieChartView.totalValue = 0.0
                val centerX = pieChartView.centerX
                val radius = pieChartView.radius
                // The label lets a zero total leave this block early, skipping the arc bounds but
                // still reaching the animation below.
                run layoutChart@{
                    // Either one PieData item or two or more items, in which case every item is
                    // cast to PieData; an empty list matches neither branch and only sets the arc
                    // bounds.
                    if (size == 1 && dataList[0] is PieChartView.PieData || size > 1) {
                        for (item in dataList) {
                            pieChartView.totalValue += (item as PieChartView.PieData).value
                        }
                        // With a total of zero or less, every start angle stays 0 and every color
                        // keeps its default.
                        if (pieChartView.totalValue <= 0.0) {
                            return@layoutChart
                        }

                        // Slices under 1% are drawn at 1%; the largest slice gives up the difference.
                        var smallCount = 0
                        var maxRatio = 0.0
                        var hasSmallSlice = false
                        var smallSum = 0.0
                        for (item in dataList) {
                            val data = item as PieChartView.PieData
                            var ratio = 1.0
                            // A single item always gets the whole circle.
                            if (size != 1) {
                                ratio = data.value / pieChartView.totalValue
                            }
                            maxRatio = Math.max(maxRatio, ratio)
                            // Zero-value slices are not counted as small and keep a sweep of 0
                            // degrees.
                            if (ratio > 0.0 && ratio < 0.01) {
                                smallCount++
                                smallSum += ratio
                                hasSmallSlice = true
                            }
                        }

                        val textMargin = pieChartView.textMargin
                        val lineLength = pieChartView.lineLength
                        // Example with values 99.5 and 0.5: the ratios are 0.995 and 0.005, so
                        // smallCount is 1 and smallSum is 0.005; the small slice becomes 0.01 and
                        // the largest becomes 0.995 + 0.005 - 0.01 = 0.99, which gives sweeps of
                        // 356.4 and 3.6 degrees.
                        for (index in 0 until dataList.size) {
                            val data = dataList[index] as PieChartView.PieData
                            var ratio = if (size == 1) 1.0 else data.value / pieChartView.totalValue
                            if (ratio > 0.0 && ratio < 0.01) {
                                ratio = 0.01
                            } else if (hasSmallSlice && ratio == maxRatio) {
                                ratio = maxRatio + smallSum - smallCount * 0.01
                                hasSmallSlice = false
                            }
                            val sweepAngle = (360.0f * ratio).toFloat()
                            // Angles are cumulative, so the slice at index n spans from
                            // mStartAngleArray[n] to mStartAngleArray[n + 1].
                            pieChartView.mStartAngleArray[index + 1] = pieChartView.mStartAngleArray[index] + sweepAngle
                            var sliceColor = 0
                            try {
                                sliceColor = Color.parseColor(data.color)
                            } catch (e: Exception) {
                                // An unparseable color leaves the slice transparent.
                            }
                            pieChartView.mColorArray[index] = sliceColor

                            // Large slices put their label on top, very small ones get none.
                            val labelAngle: Float? = if (ratio > 0.9) {
                                -90.0f
                            } else if (ratio < 0.05) {
                                null
                            } else {
                                -pieChartView.mStartAngleArray[index] - sweepAngle / 2.0f
                            }
                            if (labelAngle != null) {
                                // Degrees to radians for the trigonometry below.
                                val angle = labelAngle * Math.PI / 180
                                val lineEnd = (lineLength + radius).toDouble()
                                val lineEndX = Math.cos(angle) * lineEnd
                                val lineEndY = (Math.sin(angle) * lineEnd + pieChartView.centerY).toFloat()
                                // The expression reduces to centerX - |cos(angle) * (radius +
                                // lineLength)| - textMargin; with centerX 200, radius plus
                                // lineLength of 120 and angle 0, this is 80 minus textMargin.
                                val availableWidth = centerX - Math.abs((lineEndX + centerX).toFloat() - centerX) - textMargin
                                // Inside the band between labelTopBound and labelBottomBound the
                                // plain width is used; outside it the width becomes w + w(1 -
                                // |cos|), so a label straight above or below gets 2w.
                                val textWidth = if (!(lineEndY > pieChartView.labelBottomBound) && !(lineEndY < pieChartView.labelTopBound)) {
                                    availableWidth.toDouble()
                                } else {
                                    val width = availableWidth.toDouble()
                                    width + (width - Math.abs(Math.cos(angle)) * width)
                                }
                                val nameText = pieChartView.ellipsizeLabel(data.name, textWidth, "")
                                val amountText = pieChartView.ellipsizeLabel(MoneyFormatter.formatMoney(data.value), textWidth, "\$")
                                // The layout is as wide as the wider of the two ellipsized lines,
                                // and both lines are centered within it.
                                val layoutWidth = Math.max(textPaint.measureText(nameText), textPaint.measureText(amountText)).toInt()
                                val labelText = nameText + "\n" + amountText
                                val layout = StaticLayout(
                                    labelText, 0, labelText.length, textPaint, layoutWidth,
                                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false
                                )
                                // The angle is stored in radians; the connector line rectangle and
                                // the text position are set in the placing loop below.
                                pieChartView.mTextRectArray[index] = PieChartView.TextRect(layout, angle, RectF())
                            } else {
                                pieChartView.mTextRectArray[index] = null
                            }
                        }
                        // The band check above used the centerY held before this assignment; the
                        // placing loop below uses the new value.
                        pieChartView.centerY = pieChartView.chartTopOffset + radius + textMargin

                        // Place the connector line and the label of every slice that has one.
                        for (i in 0 until pieChartView.mTextRectArray.size) {
                            val textRect = pieChartView.mTextRectArray[i]
                            if (textRect != null) {
                                val radiusValue = radius.toDouble()
                                val angle = textRect.angle
                                // Each connector runs along the label angle from the circle edge
                                // at radius out to radius + lineLength, around the new center.
                                val lineStartX = Math.cos(angle) * radiusValue
                                val centerXValue = centerX.toDouble()
                                val outerRadius = radius + lineLength
                                val outerRadiusValue = outerRadius.toDouble()
                                val lineEndX = (Math.cos(angle) * outerRadiusValue + centerXValue).toFloat()
                                val lineStartY = (Math.sin(angle) * radiusValue + pieChartView.centerY).toFloat()
                                val lineEndY = (Math.sin(angle) * outerRadiusValue + pieChartView.centerY).toFloat()
                                textRect.lineRect = RectF((lineStartX + centerXValue).toFloat(), lineStartY, lineEndX, lineEndY)
                                val layout = textRect.layout
                                val halfWidth = (layout.width / 2).toDouble()
                                // At angle 0 this gives textX = lineEndX, so the label starts at
                                // the line end; at -90 degrees the cosine is 0 and the label is
                                // centered horizontally on the line end.
                                val textX = Math.cos(angle) * halfWidth + lineEndX - layout.width / 2
                                val textOffset = (outerRadius + layout.height / 2).toDouble()
                                // At -90 degrees textY = centerY - outerRadius - height, so the
                                // bottom of the label rests on the line end.
                                val textY = Math.sin(angle) * textOffset + pieChartView.centerY - layout.height / 2
                                textRect.textX = textX.toFloat()
                                textRect.textY = textY.toFloat()
                            }
                        }
                    } else if (size == 1) {
                        // A single empty item fills the full circle with its own color; this
                        // parseColor call is not wrapped in a try block.
                        val emptyData = dataList[0] as PieChartView.PieEmptyData
                        pieChartView.mStartAngleArray[1] = 360.0f
                        pieChartView.mColorArray[0] = Color.parseColor(emptyData.color)
                    }
                    // The oval's half size is arcRadius + arcWidth / 2; with radius 100 and
                    // arcWidth 20, the 20-wide stroke is centered at 90 and covers radii 80 to
                    // 100.
                    val arcRadius = radius - arcWidth
                    val arcRect = pieChartView.arcRect
                    val halfArcWidth = arcWidth / 2
                    arcRect.left = centerX - arcRadius - halfArcWidth
                    val centerY = pieChartView.centerY
                    arcRect.top = centerY - arcRadius - halfArcWidth
                    arcRect.right = centerX + arcRadius + halfArcWidth
                    arcRect.bottom = centerY + arcRadius + halfArcWidth
                }
                // The animation restarts from the first slice on every emission, sweeping 0 to 360
                // over 600 ms after a 50 ms delay.
                pieChartView.animationIndex = 0
                pieChartView.animationPending = true
                val animator = pieChartView.animator
                animator.setFloatValues(0.0f, 360.0f)
                animator.addUpdateListener(PieAnimationListener(pieChartView, size, 2))
                animator.duration = 600L
                animator.startDelay = 50L
                animator.start()
            }

            // The all-time period has no comparison with an earlier one.
            val isShowAllTimeText = chartView.context.getString(R.string.cbr_filter_all_time) == descriptionText

            // The all-time description is shown as is; any other period name is placed into the
            // cbr_chart_view_month_desc format.
            chartView.monthDescView?.visibility = View.VISIBLE
            if (null != chartView.monthDescView) {
                var descText: String
                if (isShowAllTimeText) {
                    descText = descriptionText
                } else {
                    val textFormat = chartView.monthDescView?.context?.getString(R.string.cbr_chart_view_month_desc)
                    descText = String.format(textFormat!!, descriptionText)
                }
                chartView.monthDescView?.text = descText
            }

            // The empty message appears only when the list is exactly one PieEmptyData item.
            if (dataList.size == 1 && dataList[0] is PieChartView.PieEmptyData) {
                chartView.emptyTextView?.visibility = View.VISIBLE
            } else {
                chartView.emptyTextView?.visibility = View.GONE
            }
            chartView.totalNumberView?.visibility = View.VISIBLE
            val totalNumber = pieData.currentTotalNumber
            totalNumberText = MoneyFormatter.formatDecimal(totalNumber, "###,##0.00")
            chartView.totalNumberView?.text = totalNumberText
            // The comparison is hidden for the all-time period, where isShowAllTimeText is true.
            chartView.ascendOrDescendView?.visibility = if (isShowAllTimeText) View.GONE else View.VISIBLE

            // No comparison text for a negative total.
            if (null != chartView.ascendOrDescendView && !(totalNumber < 0)) {
                // For example, with a current total of 50 and a last total of 80, the difference
                // of -30 becomes 30 with a down arrow; an equal total shows the up arrow, as an
                // increase does.
                var difValue = totalNumber - pieData.lastTotalNumber
                if (difValue < 0) {
                    difValue = abs(difValue)
                    chartView.ascendOrDescendIcon?.visibility = View.VISIBLE
                    chartView.ascendOrDescendIcon?.setImageResource(R.drawable.ic_cbr_arrow_down_red)
                } else if (difValue > 0) {
                    chartView.ascendOrDescendIcon?.visibility = View.VISIBLE
                    chartView.ascendOrDescendIcon?.setImageResource(R.drawable.ic_cbr_arrow_up_green)
                } else {
                    chartView.ascendOrDescendIcon?.visibility = View.VISIBLE
                    chartView.ascendOrDescendIcon?.setImageResource(R.drawable.ic_cbr_arrow_up_green)
                }
                val text = chartView.ascendOrDescendView?.context?.getString(R.string.cbr_chart_view_ascend_or_descend_from)
                // The format receives the absolute difference and pieData.compareObject.
                val realText = String.format(text!!, MoneyFormatter.formatDecimal(difValue, "###,##0.00"), color)
                ascendOrDescendText = realText
                chartView.ascendOrDescendView?.text = ascendOrDescendText
            }
            // Applied last, so for the all-time period it overrides the icon visibility set in the
            // branches above.
            chartView.ascendOrDescendIcon?.visibility = if (isShowAllTimeText) View.GONE else View.VISIBLE
        })

        obtainViewModel().filterEvent.observe(viewLifecycleOwner, { result ->
            val values = result.getContentIfNotHandled()
            // The dialog opens only when getContentIfNotHandled returns non-null values.
            if (values != null) {
                val monthQua = getString(R.string.cbr_filter_title)
                val filterListener = CblService(this)
                // Only the type, the title, the values and the listener are passed; every other
                // argument is null.
                filterDialog = FilterDialogBuilder(
                    1, monthQua, null, values, null, null, null, null, null,
                    filterListener, null, null
                ).show(childFragmentManager)
            }
        })

        obtainViewModel().errorEvent.observe(viewLifecycleOwner, { hasError ->
            if (hasError == true) {
                if (!errorShown) {
                    alertWithIcon(
                        title = getString(R.string.generic_error_title),
                        message = getString(R.string.generic_error_msg_prompt),
                        buttonPositiveLabel = getString(R.string.ok),
                        dismissListener = ErrorDialogDismissListener(this)
                    )

                    errorShown = true
                }
            }
        })
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
