/*
 * Decides, per device maker, whether the app may start from the background and whether it may pin
 * to the launcher; the object only forwards to the Context extensions. The maker flags are read
 * from Build.BRAND once per process. Devices in the app-ops group answer both questions through a
 * reflective AppOpsManager check. One other group queries a launcher content provider for pinning,
 * and every remaining device uses ShortcutManager or is allowed. Failures inside a check resolve
 * to a fixed state instead of throwing.
 */
package app.vivo

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Build
import android.util.Log
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import logging.AppLogger

/**
 * Delegates to the object's Lazy, so this flag and BackgroundPermissions.isVivoDevice read one
 * cached result.
 */
private val isVivoDevice by BackgroundPermissions.isVivoDevice

private val isXiaomiDevice by lazy {
    arrayOf("xiaomi", "redmi", "poco", "blackshark").any {
        it.contains(Build.BRAND, ignoreCase = true)
    }
}

private val isOppoDevice by BackgroundPermissions.isOppoDevice

/** The launcher permission checks of the pin flows, by device maker. */
object BackgroundPermissions {
    /**
     * Matches when one of the listed names contains Build.BRAND, ignoring case.
     */
    val isVivoDevice = lazy {
        arrayOf("vivo", "iqoo").any { it.contains(Build.BRAND, ignoreCase = true) }
    }

    val isOppoDevice = lazy {
        arrayOf("oppo", "realme").any { it.contains(Build.BRAND, ignoreCase = true) }
    }

    fun usesAppOpsPermission(): Boolean = app.vivo.usesAppOpsPermission()

    fun getBackgroundPermissionState(context: Context): PermissionState = context.getBackgroundPermissionState()

    fun getPinShortcutState(context: Context): PermissionState = context.getPinShortcutState()

    /** Whether the app may start from the background to pin a widget. */
    fun isAllowed(context: Context): Boolean = context.isShortcutAllowed()
}

/**
 * Calls checkOpNoThrow by reflection with op 10017, this app's uid and package name. A reflective
 * failure, a null result or a code with no AppOpsMode entry all give DENY.
 */
private fun Context.getAppOpsMode(): AppOpsMode {
    val op = 10017
    val result = kotlin.runCatching {
        val appOpsManagerClass =
            Class.forName(AppOpsManager::class.java.name)
        appOpsManagerClass.getDeclaredMethod(
            "checkOpNoThrow",
            Int::class.java,
            Int::class.java,
            String::class.java
        )
            .invoke(
                getSystemService(Context.APP_OPS_SERVICE),
                op,
                applicationInfo.uid,
                packageName
            ) as Int
    }.getOrNull()
    Log.d("AppOps", "result: $result")
    return result?.let { mode ->
        AppOpsMode.entries.find { it.code == mode }
    } ?: AppOpsMode.DENY
}

/**
 * Uses only the background state, not getPinShortcutState.
 */
fun Context.isShortcutAllowed(): Boolean =
    getBackgroundPermissionState() == PermissionState.ALLOW

fun Context.getPinShortcutState(): PermissionState {
    return if (usesAppOpsPermission()) {
        when (getAppOpsMode()) {
            AppOpsMode.ALLOW -> PermissionState.ALLOW
            // ASK counts as denied here, while the launcher branch below keeps ASK.
            AppOpsMode.ASK -> PermissionState.DENY
            AppOpsMode.DENY -> PermissionState.DENY
        }
    } else if (isVivoDevice) {
        val permission = when {
            // From API 30 the launcher query is skipped and pinning is taken as allowed.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> VivoShortcutPermission.ALLOW
            else -> getVivoShortcutPermissionState()
        }
        when (permission) {
            VivoShortcutPermission.ALLOW -> PermissionState.ALLOW
            VivoShortcutPermission.DENY -> PermissionState.DENY
            VivoShortcutPermission.ASK -> PermissionState.ASK
        }
    } else {
        // A missing ShortcutManager counts as unsupported and so as DENY.
        val allowed = getSystemService(ShortcutManager::class.java)?.isRequestPinShortcutSupported == true
        if (allowed) PermissionState.ALLOW else PermissionState.DENY
    }
}

fun Context.getBackgroundPermissionState(): PermissionState {
    return if (usesAppOpsPermission()) {
        when (getAppOpsMode()) {
            AppOpsMode.ALLOW -> PermissionState.ALLOW
            AppOpsMode.ASK -> PermissionState.DENY
            AppOpsMode.DENY -> PermissionState.DENY
        }
    } else {
        // Devices outside the app-ops group get no background check.
        PermissionState.ALLOW
    }
}

fun usesAppOpsPermission(): Boolean {
    return isXiaomiDevice
}

private fun Context.getVivoShortcutPermissionState(): VivoShortcutPermission {
    val result = runCatching {
        // The selection value is "package/activityClass" of the launch component, or
        // LoadingActivity in this package when there is none.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        val component = launchIntent?.component
        val intent = if (launchIntent != null && component != null) {
            "${component.packageName}/${component.className}"
        } else {
            null
        }
        // A null cursor makes the block succeed with null, which ends as DENY.
        val cursor = contentResolver.query(
            Uri.parse("content://com.bbk.launcher2.settings/favorites"),
            arrayOf("shortcutPermission"),
            "intent == ?",
            arrayOf(intent ?: "$packageName/${LoadingActivity::class.java.name}"),
            null
        ) ?: return@runCatching null
        cursor.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex("shortcutPermission")
                val shortcutPermission = if (it.isNull(index)) null else it.getString(index)
                if (shortcutPermission != null) {
                    // The first entry whose code contains the stored value wins; no match, no row
                    // or a null column give null and so DENY.
                    VivoShortcutPermission.entries.find { v ->
                        v.code.contains(shortcutPermission)
                    }.also { v ->
                        AppLogger.debug("shortcutPermission: $shortcutPermission, vivoShortcutPermission: $v")
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
    result.exceptionOrNull()?.let {
        AppLogger.warn(it, "getVivoShortcutPermissionState error")
    }

    // Any exception, already logged above, yields ALLOW.
    return when {
        result.isFailure -> VivoShortcutPermission.ALLOW
        else -> result.getOrNull()
    } ?: VivoShortcutPermission.DENY
}
