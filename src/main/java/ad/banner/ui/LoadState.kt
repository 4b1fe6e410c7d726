package ad.banner.ui

import android.view.View

/** Load state of a banner ad (BannerAdManager.adState): the loaded banner view, or why it failed. */
sealed interface LoadState {
    data object Init : LoadState
    data object Loading : LoadState
    data class LoadSuccess(val view: View) : LoadState
    data class LoadFailed(val message: String) : LoadState
}
