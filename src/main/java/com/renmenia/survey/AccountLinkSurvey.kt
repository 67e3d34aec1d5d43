package com.renmenia.survey

class AccountLinkSurvey(private val surveyImpl: SurveyHost) : SurveyHost by surveyImpl {

    private val selections = mutableListOf<Action>()

    private val keyLinkAccount = "KEY_LINK_ACCOUNT"
    private val keyTransfer = "KEY_TRANSFER"
    private val keyFirstCount = "KEY_LINKED_ACCOUNT_COUNT_FIRST"
    private val keyLastCount = "KEY_LINKED_ACCOUNT_COUNT_LAST"

    val addLinkAccountAction: () -> Unit = {
        selections.add(Action(keyLinkAccount, null))
    }

    /**
     * The first call stores sum under the first-count key. Every later call replaces the
     * last-count entry, so at most two count entries exist.
     */
    val recordAction: (Int) -> Unit = { sum: Int ->
        val targetId = if (selections.any { it.id == keyFirstCount }) {
            keyLastCount
        } else {
            keyFirstCount
        }
        selections.removeIf { it.id == targetId }
        selections.add(Action(targetId, sum))
    }

    val transferAction: () -> Unit = {
        selections.add(Action(keyTransfer, null))
    }

    val clearAction = {
        selections.clear()
    }
}
