package content

/**
 * The tabs of the theme setup screen (SyneNoActivity) and the kind of an unlocked theme item
 * (unlock_item.type stores the name). NONE is the collapsed state, when no tab is open.
 */
enum class ContentType {
    Wallpaper,
    Icon,
    Widget,
    NONE,
}
