package wf

/** Account numbers as the payee pages show them ([kind] 0: a biller's account, its last four digits). */
class AccountHelper(private val kind: Int) {
    fun lastFour(accountNumber: String?): String = accountNumber.orEmpty().takeLast(4)
}
