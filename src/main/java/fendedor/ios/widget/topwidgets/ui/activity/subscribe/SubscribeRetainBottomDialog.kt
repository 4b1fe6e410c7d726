/*
 * Shows the bottom sheet offered when the user leaves the paywall, with a price read from
 * SubscribeViewModel and a continue button that starts billing. initView marks the view model as
 * loading, keeps the price text in step with uiState, sends continue clicks through a throttled
 * ContinueClickHandler, and listens for Completed purchase results. The close text, the back
 * handler and a successful purchase each call dismiss and then onPlanSelected(plan). dismiss logs
 * an analytics event and clears the loading flag.
 */
package fendedor.ios.widget.topwidgets.ui.activity.subscribe

import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import base.BaseBottomDialog
import billing.OfferSelector
import fendedor.ios.widget.topwidgets.R
import dialog.DialogParams
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import app.vivo.HighlightTextBuilder
import analytics.Analytics
import util.DebounceState
import java.util.Locale

class SubscribeRetainBottomDialog(
    val activity: SubscribeActivity,
    val viewModel: SubscribeViewModel,
    val onPlanSelected: SubscribeCloseRef,
    val plan: SubscribeViewModel.Origin
) : BaseBottomDialog(activity) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_subscribe_retain
    }

    override fun onPreInit() {

    }

    override fun dismiss() {
        super.dismiss()
        Analytics.logEvent("vip_back_close", plan.toString().lowercase(Locale.ROOT))
        // Clears the isLoading flag set in initView, so the paywall leaves its loading state
        // whichever way the sheet closes.
        viewModel.viewState.update { it.copy(isLoading = false) }
    }

    override fun initView() {
        val debounceState = DebounceState()
        // The sheet cannot be dragged away or cancelled by the dialog itself, so closing goes
        // through the close text, the back handler or a purchase.
        behavior.isDraggable = false
        setCancelable(false)
        viewModel.viewState.update { it.copy(isLoading = true) }
        // One params object is shared by every ContinueClickHandler, which writes the retry
        // message and image into it before showing it.
        val params = DialogParams()

        val guanbi_tv = findViewById<AppCompatTextView>(R.id.guanbi_tv)
        val desc_tv = findViewById<AppCompatTextView>(R.id.desc_tv)
        val price_tv = findViewById<AppCompatTextView>(R.id.price_tv)

        lifecycleScope.launch {
            // Runs again on each uiState emission, so a product that loads after the sheet opens
            // still updates the price; the collection is tied to the dialog's lifecycleScope.
            viewModel.uiState.collect { viewState ->
                val productDetails = viewState.productDetails
                val annualOffer = productDetails?.let {
                    OfferSelector.selectOffer(productDetails)
                }
                if (annualOffer != null) {
                    // Reads the price from the selected offer's first pricing phase; with no
                    // product or no offer, the fixed text in the else branch is used.
                    val annualPhase = annualOffer.pricingPhases.pricingPhaseList.firstOrNull()
                    price_tv?.text = context.getString(R.string.retain2, "30", annualPhase?.formattedPrice.toString())
                } else {
                    //本地三十年
                    price_tv?.text = context.getString(R.string.retain2, "30", "$29.99")
                }
            }
        }

        desc_tv?.text = HighlightTextBuilder.build(R.string.retain1, context)

        val continue_btn = findViewById<Button>(R.id.continue_btn)
        continue_btn?.text = context.getString(R.string.fullscreentips15_1, "30")
        continue_btn?.setOnClickListener {
            // only lets the purchase start when the click is not a repeated one
            debounceState.throttle(
                ContinueClickHandler(
                    retainDialog = this@SubscribeRetainBottomDialog,
                    dialogParams = params
                )
            )
        }
        guanbi_tv?.setOnClickListener {
            dismiss()
            onPlanSelected(plan)
        }

        // Only Completed results are handled. Success refreshes the VIP state, logs an event,
        // closes the sheet and reports the plan. Failure only logs, leaving the sheet open for
        // another try.
        viewModel.purchaseResults
            .filterIsInstance<SubscribeViewModel.PurchaseResult.Completed>()
            .onEach {
                AppLogger.debug("PurchaseResult:${it.success}")
                if (it.success) {
                    viewModel.handlePurchaseSuccess()
                    Analytics.logEvent("vip_back_buy", plan.toString().lowercase() + "_30year")
                    dismiss()
                    onPlanSelected(plan)
                    // Stops here so a successful purchase is not also logged as a failure.
                    return@onEach
                }
                Analytics.logEvent("vip_back_fail", plan.toString().lowercase(Locale.ROOT))
            }.launchIn(lifecycleScope)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Dismisses explicitly, then reports the plan, the same way the close text does.
        dismiss()
        onPlanSelected(plan)
    }
}
