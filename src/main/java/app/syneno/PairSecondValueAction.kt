package app.syneno

/**
 * Passes the first value of the pair's second pair to the callback.
 * @param pair
 * @param callback
 */
class PairSecondValueAction
    (
    private val pair: Pair<ThemeWidget, Pair<ThemeWidget, ThemeWidget?>>,
    private val callback: (ThemeWidget) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Always calls back, because this value is non-null; the nullable nested second is
        // ignored.
        val value = pair.second.first
        callback(value)
    }
}
