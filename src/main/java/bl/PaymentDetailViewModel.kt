package bl

/** The report text of a flow's page number. */
object PaymentDetailViewModel {
    fun pageValue(page: Int): String = page.toString()
}
