/*
 * Models ad lifecycle events as a sealed hierarchy, so a when over it can be exhaustive.
 * ShowRequest variants carry a nullable Context for showing, and ShowingAd variants carry the
 * shown ad's AdInfo or a banner View.
 */
package ads.state

import android.content.Context
import android.view.View
import ads.AdInfo

sealed interface AdState {
    data object Loading : AdState
    data class OnAdClicked(val adInfo: AdInfo) : AdState
    data class OnRewarded(val context: Context?) : AdState
    sealed interface ShowRequest : AdState {
        data class FullAd(val context: Context?) : ShowRequest
        data class VideoAd(val context: Context?) : ShowRequest
    }

    sealed interface ShowingAd : AdState {
        data class FullAd(val adInfo: AdInfo) : ShowingAd
        data class VideoAd(val adInfo: AdInfo) : ShowingAd
        data class BannerAd(val view: View) : ShowingAd
    }
    data class LoadFailed(val message: String) : AdState
}
