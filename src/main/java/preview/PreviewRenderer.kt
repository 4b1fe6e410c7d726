package preview

/** The battery editor's live preview; it holds nothing once released. */
object PreviewRenderer {
    var active: Boolean = false
        private set

    fun release() {
        active = false
    }
}
