/*
 * Calls syncWidgetInfo only when the response mode is 1; a null response skips it.
 */
package app.widget.domain

import tracker.dto.res.CreateUserRes

internal suspend fun FriendTrackerUseCase.onCreateUserResult(
    response: CreateUserRes?,
) {
    if (response?.mode == 1) {
        syncWidgetInfo()
    }
}
