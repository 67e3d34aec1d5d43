package ff

/** The credit builder loan pages' navigator is the activity's one loan model (its terms, its navigation events). */
typealias CreditBuilderLoanNavigator = cbl.CblLoanDetailViewModel
