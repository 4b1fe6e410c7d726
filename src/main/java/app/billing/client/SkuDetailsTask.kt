package app.billing.client

import android.content.Context
import app.billing.callback.SubsDetailsCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams

/** Fetches the subscription products named in productIds, with their offers and prices. */
class SkuDetailsTask(
    private val helper: BillingClientHelper,
    private val productIds: ArrayList<String>,
    private val context: Context,
    private val callback: SubsDetailsCallback
) : BillingTask() {
    override fun run() {
        val client = helper.client ?: return onConnectFailed("no billing client")
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                callback.onQueryResult(ArrayList(details))
            } else {
                callback.onQueryFailed("code ${result.responseCode}: ${result.debugMessage}")
            }
        }
    }

    override fun onConnectFailed(error: String) = callback.onInitFailed(error)
}
