/*
 * Shows a subscription paywall with three plan cards (trial, monthly, yearly) and turns the user's
 * choice into a purchase through SubscribeViewModel. onCreate sets up window insets, click
 * listeners and a default-network callback that reloads products and VIP state. It then collects
 * two view-model streams: uiState fills in prices and reshapes the layout when no subscription
 * offer applies, and events reacts to purchase results. The chosen plan is kept in one
 * Ref.ObjectRef that the card listeners, the uiState collector, the result handler and
 * WrapOutsideTask all share. Closing goes through finishWithResult, which acts on the origin
 * passed in the "er" extra, and the companion launches either this screen or SubscribeActivity2
 * depending on a stored int.
 */
package fendedor.ios.widget.topwidgets.ui.activity.subscribe

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import base.addBackPressedCallback
import app.billing.BillingRepo
import billing.ProductOffers
import fendedor.ios.widget.topwidgets.databinding.ActivitySubscribeBinding
import store.BillingItem
import dialog.DialogController
import dialog.DialogParams
import dialog.DialogShower
import icon.ImageSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.subscribe.BackClickListener
import app.subscribe.BottomInsetsHeightListener
import app.subscribe.ComboSelectListener
import app.subscribe.OneClickWrapListener
import app.subscribe.OriginClickListener
import app.subscribe.RestoreClickListener
import app.subscribe.ScreenHeightInsetsListener
import app.subscribe.ScrollAlphaListener
import app.subscribe.TermsClickListener
import app.subscribe.TopInsetsHeightListener
import app.subscribe.WrapOutsideClickListener
import logging.AppLogger
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.storage.UspPrefs
import app.widget.domain.StringPrefReader
import app.vivo.HighlightTextBuilder
import analytics.Analytics
import util.OneClickWrapper
import preferences.PreferenceStore
import java.util.Locale
import kotlin.jvm.internal.Ref
import fendedor.ios.widget.topwidgets.R

open class SubscribeActivity : BaseActivity() {

    private val remoteConfig: UspPrefs by inject()
    /**
     * Inflation and setContentView run on first access, so the content view is set the first time
     * binding is read, here in onCreate after super.onCreate.
     */
    val binding by lazy { ActivitySubscribeBinding.inflate(layoutInflater).apply { setContentView(root) } }
    val viewModel: SubscribeViewModel by inject()
    /** The view model under the name the click actions use. */
    val vm: SubscribeViewModel get() = viewModel
    val stringProvider: StringPrefReader by inject()
    private val vipState: BillingRepo by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the status and navigation bars, and the space they take is left to
        // the inset listeners set on statusBarSpace, navigationBarSpace and contentLayout below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val windowInsetsController = WindowInsetsControllerCompat(
            window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        window.statusBarColor = Color.TRANSPARENT
        // One DialogParams instance goes to both the continue and restore listeners.
        // WrapOutsideTask writes message and icon into it before showing, so each dialog reuses
        // and overwrites the same object.
        var dialogParams = DialogParams()

        // Writes false under "v1_usp_fl" in the remote-config preferences each time the paywall is
        // created.
        PreferenceStore.putBoolean(remoteConfig.prefs, "v1_usp_fl", false)

        // The trial card starts selected, matching the initial value of selectedLayoutHolder
        // below.
        binding.ivTrailBilling.isSelected = true
        binding.tvTerms.paintFlags = binding.tvTerms.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvPrivacy.paintFlags = binding.tvTerms.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvTitle.text = HighlightTextBuilder.build(R.string.subscribe_title, this)
        val wrapOutsideTimer = OneClickWrapper()
        var network: Network? = null
        // registerDefaultNetworkCallback delivers onAvailable at once when a default network
        // already exists and again after each reconnect, so products and VIP state reload whenever
        // connectivity returns.
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(posNetwork: Network) {
                super.onAvailable(posNetwork)
                // The work moves to the IO dispatcher inside lifecycleScope, so it is cancelled
                // with the activity, and loadProducts finishes before refreshVip starts.
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.loadProducts()
                    viewModel.refreshVip()
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                AppLogger.log("onLost")
            }
        }

        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
            // network is read once here, before the restore listener is built, so that listener
            // keeps this snapshot (null with no active network) even if the default network
            // changes later.
            network = activeNetwork
            registerDefaultNetworkCallback(networkCallback)
        }

        addBackPressedCallback {
            // Back presses go through the same OneClickWrapper instance as the continue and
            // restore buttons.
            wrapOutsideTimer.run(SubscribeClickAction(this), true)
        }

        // The name comes from the "er" extra written by Launcher.launch and falls back to "HOME".
        // valueOf throws IllegalArgumentException below if the string matches no Origin constant.
        var origin = intent.getStringExtra("er") ?: "HOME"
        Analytics.logEvent("vip_show", origin.lowercase(Locale.ROOT))

        AppLogger.log("SubscribeActivity", "$origin")

        viewModel.setOrigin(SubscribeViewModel.Origin.valueOf(origin))

        // Read once, after setOrigin, and captured by the listeners and collectors below, so later
        // changes to the state's origin don't reach them.
        var origin2 = viewModel.state().value.origin

        val items: List<ImageView> = listOf(binding.ivMonthlyBill, binding.ivTrailBilling, binding.ivYearlyBill)

        // A shared mutable cell rather than a local var, so the card listeners, the uiState
        // collector, the purchase-result handler and WrapOutsideTask read and write the same
        // selected ImageView.
        var selectedLayoutHolder = Ref.ObjectRef<ImageView>()
        selectedLayoutHolder.element = binding.ivTrailBilling

        binding.statusBarSpace.setOnApplyWindowInsetsListener(TopInsetsHeightListener())

        binding.navigationBarSpace.setOnApplyWindowInsetsListener(BottomInsetsHeightListener())

        binding.contentLayout.setOnApplyWindowInsetsListener(ScreenHeightInsetsListener(this))

        items.forEach {
            it.setOnClickListener(ComboSelectListener(selectedLayoutHolder, this, it))
        }

        binding.tvTerms.setOnClickListener(TermsClickListener(this))


        binding.tvPrivacy.setOnClickListener(RestoreClickListener(this))


        //点击继续，发起购买
        binding.btnContinue.setOnClickListener(WrapOutsideClickListener(wrapOutsideTimer, this,
            origin2, selectedLayoutHolder, dialogParams))
        //恢复购买
        binding.tvRestore.setOnClickListener(OneClickWrapListener(wrapOutsideTimer, origin2, this,
            dialogParams, network))

        binding.scrollView.setOnScrollChangeListener(ScrollAlphaListener(this))

        //商品信息变化监听
        lifecycleScope.launch {
            // Runs on every uiState emission, so the text and layout changes below are reapplied
            // each time new details arrive.
            viewModel.uiState.collect { details ->
                AppLogger.log("isVip:${viewModel.state().value.isVip}, productDetails:$details")
                val yearlyPriceText = details.yearlyPrice
                val monthlyPriceText = details.monthlyText

                val yearlyPriceTextView = binding.tvMonthlyPrice
                yearlyPriceTextView.text = monthlyPriceText
                binding.tvYearlyPrice.text = details.monthlyPrice
                // Prices count as not loaded only when the yearly text is missing but the monthly
                // text is present. For example, yearly null with monthly "$x" gives false, while
                // both null gives true.
                if (yearlyPriceText == null && monthlyPriceText != null) {
                    viewModel.setPricesLoaded(false)
                } else {
                    viewModel.setPricesLoaded(true)
                }
                // With no subscription offer, the trial card, label and badge are hidden and the
                // title switches to the no-trial text at 32sp. The two remaining cards widen to
                // 43.6% of the parent, and the selection moves to the monthly card.
                if (!viewModel.state().value.hasSubscription) {
                    binding.ivClose.setOnClickListener(
                        OriginClickListener(this@SubscribeActivity,origin2))
                    binding.clTrialCombo.visibility = View.GONE
                    binding.tvTrialLabel.visibility = View.GONE
                    binding.ivTrialBadge.visibility = View.GONE
                    binding.tvTitle.text = HighlightTextBuilder.build(R.string.subscribe_title_no_trial,
                        this@SubscribeActivity)
                    binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                    binding.unlockFeaturesGridLayout.run {
                        updateLayoutParams<ConstraintLayout.LayoutParams> {
                            // Converts 26 dp to pixels with the display density, for example 26 ×
                            // 3.0 = 78 px on a density-3 screen.
                            height = TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,
                                26.0f, this@SubscribeActivity.resources.displayMetrics).toInt()
                        }
                    }
                    val constraintLayout = binding.clCombos
                    binding.clMonthlyCombo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        matchConstraintPercentWidth = 0.436f
                        // The set is cloned after the percent width is written to the card's own
                        // params object, so the cloned constraints keep it. applyTo then sets the
                        // new dimension ratio on that child of clCombos.
                        ConstraintSet().apply {
                            clone(constraintLayout)
                            getConstraint(R.id.activity_sub_line).layout.dimensionRatio = "w,140:163.5"
                            applyTo(constraintLayout)
                        }
                    }
                    binding.clYearlyCombo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        matchConstraintPercentWidth = 0.436f
                        ConstraintSet().apply {
                            clone(constraintLayout)
                            getConstraint(R.id.ggg).layout.dimensionRatio = "w,140:163.5"
                            applyTo(constraintLayout)
                        }
                    }
                    // Clears the old card's selected state and colours before marking the monthly
                    // card, so only one card shows as selected.
                    val oldSelectedImageView = selectedLayoutHolder.element
                    oldSelectedImageView.isSelected = false
                    setPlanSelected(oldSelectedImageView, false)
                    selectedLayoutHolder.element = binding.ivMonthlyBill
                    selectedLayoutHolder.element.isSelected = true
                    setPlanSelected(selectedLayoutHolder.element, true)
                } else {
                    // With an offer, the trial card shows a 3-day title and the yearly price text,
                    // and the close button uses BackClickListener instead of OriginClickListener.
                    val text1 = getString(R.string.subscribe_trial_days, "3")
                    val text2 = getString(R.string.subscribe_trial_price, yearlyPriceText)
                    binding.tvTrialTitle.text = text1
                    binding.tvTrialPrice.text = text2
                    binding.ivClose.setOnClickListener(BackClickListener(this@SubscribeActivity))
                }

                // When the monthly text is missing, fixed fallback texts replace whatever the
                // branches above wrote, on the trial card and on both price views.
                if (monthlyPriceText == null) {
                    binding.tvTrialTitle.text = getString(R.string.subscribe_trial_days, "3")
                    binding.tvTrialPrice.text =
                        getString(R.string.subscribe_trial_price, "$29.99")
                    binding.tvMonthlyPrice.text = "$9.99"
                    binding.tvYearlyPrice.text = "$29.99"
                }
            }
        }

        lifecycleScope.launch {
            viewModel.events().collect { event ->
                if (event is SubscribeViewModel.PurchaseEvent.PurchaseResult) {
                    AppLogger.log("PurchaseResult:${event.success}")
                    if (event.success) {
                        var testEntry = ""
                        // Maps the selected card to an analytics suffix. For example, the trial
                        // card with origin HOME gives "home_3year", and any other view leaves the
                        // suffix empty.
                        when (selectedLayoutHolder.element) {
                            binding.ivTrailBilling -> testEntry = "3year"
                            binding.ivMonthlyBill -> testEntry = "0month"
                            binding.ivYearlyBill -> testEntry = "0year"
                        }
                        // bss点购买成功
                        if (!viewModel.state().value.isProcessing) {
                            Analytics.logEvent("vip_buy", "${origin2.toString().lowercase(Locale.ROOT)}_${testEntry}")
                        }
                        // After a successful purchase the VIP state is refreshed and the screen
                        // closes according to origin2. A failed purchase leaves the screen open,
                        // and neither branch logs analytics while isProcessing is set.
                        viewModel.refreshVip()
                        finishWithResult(origin2)
                    } else {
                        // bss点购买失败
                        if (!viewModel.state().value.isProcessing) {
                            Analytics.logEvent("vip_fail", origin2.toString().lowercase(Locale.ROOT))
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes only text colours, since the caller sets the card's isSelected itself. A view that
     * is none of the three cards changes nothing.
     */
    fun setPlanSelected(view: ImageView, isSelected: Boolean) {

        val normalColor = Color.rgb(63, 68, 73)

        val fadeTextColor = Color.rgb(135, 152, 169)

        val selectedColor = Color.rgb(86, 59, 238)

        val selectedFadeTextColor = Color.rgb(125, 119, 158)

        if (isSelected) {
            if (view == binding.ivTrailBilling) {
                binding.tvTrialTitle.setTextColor(selectedColor)
                binding.tvTrialPrice.setTextColor(selectedFadeTextColor)
            } else if (view == binding.ivMonthlyBill) {
                binding.tvMonthlyPrice.setTextColor(selectedColor)
                binding.tvMonthlyDesc.setTextColor(selectedFadeTextColor)
                binding.tvMonthlyTitle.setTextColor(selectedColor)
            } else if (view == binding.ivYearlyBill) {
                binding.tvYearlyPrice.setTextColor(selectedColor)
                binding.tvYearlyDesc.setTextColor(selectedFadeTextColor)
                binding.tvYearlyTitle.setTextColor(selectedColor)
            }

        } else {

            if (view == binding.ivTrailBilling) {
                binding.tvTrialTitle.setTextColor(normalColor)
                binding.tvTrialPrice.setTextColor(fadeTextColor)
            } else if (view == binding.ivMonthlyBill) {

                binding.tvMonthlyPrice.setTextColor(normalColor)
                binding.tvMonthlyDesc.setTextColor(fadeTextColor)
                binding.tvMonthlyTitle.setTextColor(normalColor)
            } else if (view == binding.ivYearlyBill) {
                binding.tvYearlyPrice.setTextColor(normalColor)
                binding.tvYearlyDesc.setTextColor(fadeTextColor)
                binding.tvYearlyTitle.setTextColor(normalColor)
            }
        }
    }

    fun finishWithResult(origin: SubscribeViewModel.Origin) {
        // 关闭当前提示弹窗
        val controller = DialogShower.controller as DialogController
        // Drops any pending messages tagged with the controller's token, then posts a
        // DismissRunnable under the same token at the current uptime, so the dismiss is the next
        // tagged work on that handler.
        DialogController.handler.removeCallbacksAndMessages(controller.token)
        DialogController.handler.postAtTime(controller.DismissRunnable(), controller.token, SystemClock.uptimeMillis())
        // 关闭弹窗bss点
        Analytics.logEvent("vip_close", viewModel.state().value.origin.toString().lowercase(Locale.ROOT))
        // 按来源决定关闭方式
        when (origin.ordinal) {
            0 -> lifecycleScope.launch { subscribeCloseCoroutine(this@SubscribeActivity) }
            3 -> {
                val intent = Intent()
                intent.putExtra("isVip", vipState.vipFlow.value)
                setResult(RESULT_OK, intent)
                finish()
            }
            else -> finish()
        }
    }

    /** Closes the paywall the way its origin asks (see finishWithResult). */
    fun subscribeClose(origin: SubscribeViewModel.Origin) = finishWithResult(origin)

    /**
     * Companion state is one value for all instances, so lastTimestamp is shared, and
     * billingClient is resolved from Koin on first access.
     */
    companion object Launcher : KoinComponent {
        var lastTimestamp = 0L

        val billingClient: BillingItem by inject()

        // Both branches put the origin name under "er", which onCreate turns back into an Origin
        // with valueOf. A result of 0 for "subscribe_style_v2" opens SubscribeActivity2, and any
        // other value opens this class.
        fun launch(context: BaseActivity, origin: SubscribeViewModel.Origin) {
            if(billingClient.source.getInt(0, "subscribe_style_v2") == 0) {
                val intent = Intent(context, SubscribeActivity2::class.java)
                intent.putExtra("er", origin.toString())
                context.startActivity(intent)
            } else {
                val intent = Intent(context, SubscribeActivity::class.java)
                intent.putExtra("er", origin.toString())
                context.startActivity(intent)
            }
        }
    }

    /**
     * When invoked, logs "vip_restore" for the origin and starts subscribeOnCreateCoroutine in the
     * activity's lifecycleScope with the shared dialog params and the network snapshot, so the
     * coroutine ends if the activity is destroyed.
     */
    class WrapTask(
        private val origin: SubscribeViewModel.Origin,
        private val activity: SubscribeActivity,
        private val params: DialogParams,
        private val network: Network?
    ) : () -> Unit {

        override fun invoke() {
            Analytics.logEvent("vip_restore", origin.toString().lowercase(Locale.ROOT))
            activity.lifecycleScope.launch { subscribeOnCreateCoroutine(activity, params,
                 network, origin) }
        }
    }

    /**
     * Continue action: each call stores the current wall-clock time in Launcher.lastTimestamp,
     * then either shows a failure dialog or starts a purchase for the card held in holder.
     */
    class WrapOutsideTask(
        private val activity: SubscribeActivity,
        private val origin: SubscribeViewModel.Origin,
        private val holder: Ref.ObjectRef<ImageView>,
        private val params: DialogParams,
    ) : () -> Unit {

        override fun invoke() {
            lastTimestamp = System.currentTimeMillis()

            //购买
            val product = activity.viewModel.state().value.product
            // A missing product and a missing trial offer both produce the same failure dialog,
            // built by writing message and icon into the shared params.
            if (product == null) {
                //没有获取到商品
                params.message = activity.stringProvider.getStringPref(R.string.product_not_loaded, "")
                params.icon = (ImageSpec(R.layout.ps_toast_failed, 0.056f))
                DialogShower.show(params)

            } else {
                Analytics.logEvent("vip_continue", origin.toString().lowercase(Locale.ROOT))
                val selectedVip = holder.element
                if (selectedVip == activity.binding.ivTrailBilling) {
                    if (ProductOffers.trialOffer(product) == null) {
                        params.message = activity.stringProvider.getStringPref(R.string.product_not_loaded, "")
                        params.icon = ImageSpec(R.layout.ps_toast_failed, 0.056f)
                        DialogShower.show(params)
                    } else {
                        activity.viewModel.startPurchase(activity, product, ProductOffers.trialOffer(product)!!)
                    }
                } else if (selectedVip == activity.binding.ivMonthlyBill) {
                    val details = ProductOffers.monthlyOffer(product)
                    activity.viewModel.startPurchase(activity, product, details!!)
                } else if (selectedVip == activity.binding.ivYearlyBill) {
                    // The yearly purchase runs inside runCatching, so any exception from finding
                    // the offer or starting the purchase, including a null offer, is dropped
                    // without a dialog.
                    runCatching {
                        val details = ProductOffers.yearlyOffer(product)
                        activity.viewModel.startPurchase(activity, product, details!!)
                    }
                }
            }
        }
    }
}
