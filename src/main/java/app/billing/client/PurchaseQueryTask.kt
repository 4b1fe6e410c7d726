package app.billing.client

import android.content.Context
import app.billing.callback.PurchaseQueryCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams

/** Lists the subscriptions the user owns. */
class PurchaseQueryTask(
    private val helper: BillingClientHelper,
    private val context: Context,
    private val callback: PurchaseQueryCallback
) : BillingTask() {
    override fun run() {
        val client = helper.client ?: return onConnectFailed("no billing client")
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                callback.onPurchases(ArrayList(purchases))
            } else {
                callback.onFailed("code ${result.responseCode}: ${result.debugMessage}")
            }
        }
    }

    override fun onConnectFailed(error: String) = callback.onError(error)
}
