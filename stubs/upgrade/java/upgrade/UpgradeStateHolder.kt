package upgrade

import android.content.Context

/**
 * Stand-in for the in-house upgrade library (see stubs/upgrade): the state of one checker. info is
 * the update the checker read (version and kind); status is what the in-app update service said
 * about it. Asking Google Play whether a newer version can be installed in-app is a store service
 * that is not part of this build, so check reports the failure to the callback and the state stays
 * "no update".
 */
open class UpgradeStateHolder {
    @Volatile
    var isUpdateAvailable: Boolean = false
        private set

    /** The update the checker read; null while none was read. */
    @Volatile
    var info: UpgradeInfo? = null

    @Volatile
    var status: UpdateStatus = UpdateStatus(isMandatory = false, isPromotion = false, upgradeDetails = null)

    open fun check(context: Context, callback: UpgradeCallback) {
        isUpdateAvailable = false
        callback.onUpgradeCheckFailed(UnsupportedOperationException("in-app update service unavailable"))
    }
}

/** An update read by a checker: its version code and kind (1, 2 or 3 ask for an update). */
class UpgradeInfo(@JvmField val versionCode: Int, @JvmField val type: Int)

/** The in-app update service's answer: whether the update is mandatory or promoted, and its details. */
class UpdateStatus(val isMandatory: Boolean, val isPromotion: Boolean, @JvmField val upgradeDetails: UpdateDetails?)

/** A promoted update: its version code and kind. */
class UpdateDetails(@JvmField val code: Int, @JvmField val type: Int)
