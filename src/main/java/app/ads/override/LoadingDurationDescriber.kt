/*
 * Maps each reward-ad loading limit to its dropdown label; the when has no else branch, so a new
 * enum entry will not compile until it gets a label here.
 */
package app.ads.override

import app.storage.RewardAdMaxLoadingDuration

object LoadingDurationDescriber : (RewardAdMaxLoadingDuration) -> String {
    override fun invoke(input: RewardAdMaxLoadingDuration) = when (input) {
        RewardAdMaxLoadingDuration.DoNotModify -> "不做修改"
        RewardAdMaxLoadingDuration.Mills100 -> "100ms"
    }
}

/** The dropdown label of a reward-ad loading limit. */
fun RewardAdMaxLoadingDuration.desc(): String = LoadingDurationDescriber(this)
