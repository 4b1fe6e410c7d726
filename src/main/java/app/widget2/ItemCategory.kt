package app.widget2

/** What an in-app notification card is about (its action opens that part of the app). */
enum class ItemCategory {
    Theme,
}
