package loan

/** The credit builder loan pages' loan model is the activity's one (cbl.CblLoanDetailViewModel: the loan's detail as the hub loads it). */
typealias CreditBuilderLoanNavigator = cbl.CblLoanDetailViewModel
