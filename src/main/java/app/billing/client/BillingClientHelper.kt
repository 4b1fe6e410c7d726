package app.billing.client

import android.content.Context
import android.util.Log
import app.billing.callback.PurchaseUpdateCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The one shared Play billing client of the app (com.android.billingclient). It connects on demand
 * and then runs the task it was given; when the connection cannot be made (no Play Store or billing
 * service on the device) the task hears it through onConnectFailed, which BillingRepo turns into
 * "not subscribed".
 */
class BillingClientHelper private constructor() : PurchasesUpdatedListener {

    /** Receives the outcome of the purchase flow that is running. Set by BillingRepo.startBilling. */
    var purchaseUpdateListener: PurchaseUpdateCallback? = null

    var client: BillingClient? = null
        private set

    fun connect(context: Context, task: BillingTask) {
        val billingClient = client ?: BillingClient.newBuilder(context.applicationContext)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
            .also { client = it }
        if (billingClient.isReady) {
            task.run()
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    task.run()
                } else {
                    Log.d(TAG, "setup failed: ${result.responseCode} ${result.debugMessage}")
                    // A failed client is dropped so the next call builds and connects a fresh one.
                    client = null
                    task.onConnectFailed("code ${result.responseCode}: ${result.debugMessage}")
                }
            }

            override fun onBillingServiceDisconnected() {
                client = null
                task.onConnectFailed("billing service disconnected")
            }
        })
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val listener = purchaseUpdateListener ?: return
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> listener.onPurchasesUpdated(purchases)
            BillingClient.BillingResponseCode.USER_CANCELED -> listener.onCancelled()
            else -> listener.onError("code ${result.responseCode}: ${result.debugMessage}")
        }
    }

    companion object {
        private const val TAG = "BillingClientHelper"

        @Volatile
        private var instance: BillingClientHelper? = null

        @JvmStatic
        fun getInstance(): BillingClientHelper =
            instance ?: synchronized(this) { instance ?: BillingClientHelper().also { instance = it } }

        /** Logs which billing call the app makes. */
        @JvmStatic
        fun trackCall(context: Context, call: String) {
            Log.d(TAG, "call $call from ${context.packageName}")
        }
    }
}
