package Mb

import Lb.AdError
import Nb.RewardListener
import Ub.AppSession
import android.app.Activity
import android.content.Context
import c7.AdRequestList

/**
 * Stand-in for the reward SDK's rewarded ad (see ../README.md). No ad network is reachable: every
 * request ends in no fill, reported through the listener's onAdFailed, and nothing is ever loaded.
 */
class RewardAd {
    /** The loaded network ad; never set here. */
    class LoadedAd {
        fun isLoaded(): Boolean = false
        fun show(activity: Activity) {}
    }

    var activity: Activity? = null
    var ad: LoadedAd? = null
    private var requests: MutableList<AppSession.AdRequest> = mutableListOf()
    private var listener: RewardListener? = null

    fun initReward(context: Context) {}

    fun setRequestList(list: AdRequestList, listener: RewardListener) {
        requests = list.toMutableList()
        this.listener = listener
    }

    fun nextRequest(): AppSession.AdRequest? = requests.removeFirstOrNull()

    fun load(request: AppSession.AdRequest?) {
        onError(AdError(if (request == null) "no ad request" else "no fill", 3))
    }

    fun onError(error: AdError) {
        listener?.onAdFailed(error)
    }

    fun hasLoaded(): Boolean = ad?.isLoaded() == true

    fun destroy() {
        listener = null
        activity = null
        ad = null
    }
}
