/*
 * Keeps the friend screen's state as one immutable FriendState inside a MutableStateFlow. Each
 * update method swaps in a copy with one field changed, using update so that concurrent writers
 * retry rather than overwrite each other. Readers observe it through the read-only state property.
 */
package app.friends

import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.UserData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class FriendStateStore {
    /**
     * Internal, so code in this module can write to it directly, while outside callers only see
     * the read-only state view below.
     */
    internal val stateFlow = MutableStateFlow(FriendState())

    data class FriendState(
        val localUser: UserData<LocationPoint> = UserData(),
        val remoteUser: UserData<MockSecondUserInfo> = UserData(),

        val localInvitedCode: String? = "",
        val friendList: List<UserData<MockSecondUserInfo>> = emptyList(),
    )

    fun updateCode(code: String) {
        stateFlow.update { old ->
            old.copy(localInvitedCode = code)
        }
    }

    fun updateLocalUser(newLocalUser: UserData<LocationPoint>) {
        stateFlow.update { old ->
            old.copy(localUser = newLocalUser)
        }
    }

    fun updateRemoteUser(user: UserData<MockSecondUserInfo>) {
        stateFlow.update { old ->
            old.copy(remoteUser = user)
        }
    }

    val state: StateFlow<FriendState> = stateFlow
}
