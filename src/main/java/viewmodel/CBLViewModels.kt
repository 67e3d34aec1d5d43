package viewmodel

/**
 * The credit builder loan pages' activity models are the one loan model the home's activity keeps
 * (the loan, the programme's terms and the customer's eligibility, loaded once).
 */
typealias CBLActivityViewModel = cbl.CblLoanDetailViewModel
typealias CBLEligibilityViewModel = cbl.CblLoanDetailViewModel
