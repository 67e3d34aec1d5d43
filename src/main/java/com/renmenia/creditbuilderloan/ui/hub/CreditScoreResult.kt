package com.renmenia.creditbuilderloan.ui.hub

/** The credit score page's answer to the loan's hub ("credit_score_opt_result"): the customer opted in or out. */
class CreditScoreResult(val optedIn: Boolean) : java.io.Serializable
