package app.theme

/** The two lists of the My tab: the user's widgets and the user's themes. */
enum class MyTab { WIDGETS, THEMES }

/** The My tab's list as the screenshot guard names it. */
typealias ScreenTab = MyTab

/** The two browse tabs of the home (the widget list and the theme list). */
enum class HomeTab { WIDGET, THEME }
