package app.reward

import android.app.Activity

// Shows the manager's reward ad on the given activity once it has loaded.
internal class RewardAdShowCoroutine(
    private val manager: RewardAdManager,
    private val ad: Activity
) {
    fun run() {
        val showingAd = manager.rewardAd
        if (showingAd != null) {
            val loadedAd = showingAd.ad
            // Shows only when an ad object exists and reports loaded; otherwise run does nothing.
            if (loadedAd != null && loadedAd.isLoaded()) {
                loadedAd.show(ad)
            }
        }
    }
}
