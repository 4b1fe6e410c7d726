package app.billing.client

import android.content.Context
import app.billing.callback.SupportStatusCallback
import com.android.billingclient.api.BillingClient

/** Asks the connected client whether subscriptions are supported. */
class SupportCheckTask(
    private val helper: BillingClientHelper,
    private val callback: SupportStatusCallback,
    private val context: Context
) : BillingTask() {
    override fun run() {
        val client = helper.client ?: return onConnectFailed("no billing client")
        val result = client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        callback.onResult(result.responseCode == BillingClient.BillingResponseCode.OK)
    }

    override fun onConnectFailed(error: String) = callback.onError(error)
}
