package com.renmenia.scc.presentation.apply

/** The card application's state as the interest page's own observer reads it. */
sealed class IssueCardState {
    object Initial : IssueCardState()
    object Loading : IssueCardState()
    class Success(val accountIdentifier: String) : IssueCardState()
    class Error(val exception: Throwable) : IssueCardState()
}

/** The rates-and-fees load's state as the interest page's own observer reads it. */
sealed class AccountState {
    object Loading : AccountState()
    class Success<T>(val data: T) : AccountState()
    class Error(val exception: Throwable?) : AccountState()
}
