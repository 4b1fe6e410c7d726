package app.syneno

/** The icon of a theme in the theme setup (SyneNo) screen and the icon chooser: the same as [Icon]. */
typealias ThemeIcon = Icon
