package app.permission

/**
 * Shared no-op default for onCloseClicked; if it is omitted, close does nothing.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
