/*
 * Calls back with true only when both the shared ad flag and the Boolean value are true.
 */
package app.activity.coroutines

import ads.state.AdFlags

class BooleanForwarder(
    private val callback: (Boolean) -> Unit,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) = callback(AdFlags.shared.adPref && (value as Boolean))
}
