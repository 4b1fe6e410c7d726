/*
 * Ties a BannerAdManager to an Activity's lifecycle: it loads on create, resumes or reloads on
 * resume, pauses the primary view on pause and clears everything on destroy.
 */
package ad.banner.ui

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerLifecycleObserver(private val bannerManager: BannerAdManager) :
    DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Waits 100 ms and then runs only once the lifecycle is at least RESUMED; the owner must
        // be an Activity, otherwise the cast throws.
        owner.lifecycleScope.launch {
            delay(100L)
            owner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                BannerAdManager.resumeBanner(bannerManager, owner as Activity)
            }
        }
    }

    /**
     * Uses the same delay and RESUMED wait as onResume, so the first load starts only after the
     * screen is resumed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            delay(100L)
            owner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                bannerManager.reloadAd(owner as Activity, null)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        bannerManager.bannerAd?.primary?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        bannerManager.clearBanner(owner as Activity)
    }

}
