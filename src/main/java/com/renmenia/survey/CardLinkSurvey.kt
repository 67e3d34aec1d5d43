/*
 * Collects card-link survey selections as Action entries and passes SurveyHost calls to the
 * wrapped host. Link-card and transfer entries are appended to the list, and clearAction empties
 * it.
 */
package com.renmenia.survey

class CardLinkSurvey(val surveyImpl: SurveyHost) : SurveyHost by surveyImpl {

    internal val selections = mutableListOf<Action>()

    internal val keyLinkCard = "KEY_LINK_CARD"
    internal val keyTransfer = "KEY_TRANSFER"
    internal val keyFirstCount = "KEY_LINKED_CARD_COUNT_FIRST"
    internal val keyLastCount = "KEY_LINKED_CARD_COUNT_LAST"

    val linkCardAction: () -> Unit = {
        selections.add(Action(keyLinkCard, null))
    }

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
