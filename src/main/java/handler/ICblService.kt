package handler

/** The application page's taps: the income's frequency, its explanation, and Continue. */
interface ICblService {
    fun checkEligibility()
    fun selectMonthly()
    fun selectAnnual()
    fun showIncomeInfo()
}
