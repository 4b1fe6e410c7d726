package reward

/**
 * The icon screens' reward-ad vocabulary: where an ad is asked for, who hears its outcome, and
 * whether one is on screen now.
 */
object RewardAds {
    enum class Placement { PRELOAD_ICONINSTALL, ICONINSTALL }

    interface Callback {
        fun onRewarded(placement: Placement)

        fun onFailed(placement: Placement, reason: String)
    }

    @Volatile
    var showing: Boolean = false

    fun isShowing(): Boolean = showing
}
