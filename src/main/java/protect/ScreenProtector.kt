package protect

/**
 * Releases what a capture-protected screen held. The protected screen keeps its own window flag,
 * so this build's screens leave nothing here to release.
 */
object ScreenProtector {
    fun release() {}
}
