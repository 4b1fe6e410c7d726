/*
 * Wraps Play Billing work in suspend functions that each return one answer. Each method starts a
 * task on the shared BillingClientHelper and turns that task's callback into a single value using
 * callbackFlow and first(). getIsVip and getSubsDetails first call checkSupportSubscriptions,
 * which caches its answer in cachedVip. getIsVip also writes its result into vipState so that
 * vipFlow observers see it. Every purchase or product check matches only the id
 * color_widgets_premium.
 */
package app.billing

import android.app.Activity
import android.content.Context
import app.billing.callback.PurchaseQueryCallback
import app.billing.callback.PurchaseUpdateCallback
import app.billing.callback.SubsDetailsCallback
import app.billing.callback.SupportStatusCallback
import app.billing.client.BillingClientHelper
import app.billing.client.PurchaseFlowTask
import app.billing.client.PurchaseQueryTask
import app.billing.client.SkuDetailsTask
import app.billing.client.SupportCheckTask
import app.billing.model.BillingFlowParams
import app.billing.model.SubscriptionDetails
import logging.AppLogger
import app.storage.UspPrefs
import app.vivo.ErrorLogger
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class BillingRepo(
    private val context: Context,
    private val dataStore: UspPrefs
) {
    /**
     * Holds the last subscriptions-support answer, not purchase status. A null value means no
     * answer yet or that the last check failed, so the next call asks the billing client again.
     */
    private var cachedVip: Boolean? = null
    /**
     * This is a shared singleton, so every method locks on it while starting a connection.
     */
    private val billingClient = BillingClientHelper.getInstance()
    /**
     * Only getIsVip writes this. It starts as false, so observers see non-VIP until a purchase
     * query has answered.
     */
    val vipState = MutableStateFlow(false)
    val vipFlow: StateFlow<Boolean> = vipState.asStateFlow()

    /**
     * Answers whether subscriptions can be used, and is the gate for getIsVip and getSubsDetails.
     */
    suspend fun checkSupportSubscriptions(): Boolean {
        // getPackageInfo throws when the Play Store package is absent. The failure is logged and
        // the method answers false without opening a billing connection.
        if (runCatching {
                context.packageManager.getPackageInfo(
                    "com.android.vending",
                    0
                )
            }.onFailure {
                AppLogger.setTag("BillingRepo");AppLogger.log(it.toString())
            }.getOrNull() == null) return false
        // A cached true or false skips the connection entirely. Only a null cache reaches the
        // callbackFlow below.
        if (cachedVip != null) return cachedVip == true
        // first() takes the earliest value the callback sends and then cancels the flow, which
        // ends awaitClose. A null from onError becomes false through the elvis operator.
        return callbackFlow {
            val callback = object : SupportStatusCallback {
                override fun onResult(supported: Boolean) {
                    cachedVip = supported
                    trySend(supported)
                }

                override fun onError(error: String) {
                    // Clearing the cache makes the next call retry instead of repeating an error
                    // result.
                    cachedVip = null
                    trySend(null)
                }
            }
            // The lock covers only starting the connection. Waiting for the callback happens
            // outside it, in awaitClose.
            synchronized(billingClient) {
                val appContext = context.applicationContext
                BillingClientHelper.trackCall(appContext, "checkSupportFeature:subscriptions")
                billingClient.connect(
                    appContext,
                    SupportCheckTask(billingClient, callback, appContext)
                )
            }
            // This keeps the producer suspended until the callback sends a value or first()
            // cancels it.
            awaitClose()
        }.catch { e ->
            ErrorLogger.logErrorWithTag(null, e)
        }.first() ?: false
    }

    suspend fun getIsVip(): Boolean {
        // If subscriptions are unsupported, the method answers false and leaves vipState
        // unchanged.
        if (!checkSupportSubscriptions()) return false
        return callbackFlow {
            val callback = object : PurchaseQueryCallback {
                override fun onPurchases(purchase: ArrayList<Purchase>?) {
                    AppLogger.setTag("BillingRepo");AppLogger.log("purchaseList: $purchase")
                    // Pending purchases are skipped before the product check. For example, a
                    // pending premium purchase plus a purchased item with another id gives false,
                    // while any non-pending purchase listing color_widgets_premium gives true. A
                    // null list also gives false.
                    val isPurchase = purchase?.any { item ->
                        // pending purchases do not count
                        if (item.purchaseState == Purchase.PurchaseState.PENDING) return@any false
                        item.products.any {
                            it == "color_widgets_premium"
                        }
                    } == true
                    // vipFlow observers receive the same answer as the caller.
                    vipState.value = isPurchase
                    trySend(isPurchase)
                    close()
                }

                override fun onFailed(error: String?) {
                    AppLogger.setTag("BillingRepo");AppLogger.log("purchase is null")
                    vipState.value = false
                    trySend(false)
                    close()
                }

                // This path does not close the channel, but the false sent here still completes
                // first(), which cancels the flow.
                override fun onError(error: String?) {
                    AppLogger.setTag("BillingRepo");AppLogger.log("purchase is null")
                    vipState.value = false
                    trySend(false)
                }
            }
            synchronized(billingClient) {
                val appContext = context.applicationContext
                BillingClientHelper.trackCall(appContext, "queryPurchase")
                billingClient.connect(
                    appContext,
                    PurchaseQueryTask(billingClient, appContext, callback)
                )
            }
            awaitClose()
        }.catch { e ->
            ErrorLogger.logErrorWithTag(null, e)
        }.first() ?: false
    }

    suspend fun getSubsDetails(): SubscriptionDetails? {
        // Returns null without querying when subscriptions are unsupported.
        if (!checkSupportSubscriptions()) return null
        return callbackFlow {
            val callback = object : SubsDetailsCallback {
                override fun onQueryResult(details: ArrayList<SubscriptionDetails>) {
                    AppLogger.setTag("BillingRepo");AppLogger.log("getSubsDetails onQueryResult: list $details")
                    // find keeps the first matching entry. An empty list, or one without the
                    // premium id, sends null.
                    val subs = details.find { subscriptionDetails -> subscriptionDetails.productId == "color_widgets_premium" }
                    trySend(subs)
                }

                override fun onInitFailed(error: String) {
                    AppLogger.setTag("BillingRepo");AppLogger.log("getSubsDetails initFailed: $error")
                    // Both failure paths send null, so the caller cannot tell an init failure from
                    // a query failure.
                    trySend(null)
                }

                override fun onQueryFailed(error: String) {
                    AppLogger.setTag("BillingRepo");AppLogger.log("getSubsDetails onQueryFailed: $error")
                    trySend(null)
                }

            }
            synchronized(billingClient) {
                val skuDetailsStringList = arrayListOf("color_widgets_premium")
                val appContext = context.applicationContext
                BillingClientHelper.trackCall(appContext, "querySkuDetails")
                billingClient.connect(
                    appContext,
                    SkuDetailsTask(
                        billingClient,
                        skuDetailsStringList,
                        appContext,
                        callback
                    )
                )
            }
            awaitClose()
        }.catch { e ->
            ErrorLogger.logErrorWithTag(null, e)
        }.first()
    }

    /**
     * Unlike the other methods, this one does not check subscription support first. It answers
     * true only when the purchase update lists the premium product.
     */
    suspend fun startBilling(
        activity: Activity,
        productDetail: SubscriptionDetails,
        offerToken: String
    ): Boolean {

        val productDetailParams =
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetail).apply {
                productDetail.offerDetails()?.let { setOfferToken(it.offerToken) }
                setOfferToken(offerToken)
            }
        val productDetailParam = productDetailParams.build()
        return callbackFlow {
            val productDetailsParamsList = arrayListOf(productDetailParam)
            val callback = object : PurchaseUpdateCallback {
                override fun onCancelled() {
                    trySend(false)
                }

                override fun onPurchasesUpdated(purchase: List<Purchase>?) {
                    // For example, an update containing only another product id gives false, and a
                    // null list also gives false.
                    val isPurchased = purchase?.any { item ->
                        item.products.any { it == "color_widgets_premium" }
                    } == true
                    trySend(isPurchased)
                }

                override fun onError(error: String?) {
                    trySend(false)
                }
            }
            // The connection uses the application context, while the Activity itself is passed
            // separately to PurchaseFlowTask.
            synchronized(billingClient) {
                val activityContext = activity.applicationContext
                BillingClientHelper.trackCall(activityContext, "startBilling")
                // The listener is set before connecting, so purchase updates from this flow reach
                // this callback.
                billingClient.purchaseUpdateListener = callback
                billingClient.connect(
                    activityContext,
                    PurchaseFlowTask(
                        billingClient,
                        productDetailsParamsList,
                        activity,
                        activityContext,
                        callback
                    )
                )
            }
            // Cancellation and errors both send false, so the caller sees the same result as for a
            // non-premium purchase.
            awaitClose()
        }.catch { e ->
            ErrorLogger.logErrorWithTag(null, e)
        }.first() ?: false
    }


}
