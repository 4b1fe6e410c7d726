package app.billing.callback

import com.android.billingclient.api.Purchase

/** Answer of PurchaseQueryTask: the subscriptions the user owns, or why the query did not run. */
interface PurchaseQueryCallback {
    fun onPurchases(purchase: ArrayList<Purchase>?)
    /** The query ran and the billing client answered with an error code. */
    fun onFailed(error: String?)
    /** The billing client could not be connected. */
    fun onError(error: String?)
}
