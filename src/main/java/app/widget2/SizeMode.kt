package app.widget2

/** How wide the editors' preview pager is laid out: the full width, or as wide as its pages. */
enum class SizeMode {
    MatchParent,
    WrapContent,
}
