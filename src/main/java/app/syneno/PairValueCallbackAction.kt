package app.syneno

/**
 * Passes the second value of the pair's second pair to the callback if it is non-null.
 * @param pair
 * @param callback
 */
class PairValueCallbackAction
    (
    private val pair: Pair<ThemeWidget, Pair<ThemeWidget, ThemeWidget?>>,
    private val callback: (ThemeWidget) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val value = pair.second.second
        // When the nested second value is null, the callback is skipped and nothing happens.
        value?.let { callback(it) }
    }
}
