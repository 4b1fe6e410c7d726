package app.subscription

/**
 * A registered system-state listener (a receiver or callback) that can be released.
 */
interface Subscription {
    fun dispose()
}
