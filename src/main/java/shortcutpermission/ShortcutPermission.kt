package shortcutpermission

import android.content.Context
import app.vivo.PermissionState
import app.vivo.getPinShortcutState

enum class ShortcutPermissionState { GRANTED, UNKNOWN, DENIED }

/**
 * Whether the launcher lets this app pin shortcuts: the app's own check (getPinShortcutState),
 * where ASK is not known until a pin is tried.
 */
object ShortcutPermission {
    fun getState(context: Context): ShortcutPermissionState = when (context.getPinShortcutState()) {
        PermissionState.ALLOW -> ShortcutPermissionState.GRANTED
        PermissionState.ASK -> ShortcutPermissionState.UNKNOWN
        PermissionState.DENY -> ShortcutPermissionState.DENIED
    }
}
