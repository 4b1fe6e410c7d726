/*
 * Supplies the Compose content for AldaRioActivity by rendering AldaRioScreen with the activity's
 * view model and wiring its callbacks to navigation. Both going up and choosing a friend finish
 * the activity. Going up first opens AddDistanceActivity only when the state's
 * navigateToAddDistance flag is set. Choosing a friend passes the friend's id, nickname and avatar
 * in a bundle. Adding a friend runs EnterFriendCodeFlow inside a callbackFlow.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import android.os.Bundle
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioUiState
import app.aldario.flow.EnterFriendCodeFlow
import kotlinx.coroutines.flow.callbackFlow
import androidx.compose.runtime.remember
import app.widget2.WidgetSnackbarHostState
import kotlinx.coroutines.flow.launchIn

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun aldaRioContentLambda(activity: AldaRioActivity, state: State<AldaRioUiState>) {
    // remember keeps one snackbar host state across recompositions; launchIn collects the
    // friend-code flow in lifecycleScope, so it is cancelled when the activity is destroyed.
    AldaRioScreen(
        viewModel = activity.viewModel,
        onNavigationUpClicked = {
            if (state.value.navigateToAddDistance) {
                AddDistanceActivity.Launcher.start(activity, Bundle())
            }
            activity.finish()
        },
        onFriendSelected = {
            val bundle = Bundle().apply {
                // A null friend id is stored as -1, so a missing id reaches AddDistanceActivity as
                // -1.
                putInt("Friend_id", it.id ?: -1)
                putString("Friend_nickname", it.nickname)
                putString("Friend_avatar", it.avatar)
            }
            AddDistanceActivity.Launcher.start(activity, bundle)
            activity.finish()
        },
        onAddFriendClick = {
            callbackFlow { EnterFriendCodeFlow(activity, null, null).run(this) }
                .launchIn(activity.lifecycleScope)
        },
        snackbarHostState = remember { WidgetSnackbarHostState() }
    )
}
