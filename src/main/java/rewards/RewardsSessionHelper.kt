package rewards

/** The session's helper for asking the customer to review the app (one per session). */
class RewardsSessionHelper private constructor() {
    /** The furthest step of the session's journey the customer reached (3: joined overdraft protection). */
    @Volatile private var step = 0

    fun setStep(step: Int) {
        this.step = step
    }

    /** True when the session's journey is at [step], where the review is asked for. */
    fun shouldShow(step: Int): Boolean = this.step == step

    /** A reward bought: the customer goes back to the rewards home, the journey starts over. */
    fun cleanupRewardHomeFragment() {
        step = 0
    }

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
