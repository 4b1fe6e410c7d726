package app.syneno

/** A widget of a theme in the theme setup (SyneNo) screen: the same as [Widget]. */
typealias ThemeWidget = Widget
