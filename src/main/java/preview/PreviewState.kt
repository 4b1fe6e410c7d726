package preview

/** Where the icon pack preview's media stands. */
enum class PreviewState { Initial, Playing, Ended }
