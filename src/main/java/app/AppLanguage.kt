package app

/** The app language (the widget previews pick their localized images by it). */
typealias AppLanguage = language.AppLanguage
