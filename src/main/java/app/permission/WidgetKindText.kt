package app.permission

/** The text ShortcutPermissionContent shows under its title for this kind: the kind's own string. */
internal val WidgetKind.description: Int
    get() = titleRes
