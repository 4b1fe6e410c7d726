package app.billing.callback

/** Answer of SupportCheckTask: whether the Play billing client supports subscriptions. */
interface SupportStatusCallback {
    fun onResult(supported: Boolean)
    fun onError(error: String)
}
