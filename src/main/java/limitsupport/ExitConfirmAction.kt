package limitsupport

import com.aldania.securedcard.fragment.creditlimit.CreditLimitConfirmResultFragment

/** The leave prompt's OK on the set-limit result page: the page is left for the home pages. */
class ExitConfirmAction(private val fragment: CreditLimitConfirmResultFragment) : () -> Unit {
    override fun invoke() = fragment.onNavigateNext()
}
