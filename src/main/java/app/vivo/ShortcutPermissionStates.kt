package app.vivo

/**
 * Modes of the MIUI app-op that guards pinning shortcuts and widgets from the background, by the
 * code checkOpNoThrow answers (0 allowed, 1 refused, 5 ask each time).
 */
enum class AppOpsMode(val code: Int) {
    ALLOW(0),
    DENY(1),
    ASK(5),
}

/** Whether the app may pin shortcuts or widgets, as the helpers in BackgroundPermissions report it. */
enum class PermissionState {
    ALLOW,
    DENY,
    ASK,
}

/**
 * Values of the vivo launcher's shortcutPermission column (0 allowed, 1 refused, 16 ask). A read
 * value is matched when the code contains it.
 */
enum class VivoShortcutPermission(val code: String) {
    ALLOW("0"),
    DENY("1"),
    ASK("16"),
}
