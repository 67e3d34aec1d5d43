package com.renmenia.creditbuilderloan.model

import androidx.annotation.IntDef

/** What a loan payment is for (paymenttype.PaymentTypeNames): 1 a payment of the amount due or another amount, 2 paying the loan off. */
@IntDef(1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class PaymentType

/** How what is left over when the loan is paid off comes back (the gateway's refundedtype): 1 to the account, 2 a check by mail. */
@IntDef(0, 1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class RefundType
