package ad.full

/** Where a full-screen ad is shown from; logged with the show. */
enum class LaunchSource { Splash, Widget, Widgets, My, Theme, ThemePreview, SyneNo, Icon, Widget2Home, Theme2Home, My2Widgets, My2SyneNo }
