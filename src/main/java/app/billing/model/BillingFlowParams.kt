package app.billing.model

/**
 * Entry to the Play billing library's purchase parameters, so BillingRepo can write
 * BillingFlowParams.ProductDetailsParams.newBuilder() against the app's model package.
 */
object BillingFlowParams {
    object ProductDetailsParams {
        fun newBuilder(): com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.Builder =
            com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
    }
}
