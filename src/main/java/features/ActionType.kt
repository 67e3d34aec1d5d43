package features

/** What an eligibility pre-request is made for: an action of a feature. */
enum class ActionType {
    ACTION
}
