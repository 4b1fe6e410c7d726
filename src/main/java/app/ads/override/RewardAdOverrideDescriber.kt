/*
 * Gives each reward-ad override its dropdown label, one fixed string per entry; the when lists
 * every entry without else, so a new entry will not compile until it gets a label here.
 */
package app.ads.override

import app.storage.RewardAdOverrideStatus

object RewardAdOverrideDescriber : (RewardAdOverrideStatus) -> String {

    override fun invoke(status: RewardAdOverrideStatus) = when (status) {
        RewardAdOverrideStatus.DoNotModify -> "不做修改"
        RewardAdOverrideStatus.AdManager -> "仅AdManager"
        RewardAdOverrideStatus.AdMob -> "仅AdMob"
        RewardAdOverrideStatus.Vk -> "仅VK"
    }
}

/** The dropdown label of a reward-ad override. */
fun RewardAdOverrideStatus.desc(): String = RewardAdOverrideDescriber(this)
