package app.language

/** The shortcut popup's name for the app language. */
typealias AppLanguage = language.AppLanguage
