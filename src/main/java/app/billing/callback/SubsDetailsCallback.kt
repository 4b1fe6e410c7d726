package app.billing.callback

import app.billing.model.SubscriptionDetails

/** Answer of SkuDetailsTask: the subscription products with their offers and prices. */
interface SubsDetailsCallback {
    fun onQueryResult(details: ArrayList<SubscriptionDetails>)
    /** The billing client could not be connected. */
    fun onInitFailed(error: String)
    fun onQueryFailed(error: String)
}
