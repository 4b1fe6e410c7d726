package cache

import app.reward.RewardAdManager

/**
 * Keeps a reward ad that is still loading, or already loaded, after the screen that asked for it
 * has closed.
 */
object CachedRewardAd {
    var ad: RewardAdManager? = null
}
