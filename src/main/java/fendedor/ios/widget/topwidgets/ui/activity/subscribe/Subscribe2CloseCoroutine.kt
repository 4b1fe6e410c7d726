/*
 * Closes SubscribeActivity2 by first trying a splash-source ad, then opening MainActivity2. With
 * no ad manager, or when the ad reports it was not shown, it navigates and finishes right away.
 * When it was shown, the coroutine suspends on the ad state flow and navigates only once a Success
 * state arrives.
 */
package fendedor.ios.widget.topwidgets.ui.activity.subscribe

import ad.full.LaunchSource
import ad.full.LoadResult
import app.AppSession
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun subscribe2CloseCoroutine(activity: SubscribeActivity2) {
    val adManager = AppSession.adManager
    if(adManager == null){
        MainActivity2.MainActivityLauncher.start(activity)
        activity.finish()
        return
    }
    // Only the first emitted Boolean decides the branch, and first() suspends until it is emitted.
    val shown: Boolean =
        adManager.tryShowAdFlow(
            0L,
            source   = LaunchSource.Splash,
            activity = activity,
        ).first()

    if (shown) {
        // 广告展示后重新读取当前的广告管理器
        val flow  = AppSession.adManager?.adStateFlow
        flow?.let {
            // firstOrNull suspends until a Success appears; if the flow ends without one, the
            // result is null and no navigation happens here.
            val loadResult = it.firstOrNull { s -> s is LoadResult.Success }
            if (loadResult != null) {
                // 等到 Success 就表示可以安全退出
                MainActivity2.MainActivityLauncher.start(activity)
                activity.finish()
            }
        }
    } else {
        MainActivity2.MainActivityLauncher.start(activity)
        activity.finish()
    }
}
