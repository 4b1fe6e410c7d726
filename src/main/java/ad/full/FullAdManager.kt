package ad.full

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLogger

/**
 * Loads and shows one full-screen ad. The ad network is not part of this build (a plain stand-in):
 * a load finds no ad and ends in LoadResult.Failed, and showAd then reports that nothing was shown,
 * which is the path the callers take when an ad fails.
 */
class FullAdManager(val adType: AdType) {

    private val _adStateFlow = MutableStateFlow<LoadResult>(LoadResult.Idle)
    val adStateFlow: StateFlow<LoadResult> = _adStateFlow
    val state: Flow<LoadResult> get() = adStateFlow

    val isLoaded: Boolean get() = adStateFlow.value is LoadResult.Loaded

    fun reloadAd(activity: Activity, callback: ((LoadResult) -> Unit)?) {
        _adStateFlow.value = LoadResult.Loading
        val result = LoadResult.Failed("no ad network in this build")
        AppLogger.tag("FullAdManager")
        AppLogger.log("$adType load failed: ${result.message}")
        _adStateFlow.value = result
        callback?.invoke(result)
    }

    /**
     * Waits up to timeoutMillis for a load to end, then shows the ad if one was loaded; emits
     * whether it was shown.
     */
    fun showAd(timeoutMillis: Long, source: LaunchSource, activity: Activity): Flow<Boolean> = flow {
        withTimeoutOrNull(timeoutMillis) {
            adStateFlow.first { it !is LoadResult.Loading }
        }
        val shown = isLoaded
        AppLogger.tag("FullAdManager")
        AppLogger.log("showAd from $source: ${if (shown) "shown" else "no ad"}")
        if (shown) {
            _adStateFlow.value = LoadResult.Success
        }
        emit(shown)
    }
}
