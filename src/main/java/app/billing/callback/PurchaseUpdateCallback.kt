package app.billing.callback

import com.android.billingclient.api.Purchase

/** Outcome of a purchase flow started by PurchaseFlowTask. */
interface PurchaseUpdateCallback {
    fun onCancelled()
    fun onPurchasesUpdated(purchase: List<Purchase>?)
    fun onError(error: String?)
}
