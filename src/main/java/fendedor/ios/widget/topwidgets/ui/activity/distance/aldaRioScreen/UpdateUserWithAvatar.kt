package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import tracker.dto.res.BaseResDto

/**
 * The uploaded avatar's address goes to the tracker server with the nickname; once the server took
 * them, the profile shows them.
 */
class UpdateUserWithAvatar(
    private val viewModel: AldaRioViewModel,
    private val nickname: String,
) : suspend (String) -> Flow<BaseResDto<Unit>?> {
    override suspend fun invoke(avatarUrl: String): Flow<BaseResDto<Unit>?> =
        viewModel.friendRepo.userUpdate(nickname, avatarUrl).onEach { res ->
            if (res.code == 0) viewModel.setProfile(nickname, avatarUrl)
        }
}
