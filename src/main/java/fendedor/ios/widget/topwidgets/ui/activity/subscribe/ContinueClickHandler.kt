/*
 * Handles the retain dialog's continue button: it logs an analytics event tagged with the dialog's
 * plan, then starts billing for the offer OfferSelector picks from the product in the view model's
 * uiState. If that is not possible, it logs an error and shows a retry dialog through
 * DialogShower, filling the DialogParams object the dialog passed in.
 */
package fendedor.ios.widget.topwidgets.ui.activity.subscribe

import billing.OfferSelector
import fendedor.ios.widget.topwidgets.R
import dialog.DialogParams
import dialog.DialogShower
import image.ImageSpec
import logging.AppLogger
import analytics.Analytics
import java.util.Locale

internal class ContinueClickHandler(
    private val retainDialog: SubscribeRetainBottomDialog,
    private val dialogParams: DialogParams
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("vip_back_continue", retainDialog.plan.toString().lowercase(Locale.ROOT))
        // The fallback also runs when a product is loaded but OfferSelector returns no offer,
        // because the inner let then yields null.
        retainDialog.viewModel.uiState.value.productDetails?.let { productDetails ->
            OfferSelector.selectOffer(productDetails)?.let { offer ->
                retainDialog.viewModel.startBilling(
                    activity = retainDialog.activity,
                    productDetails = productDetails,
                    offer = offer
                )
            }
        } ?: run {
            AppLogger.error("productDetails is null")
            val message = retainDialog.context.getString(R.string.fullscreentips18)
            val image = ImageSpec(R.layout.ic_subscribe_retry, 0.056f)
            dialogParams.message = message
            dialogParams.image = image
            DialogShower.show(
                params = dialogParams
            )
        }
    }
}
