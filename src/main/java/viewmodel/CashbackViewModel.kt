package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cashback.CashbackResult
import com.aldania.cashback.model.CashbackTransaction
import com.aldania.cashback.view.CBRPieChartView
import com.aldania.cashback.view.PieChartView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cashback.CashbackRewardsConnection
import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsConfigResponse
import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsSummaryResponse
import com.aldania.networkcorelib.connections.cashback.data.Period
import com.aldania.networkcorelib.gateway.GatewayResponse
import java.time.LocalDate
import network.LoadingState
import network.apiCall
import util.MoneyFormatter

/**
 * The cash back rewards landing: the programme's tiers ([config]), the customer's tier, the rewards of the
 * period picked in the filter ([pieChartData]: by category, against the period before) and the reward
 * transactions of that period ([transactions], a page at a time).
 */
class CashbackViewModel : ViewModel() {
    val connection = CashbackRewardsConnection()
    var config: CashbackRewardsConfigResponse? = null
    var summary: CashbackRewardsSummaryResponse? = null
    val tier = MutableLiveData<Int>()
    val filterTitle = MutableLiveData<String>()
    val pieChartData = MutableLiveData<CBRPieChartView.PieChartData>()
    val filterEvent = MutableLiveData<CashbackResult<List<String>>>()
    val errorEvent = MutableLiveData<Boolean>()
    val transactions = MutableLiveData<List<CashbackTransaction>>(emptyList())
    var transactionCount = 0
    private var loadingTransactions = false
    private var transactionRequest = 0

    var periodFilter: PeriodFilter? = null
    var emptyColor = ""
    val periodColors = HashMap<Int, String>()
    var currentPeriodTitle = ""
    var totalTitle = ""
    var quarterTitle = ""
    var thisYearTitle = ""
    var allTimeTitle = ""
    var lastMonthTitle = ""
    var lastQuarterTitle = ""
    var lastYearTitle = ""
    private var filterItems = emptyList<String>()

    /** The periods of a filter [type] (1 month, 2 quarter, 3 year, 4 all time): the current one (id 1), then the one before (id 2). */
    class PeriodFilter(val type: Int, val periodList: ArrayList<Period>)

    fun createPeriodFilter(type: Int): PeriodFilter {
        val today = LocalDate.now()
        val list = ArrayList<Period>()
        when (type) {
            1 -> {
                val start = today.withDayOfMonth(1)
                list.add(Period(1, start.toString(), today.toString()))
                list.add(Period(2, start.minusMonths(1).toString(), start.minusDays(1).toString()))
            }
            2 -> {
                val quarter = getCurrentQuarter()
                val current = getQuarterRange(quarter, false)
                val last = getQuarterRange(if (quarter == 1) 4 else quarter - 1, true)
                list.add(Period(1, current.first, current.second))
                list.add(Period(2, last.first, last.second))
            }
            3 -> {
                list.add(Period(1, today.withDayOfYear(1).toString(), today.toString()))
                list.add(Period(2, today.minusYears(1).withDayOfYear(1).toString(), today.withDayOfYear(1).minusDays(1).toString()))
            }
            else -> list.add(Period(4))
        }
        return PeriodFilter(type, list)
    }

    /** The first and last day (yyyy-MM-dd) of [quarter]: this year's, or, for the quarter before ([previous]), last year's when it is not before this one. */
    fun getQuarterRange(quarter: Int, previous: Boolean): Pair<String, String> {
        val year = LocalDate.now().year - if (previous && quarter >= getCurrentQuarter()) 1 else 0
        val start = LocalDate.of(year, quarter * 3 - 2, 1)
        return Pair(start.toString(), start.plusMonths(3).minusDays(1).toString())
    }

    /** The filter's choices, by type; the month's is the one shown first. */
    fun initFilterMenu() {
        filterItems = listOf(totalTitle, quarterTitle, thisYearTitle, allTimeTitle)
        if (filterTitle.value == null) filterTitle.value = totalTitle
    }

    fun showFilterMenu() {
        filterEvent.value = CashbackResult(filterItems)
    }

    /** The filter's choice [index]: its periods' rewards and transactions. */
    fun onFilterSelected(index: Int) {
        val filter = createPeriodFilter(index + 1)
        periodFilter = filter
        filterTitle.value = filterItems.getOrNull(index)
        loadSummary(filter.periodList, true)
    }

    /** Asks for the rewards of [periods]; a filter's new choice ([isFilter]) also reloads the transactions. */
    fun loadSummary(periods: List<Period>, isFilter: Boolean) {
        apiCall(null, CashbackRequest(this, periods), CashbackResponseHandler(this), CashbackFailureHandler(this), LoadingState.SHOW_LOADING)
        if (isFilter) loadTransactions(true)
    }

    /** Shows the summary's current period by category against the period before. */
    fun onSummary(response: CashbackRewardsSummaryResponse) {
        summary = response
        showTier()
        val filter = periodFilter ?: return
        fun summaryOf(id: Int) = response.summaries?.firstOrNull { it.periodid == id }
        val current = summaryOf(filter.periodList[0].periodid)
        val slices: List<Any> = current?.categories.orEmpty().filter { (it.rewardamount?.signum() ?: 0) > 0 }.map {
            PieChartView.PieData(it.categoryname ?: "", it.rewardamount!!.toDouble(), periodColors[it.categorytype ?: 0] ?: emptyColor)
        }
        val titles = when (filter.type) {
            1 -> currentPeriodTitle to lastMonthTitle
            2 -> quarterTitle to lastQuarterTitle
            3 -> thisYearTitle to lastYearTitle
            else -> allTimeTitle to ""
        }
        pieChartData.value = CBRPieChartView.PieChartData(
            titles.first,
            current?.rewardamount?.toDouble() ?: 0.0,
            summaryOf(2)?.rewardamount?.toDouble() ?: 0.0,
            titles.second,
            slices.ifEmpty { listOf(PieChartView.PieEmptyData(emptyColor)) }
        )
    }

    /** The tier shows (its tap opens the programme's rates) once both the tiers and the summary are in, whichever comes last. */
    fun showTier() {
        if (config != null) summary?.let { tier.value = it.tier }
    }

    /** Loads the first ([reset]) or the next page of the period's reward transactions. */
    fun loadTransactions(reset: Boolean) {
        val period = periodFilter?.periodList?.firstOrNull() ?: return
        val loaded = if (reset) emptyList() else transactions.value.orEmpty()
        if (!reset && (loadingTransactions || loaded.size >= transactionCount)) return
        loadingTransactions = true
        val request = ++transactionRequest
        val today = LocalDate.now().toString()
        val range = Pair(period.startdate ?: summary?.featureEnrollDate?.take(10) ?: "2000-01-01", period.enddate ?: today)
        apiCall(null, { connection.getTransactions(loaded.size, range, PAGE_SIZE) }, page@{ response ->
            if (request != transactionRequest) return@page
            loadingTransactions = false
            transactionCount = response.totalCashBackRewardRecordCount
            val purchases = response.transactions.filter { !it.isCredit }.associateBy { it.transactionid }
            transactions.value = loaded + response.transactions.filter { it.isCredit }.map {
                val amount = MoneyFormatter.formatDecimal(it.amount?.toDouble() ?: 0.0, "###,##0.00")
                CashbackTransaction(
                    it.transactionid, it.description ?: "", it.transactionDate?.take(10) ?: "", "+$$amount",
                    it.transactionType ?: "", it.transactionStatus ?: "", true, R.drawable.ic_cbr_arrow_up_green,
                    it.transferIdentifier, purchases[it.transferIdentifier]?.description
                )
            }
        }, { if (request == transactionRequest) { loadingTransactions = false; errorEvent.value = true } }, LoadingState.NONE)
    }

    companion object {
        const val PAGE_SIZE = 20

        /** This year's quarter now (1 to 4). */
        @JvmStatic
        fun getCurrentQuarter(): Int = (LocalDate.now().monthValue - 1) / 3 + 1
    }
}

/** The programme's tiers (no [periods]) or the rewards of [periods]. */
class CashbackRequest(private val viewModel: CashbackViewModel, private val periods: List<Period>?) : suspend () -> GatewayResponse {
    override suspend fun invoke(): GatewayResponse =
        if (periods == null) viewModel.connection.getConfig() else viewModel.connection.getSummary(periods)
}

/** Keeps the tiers, or shows the rewards. */
class CashbackResponseHandler(private val viewModel: CashbackViewModel) : (GatewayResponse) -> Unit {
    override fun invoke(response: GatewayResponse) {
        when (response) {
            is CashbackRewardsConfigResponse -> {
                viewModel.config = response
                viewModel.showTier()
            }
            is CashbackRewardsSummaryResponse -> viewModel.onSummary(response)
        }
    }
}

/** A refused load: the page says so. */
class CashbackFailureHandler(private val viewModel: CashbackViewModel) : (GatewayResponse) -> Unit {
    override fun invoke(response: GatewayResponse) {
        viewModel.errorEvent.value = true
    }
}

/** The programme's rates by category (1 to 3), each tier's name with its percentage. */
class ProgramDetailViewModel : ViewModel() {
    val rates1 = LinkedHashMap<String, Int>()
    val rates2 = LinkedHashMap<String, Int>()
    val rates3 = LinkedHashMap<String, Int>()
}
