package app.exception

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * A flow that needs the stored user id ends with [UserIDNotExistException] when there is none
 * (see FriendRepo.observeUserId). This hands that exception to [handler] and ends the flow quietly;
 * any other error goes on downstream (the callers put a `catch` after this one).
 */
fun <T> Flow<T>.catchFlowErrors(handler: (UserIDNotExistException) -> Unit): Flow<T> =
    catch { e ->
        if (e is UserIDNotExistException) handler(e) else throw e
    }
