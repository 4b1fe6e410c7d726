package app.syneno

/** Passes the first value of the pair to the callback. */
class PairFirstDispatchAction
    (
    private val pair: Pair<ThemeWidget, Pair<ThemeWidget, ThemeWidget?>>,
    private val callback: (ThemeWidget) -> Unit,
) : () -> Unit {
    // Only pair.first is read; the nested pair is ignored.
    override fun invoke() {
        val value = pair.first
        callback(value)
    }
}
