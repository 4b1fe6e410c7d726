/*
 * Uploads the avatar file, puts its returned address and the nickname into the local user, then
 * returns the repository's user-update result.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

suspend fun uploadAvatarThenUpdateUserAction(nickname: String, avatarPath: String): Any? {
    val avatarUrl = repository.uploadAvatar(avatarPath)
    viewModel.updateUser(viewModel.uiState.value.userInfo.copy(nickname = nickname, avatar = avatarUrl), null)
    return repository.updateUser(nickname, avatarUrl)
}
