package app.syneno

/** A widget entry of the theme setup (SyneNo) widget list: the same as [Widget]. */
typealias ThemeWidgetItem = Widget
