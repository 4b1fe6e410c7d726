package billing

import com.android.billingclient.api.ProductDetails

/** The offer the retain dialog sells: the yearly plan of the premium subscription. */
object OfferSelector {
    @JvmStatic
    fun selectOffer(product: ProductDetails): ProductDetails.SubscriptionOfferDetails? =
        ProductOffers.yearlyOffer(product)
}
