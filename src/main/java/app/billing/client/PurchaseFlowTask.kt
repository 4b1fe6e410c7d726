package app.billing.client

import android.app.Activity
import android.content.Context
import app.billing.callback.PurchaseUpdateCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

/**
 * Opens Google Play's purchase sheet for the given offers. The outcome arrives later through
 * BillingClientHelper.purchaseUpdateListener; a flow that cannot start is reported here.
 */
class PurchaseFlowTask(
    private val helper: BillingClientHelper,
    private val productDetailsParamsList: ArrayList<BillingFlowParams.ProductDetailsParams>,
    private val activity: Activity,
    private val context: Context,
    private val callback: PurchaseUpdateCallback
) : BillingTask() {
    override fun run() {
        val client = helper.client ?: return onConnectFailed("no billing client")
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()
        val result = client.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            callback.onError("code ${result.responseCode}: ${result.debugMessage}")
        }
    }

    override fun onConnectFailed(error: String) = callback.onError(error)
}
