package util

import com.aldania.networkcorelib.connections.cbl.data.response.Details
import com.aldania.networkcorelib.connections.cbl.data.response.LoanDetailResponse
import com.renmenia.creditbuilderloan.model.CBLPaymentInfo
import paymentstatus.PaymentStatus
import xm.CardState
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.GregorianCalendar

/** The credit builder loan's payment info (what the payment and auto-pay pages read) from the loan's detail. */
object PaymentInfoMapper {

    /** A make-payment's info: the next payment ([details], none once it is paid) against the loan [detail]. */
    fun fromLoanDetails(details: Details?, detail: LoanDetailResponse): CBLPaymentInfo? {
        val summary = detail.summary ?: return null
        val config = detail.creditbuilderloanconfig
        val due = details?.dueamount ?: BigDecimal.ZERO
        return CBLPaymentInfo(
            payDueDate = calendarOf(details?.duedate ?: summary.enddate),
            endDate = calendarOf(summary.enddate),
            latePayFee = CardState(config?.fee?.amount ?: BigDecimal.ZERO),
            processDay = config?.minprocess?.ddaaccountday?.toIntOrNull(),
            paymentStatus = when {
                summary.ispaymentpassdue -> PaymentStatus.PASDUE_1
                due.signum() == 0 -> PaymentStatus.PAID_2
                else -> PaymentStatus.DUE_0
            },
            owedAmount = CardState(due),
            prePayAmount = CardState(summary.remainingpaymentamount),
            prePayFee = CardState(details?.earlypaymentfee ?: BigDecimal.ZERO),
            gracePeriod = config?.graceperiod,
            monthlyPayAmount = CardState(summary.fixedmonthlyamount),
            isInEditMode = summary.autopaymentcreated
        )
    }

    /** An auto-pay's info from the loan [detail]: in edit mode once the loan has an auto-pay. */
    fun fromLoanDetail(detail: LoanDetailResponse): CBLPaymentInfo? = fromLoanDetails(detail.details, detail)

    /** A day of the month as "1st", "2nd", "23rd". */
    fun formatDayOfMonth(day: Int): String = day.toString() + when {
        day % 100 in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }

    private fun calendarOf(date: String): Calendar =
        GregorianCalendar.from(LocalDate.parse(date.take(10)).atStartOfDay(ZoneId.systemDefault()))
}
