package fendedor.ios.widget.topwidgets.ui.activity.subscribe

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepo
import billing.ProductOffers
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubscribeViewModel(
    private val billingRepo: BillingRepo,
    private val eventChannel: MutableSharedFlow<PurchaseResult> = MutableSharedFlow(extraBufferCapacity = 1)
) : ViewModel() {

    /**
     * Where the paywall was opened from. SubscribeActivity.finishWithResult closes by ordinal: INTRO (0)
     * goes on to the home screen through the interstitial, WEATHER (3) returns the VIP result.
     */
    enum class Origin { INTRO, HOME, SETTINGS, WEATHER, THEME, THEMEINSTALL, TOP_BAR }

    /** Screen state: origin, VIP answer, the loaded product and the flags the buttons read. */
    data class State(
        val origin: Origin = Origin.HOME,
        val isVip: Boolean = false,
        val product: ProductDetails? = null,
        /** The product has a free-trial offer, so the trial plan is shown. */
        val hasSubscription: Boolean = false,
        val isProcessing: Boolean = false,
        val showRetainDialog: Boolean = false,
        val isLoading: Boolean = false,
        val pricesLoaded: Boolean = false,
    ) {
        val vip: Boolean get() = isVip
    }

    /** Prices of the loaded product; all null while nothing was loaded. */
    data class UiState(
        val productDetails: ProductDetails? = null,
        /** Price of the monthly plan. */
        val monthlyText: String? = null,
        /** Price of the yearly plan. */
        val monthlyPrice: String? = null,
        /** Yearly price the trial turns into. */
        val yearlyPrice: String? = null,
    )

    sealed class PurchaseResult {
        data class Completed(val success: Boolean) : PurchaseResult()
    }

    sealed interface PurchaseEvent {
        data class PurchaseResult(val success: Boolean) : PurchaseEvent
    }

    val viewState = MutableStateFlow(State())
    val state: StateFlow<State> = viewState.asStateFlow()
    fun state(): StateFlow<State> = state

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val events = MutableSharedFlow<PurchaseEvent>(extraBufferCapacity = 1)
    fun events(): Flow<PurchaseEvent> = events.asSharedFlow()

    val purchaseResults: SharedFlow<PurchaseResult> = eventChannel.asSharedFlow()

    fun setOrigin(origin: Origin) = viewState.update { it.copy(origin = origin) }

    fun setPricesLoaded(loaded: Boolean) = viewState.update { it.copy(pricesLoaded = loaded) }

    /** Loads the premium product and its prices; with no billing service nothing is found. */
    suspend fun loadProducts() {
        val product = billingRepo.getSubsDetails()
        _uiState.value = UiState(
            productDetails = product,
            monthlyText = product?.let { ProductOffers.monthlyOffer(it) }?.let(::recurringPrice),
            monthlyPrice = product?.let { ProductOffers.yearlyOffer(it) }?.let(::recurringPrice),
            yearlyPrice = product?.let { ProductOffers.trialOffer(it) }?.let(::recurringPrice),
        )
        viewState.update {
            it.copy(
                product = product,
                hasSubscription = product != null && ProductOffers.trialOffer(product) != null
            )
        }
    }

    /** Asks the billing client again whether the user owns the premium subscription. */
    suspend fun refreshVip() {
        val vip = billingRepo.getIsVip()
        viewState.update { it.copy(isVip = vip) }
    }

    /** Queries the owned purchases (restore); BillingRepo keeps the answer in vipFlow. */
    suspend fun queryPurchases() {
        billingRepo.getIsVip()
    }

    /** Copies the billing repository's last VIP answer into the screen state. */
    fun refreshVipState() = viewState.update { it.copy(isVip = billingRepo.vipFlow.value) }

    /** Buys the chosen plan from the paywall; the answer comes back through events(). */
    fun startPurchase(activity: Activity, product: ProductDetails, offer: ProductDetails.SubscriptionOfferDetails) {
        viewModelScope.launch {
            viewState.update { it.copy(isProcessing = true) }
            val success = billingRepo.startBilling(activity = activity, productDetail = product, offerToken = offer.offerToken)
            viewState.update { it.copy(isProcessing = false) }
            events.emit(PurchaseEvent.PurchaseResult(success))
        }
    }

    /** A purchase from the retain dialog went through: the VIP state is read again. */
    fun handlePurchaseSuccess() {
        viewModelScope.launch { refreshVip() }
    }

    /**
     * Runs in viewModelScope, so billing outlives the dialog and ends with Completed(success). A
     * result emitted with no active collector is lost unless the flow replays.
     */
    fun startBilling(activity: Activity, productDetails: ProductDetails, offer: ProductDetails.SubscriptionOfferDetails) {
        viewModelScope.launch {
            billingRepo.startBilling(
                activity = activity,
                productDetail = productDetails,
                offerToken = offer.offerToken
            ).let { success ->
                eventChannel.emit(PurchaseResult.Completed(success))
            }
        }
    }

    private fun recurringPrice(offer: ProductDetails.SubscriptionOfferDetails): String? =
        offer.pricingPhases.pricingPhaseList.lastOrNull()?.formattedPrice
}
