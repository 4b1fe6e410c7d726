package app.syneno

/** An app icon entry of the theme setup (SyneNo) icon list: the same as [Icon]. */
typealias ThemeListEntry = Icon
