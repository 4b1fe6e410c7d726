/*
 * Action that deletes the friend through the view model only when the user has an id, then calls
 * onRemoved with that user in every case, including a null id.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import dto.MockSecondUserInfo
import dto.UserData
import kotlin.jvm.internal.Lambda

class RemoveFriendAction(
    private val viewModel: AldaRioViewModel,
    private val user: UserData<MockSecondUserInfo>,
    private val onRemoved: Function1<UserData<MockSecondUserInfo>, Unit>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit {
        user.id?.let { viewModel.deleteFriend(it) }
        onRemoved(user)
    }
}
