package fendedor.ios.widget.topwidgets.ui.activity.subscribe

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepo
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SubscribeViewModel(
    private val billingRepo: BillingRepo,
    private val eventChannel: MutableSharedFlow<PurchaseResult>
) : ViewModel() {

    /**
     * Runs in viewModelScope, so billing outlives the dialog and ends with Completed(success). A
     * result emitted with no active collector is lost unless the flow replays.
     */
    fun startBilling(activity: Activity, productDetails: ProductDetails, offer: ProductDetails.SubscriptionOfferDetails) {
        viewModelScope.launch {
            billingRepo.startBilling(
                activity = activity,
                productDetails = productDetails,
                offerToken = offer.offerToken
            ).let { success ->
                eventChannel.emit(PurchaseResult.Completed(success))
            }
        }
    }
}
