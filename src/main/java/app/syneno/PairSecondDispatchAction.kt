package app.syneno

/** Passes the first value of the pair to the callback. */
class PairSecondDispatchAction
    (
    private val pair: Pair<ThemeWidget, Pair<ThemeWidget, ThemeWidget?>>,
    private val callback: (ThemeWidget) -> Unit,
) : () -> Unit {
    // Reads pair.first, same as PairFirstDispatchAction; the nested pair is unused.
    override fun invoke() {
        val value = pair.first
        callback(value)
    }
}
