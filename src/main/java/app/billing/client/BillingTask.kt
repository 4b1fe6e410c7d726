package app.billing.client

/** One piece of work on the billing client, run once BillingClientHelper has a connection. */
abstract class BillingTask {
    /** The client is connected; do the work. */
    abstract fun run()

    /** The client could not be connected (no Play Store, service unavailable, disconnected). */
    abstract fun onConnectFailed(error: String)
}
