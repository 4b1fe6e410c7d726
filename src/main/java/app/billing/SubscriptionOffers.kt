package app.billing

import app.billing.model.SubscriptionDetails
import com.android.billingclient.api.ProductDetails

/** The product's first subscription offer, or null when the product has none. */
fun SubscriptionDetails.offerDetails(): ProductDetails.SubscriptionOfferDetails? =
    subscriptionOfferDetails?.firstOrNull()
