package billing

import com.android.billingclient.api.ProductDetails

/**
 * Picks the paywall's plans out of the premium subscription's offers: monthly and yearly by the
 * billing period of the base plan, the trial as the offer that starts with a free phase.
 */
object ProductOffers {
    private fun offers(product: ProductDetails): List<ProductDetails.SubscriptionOfferDetails> =
        product.subscriptionOfferDetails.orEmpty()

    private fun ProductDetails.SubscriptionOfferDetails.isFreeTrial(): Boolean =
        pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros == 0L

    /** Billing period of the phase that repeats (the last one), e.g. "P1M" or "P1Y". */
    private fun ProductDetails.SubscriptionOfferDetails.period(): String? =
        pricingPhases.pricingPhaseList.lastOrNull()?.billingPeriod

    @JvmStatic
    fun trialOffer(product: ProductDetails): ProductDetails.SubscriptionOfferDetails? =
        offers(product).firstOrNull { it.isFreeTrial() }

    @JvmStatic
    fun monthlyOffer(product: ProductDetails): ProductDetails.SubscriptionOfferDetails? =
        offers(product).firstOrNull { !it.isFreeTrial() && it.period()?.endsWith("M") == true }

    @JvmStatic
    fun yearlyOffer(product: ProductDetails): ProductDetails.SubscriptionOfferDetails? =
        offers(product).firstOrNull { !it.isFreeTrial() && it.period()?.endsWith("Y") == true }
}
