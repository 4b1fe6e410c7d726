package theme

/** What a custom-icon set install is confirmed for: the set, and whether it is the free or the locked part. */
object ThemeInfo {
    data class Theme(val id: Long, val name: String)

    enum class Type { FREE, LOCKED }
}
