package rewards

/** The session's helper for asking the customer to review the app (one per session). */
class RewardsSessionHelper private constructor() {
    companion object {
        @Volatile
        private var session: RewardsSessionHelper? = null

        /** The session's helper, made when first asked for. */
        @JvmStatic
        fun init(): RewardsSessionHelper = session ?: synchronized(this) { session ?: RewardsSessionHelper().also { session = it } }

        @JvmStatic
        fun getInstance(): RewardsSessionHelper = init()
    }
}
