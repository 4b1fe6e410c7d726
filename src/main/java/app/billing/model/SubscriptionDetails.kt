package app.billing.model

import com.android.billingclient.api.ProductDetails

/** A subscription product as the Play billing library describes it. */
typealias SubscriptionDetails = ProductDetails
