/*
 * Supplies the rows of a lazy list: one row per friend in the current UiState, followed by a
 * single footer. Each row is drawn by FriendListItemContent, which gets the list, analytics, view
 * model, state and both callbacks. The friend list is read from friendsState each time this block
 * runs.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import L5.FriendListItemContent
import L5.TutorialComposables
import O6.OneClickWrapper
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Rect
import dto.MockSecondUserInfo
import dto.UserData
import kotlin.jvm.internal.Lambda

class FriendListContent(
    private val friendsState: State<AldaRioViewModel.UiState>,
    private val analytics: OneClickWrapper,
    private val viewModel: AldaRioViewModel,
    private val onUserClick: Function1<UserData<MockSecondUserInfo>, Unit>,
    private val onDetailSelected: Function1<Rect?, Unit>
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(lazyScope: LazyListScope): Unit {
        // A null friend list is treated as empty, so the list then holds only the footer.
        val userList = friendsState.value.friends ?: emptyList()
        val size = userList.size
        val content = FriendListItemContent(userList, analytics, viewModel, onUserClick, friendsState, onDetailSelected)

        // items receives the row count, two values that D builds from userList, and the row
        // composable wrapped with a fixed key so Compose can keep it across recompositions.
        lazyScope.items(
            size,
            D.g_2(userList, 2),
            D.h_2(userList, 1),
            composableLambdaInstance(-1091073711, true, content)
        )

        // Added after the friend rows, so the footer always comes last, even with zero friends.
        lazyScope.item(null, null, TutorialComposables.listFooter)
    }
}
