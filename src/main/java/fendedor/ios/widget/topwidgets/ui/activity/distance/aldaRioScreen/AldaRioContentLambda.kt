package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioUiState
import app.aldario.flow.EnterFriendCodeFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

@Composable
internal fun aldaRioContentLambda(activity: AldaRioActivity, state: State<AldaRioUiState>) {
    // The add-friend flow runs in lifecycleScope, so destroying the activity cancels it.
    AldaRioScreen(
        viewModel = activity.viewModel,
        onBackClick = {
            if (state.value.navigateToAddDistance) {
                // Back opens AddDistanceActivity only when navigateToAddDistance is set; the
                // activity finishes either way.
                AddDistanceActivity.start(activity, Bundle())
            }
            activity.finish()
        },
        onFriendClick = {
            val bundle = Bundle().apply {
                // A null userId is stored as -1.
                putInt("Friend_id", it.userId ?: -1)
                putString("Friend_nickname", it.nickname)
                putString("Friend_avatar", it.avatar)
            }
            AddDistanceActivity.start(activity, bundle)
            activity.finish()
        },
        onAddFriendClick = {
            flow(EnterFriendCodeFlow(activity, null, null))
                .launchIn(activity.lifecycleScope)
        },
        onPermissionRequest = activity.onPermissionRequest
    )
}
