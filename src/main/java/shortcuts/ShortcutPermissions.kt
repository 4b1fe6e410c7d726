package shortcuts

import android.content.Context
import app.vivo.PermissionState
import app.vivo.getPinShortcutState

/**
 * Whether the launcher lets this app pin shortcuts (the app's own getPinShortcutState). The
 * constants' order is what callers switch on: ASK, ALLOW, DENY.
 */
object ShortcutPermissions {
    enum class State { ASK, ALLOW, DENY }

    fun check(context: Context): State = when (context.getPinShortcutState()) {
        PermissionState.ASK -> State.ASK
        PermissionState.ALLOW -> State.ALLOW
        PermissionState.DENY -> State.DENY
    }
}
