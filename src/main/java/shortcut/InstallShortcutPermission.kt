package shortcut

import android.content.Context
import app.vivo.PermissionState
import app.vivo.getPinShortcutState

enum class InstallShortcutPermissionState { GRANTED, UNKNOWN, DENIED }

/**
 * Whether the launcher lets this app install shortcuts: the app's own check (getPinShortcutState);
 * ASK is not known until a pin is tried.
 */
fun checkInstallShortcutPermission(context: Context): InstallShortcutPermissionState =
    when (context.getPinShortcutState()) {
        PermissionState.ALLOW -> InstallShortcutPermissionState.GRANTED
        PermissionState.ASK -> InstallShortcutPermissionState.UNKNOWN
        PermissionState.DENY -> InstallShortcutPermissionState.DENIED
    }
