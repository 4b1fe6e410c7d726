package Nb

import Lb.AdError
import Lb.AdInfo
import android.content.Context

/** Stand-in for the reward SDK's listener (see ../README.md). */
interface RewardListener {
    fun onAdLoaded(adInfo: AdInfo)
    fun onAdBack(context: Context)
    fun onAdRewarded(context: Context)
    fun onAdFailed(adError: AdError)
    fun onAdClicked(adInfo: AdInfo)
}
