package profile

/** The personal info result page's navigation arguments: its result, whether the code was verified, where it returns. */
data class ActionDoneArgs(
    val personalActionDoneType: String?,
    val mfaIsVerified: Boolean,
    val mfaDestination: String?
)
