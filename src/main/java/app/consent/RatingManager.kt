package app.consent

import app.storage.UspPrefs
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import store.BillingItem

/**
 * The rating prompt counter the app injects (Koin widgetStateModule): counts launches and added
 * widgets towards showing the rating prompt. The counting rules are RatingCountManager's.
 */
class RatingManager(
    private val uspPrefs: UspPrefs,
    widgetRepository: WidgetRepo,
    billingItem: BillingItem,
) {
    private val counter = RatingCountManager(uspPrefs, widgetRepository, billingItem)

    /** One more app launch; RatingCountManager counts launches among the rating triggers. */
    fun incrementLaunchCount() {
        uspPrefs.incrementAwarenessCount()
    }

    fun decrementRatingCount() = counter.decrementRatingCount()

    suspend fun tryIncrementRatingCountBaseAddEvent() = counter.tryIncrementRatingCountBaseAddEvent()
}
