package app.shortcut

/**
 * Where a widget editor was opened from. It travels as its name in the "esr" extra
 * (StartWidgetActivityCoroutine writes it, BaseWidgetActivity reads it back upper-cased).
 */
enum class Referral {
    /** The Widgets tab of the home. */
    HOME,

    /** A saved widget of the My tab. */
    MY,

    /** A widget of a theme being set up. */
    THEME,
}

/** The home's name for the same sources (WidgetClickHandler, WidgetConfigBuilder). */
typealias ShortcutSource = Referral

/** BaseWidgetActivity's name for the same sources. */
typealias DebugDto = Referral
