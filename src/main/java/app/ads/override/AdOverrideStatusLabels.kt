/*
 * Maps each FullAdOverrideStatus to a fixed dropdown label picked by its ordinal, so label i
 * belongs to the constant declared i-th.
 */
package app.ads.override

import app.storage.FullAdOverrideStatus

/**
 * AdOverrideStatusLabels - 广告覆盖选项的显示标签。
 */
object AdOverrideStatusLabels : (FullAdOverrideStatus) -> String {

    /**
     * Any ordinal above 3 throws NoWhenBranchMatchedException.
     */
    override fun invoke(status: FullAdOverrideStatus): String = when (status.ordinal) {
        0 -> "\u4e0d\u505a\u4fee\u6539"
        1 -> "\u4ec5AdManager"
        2 -> "\u4ec5AdMob"
        3 -> "\u4ec5VK"
        else -> throw NoWhenBranchMatchedException()
    }
}

/** The dropdown label of a full-screen ad override. */
fun FullAdOverrideStatus.desc(): String = AdOverrideStatusLabels(this)
