/*
 * Click handler for the friend entry that logs an analytics event and opens AldaRioActivity.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import android.os.Bundle
import androidx.compose.runtime.State
import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel.UiState
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioActivity

class FriendClickAction(
    private val activity: AddDistanceActivity,
    private val friendState: State<UiState>
) : () -> Unit {
    override fun invoke() {
        Analytics.log("distance_friend_click", null)
        // The state is read at click time, so the current friend is used. "Friend_id" is put in
        // the bundle only when the id is non-null, so a missing id opens the screen with an empty
        // bundle.
        AldaRioActivity.Navigator.launch(
            activity,
            Bundle().apply { friendState.value.remoteUser.id?.let { putInt("Friend_id", it) } }
        )
    }
}
