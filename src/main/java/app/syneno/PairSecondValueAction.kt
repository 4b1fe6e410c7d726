package app.syneno

/**
 * Passes the first value of the pair's second pair to the callback.
 * @param pair
 * @param callback
 */
class PairSecondValueAction
    (
    private val pair: Pair<SetupOption, Pair<SetupOption, SetupOption?>>,
    private val callback: (SetupOption) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Always calls back, because this value is non-null; the nullable nested second is
        // ignored.
        val value = pair.second.first
        callback(value)
    }
}
