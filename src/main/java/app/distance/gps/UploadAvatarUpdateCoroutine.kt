/*
 * Updates the cached local user with path as nickname and url as avatar, then sends the same two
 * values to the widget API and returns its response flow.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel
import kotlinx.coroutines.flow.Flow
import tracker.dto.res.BaseResDto

public class UploadAvatarUpdateCoroutine(
    private val viewModel: AddDistanceViewModel,
    private val path: String,
) {
    public suspend operator fun invoke(url: String): Flow<BaseResDto<Unit>> {
        val state = viewModel.userSession.state.value
        val newLocalUser = state.localUser.copy(nickname = path, avatar = url)
        // The local copy changes before the server answers.
        viewModel.userSession.updateLocalUser(newLocalUser)
        return viewModel.widgetApi.userUpdate(path, url)
    }
}
