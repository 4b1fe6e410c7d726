package ad.banner.ui

/** Where a banner shows; each placement has its own remote-config switch and its own units. */
enum class Placement {
    HOME,
    THEME_SETUP,
    FAQ,
}
