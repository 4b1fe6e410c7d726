/*
 * Runs the subscription screen and decides where the user goes when it closes. Settings come in as
 * intent extras that createIntent writes and the lazy properties read: refer, trial flag and A/B
 * group. onCreate pushes the trial flag and style into the view model, logs show events and
 * collects view-model events to drive the loading and retain dialogs. The Compose content renders
 * from the view model's state. finish() logs close events, then either hands off to
 * LoadingActivity2 or returns RESULT_OK, depending on refer.
 */
package fendedor.ios.widget.topwidgets.ui.activity.subscribe3

import theme.AppTheme

import config.ConfigRepository

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope

import fendedor.ios.widget.topwidgets.ui.activity.loading2.LoadingActivity2

import d9.Logger

import dagger.hilt.android.AndroidEntryPoint

import config.AppConfig

import ha.handleBackPressed

import javax.inject.Inject

import logging.AppLogger

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import la.EventTracker
import la.logEvent

@AndroidEntryPoint
class SubscribeActivity3 : Hilt_SubscribeActivity3() {

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var configRepo: ConfigRepository

    /**
     * Needs extra_refer, which createIntent always puts; without it the non-null cast throws on
     * first access.
     */
    private val refer by lazy {
        intent.getSerializableExtra("extra_refer") as SubscribeViewModel.Refer
    }

    /**
     * Falls back to false when the extra is absent.
     */
    private val hasTrial by lazy {
        intent.getBooleanExtra("extra_has_trial", false)
    }

    private val viewModel: SubscribeViewModel by viewModels()

    /**
     * Always V1 here, whatever the intent carries.
     */
    private val style by lazy {
        SubscribeViewModel.Style.V1
    }

    /**
     * Not private, so the retainDialogWarning extension in this package can reach it.
     */
    val dialogManager = Logger()
    private val tracker = EventTracker()

    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * createIntent never stores null or blank groups, so this is either a non-blank group or the
     * empty fallback; with the fallback the group-specific events are logged with an empty label.
     */
    private val abTestGroup by lazy {
        intent.getStringExtra("extra_welcome_abtest_group") ?: ""
    }

    /**
     * Built only when the first Retain event arrives; confirming launches a coroutine because
     * retainDialogWarning suspends.
     */
    private val retainDialog by lazy {
        RetainDialog(this, onConfirm = {
            lifecycleScope.launch { retainDialogWarning() }
        })
    }

    @SuppressLint("UnsafeIntentLaunch")
    override fun finish() {
        // Each close is logged three times: under "all", under the IAP group and under the A/B
        // group.
        logEvent("vip_close", "all")
        logEvent("vip_close", "iapall_${configRepo.iapGroup()}")
        logEvent("vip_close", abTestGroup)
        when (refer) {
            SubscribeViewModel.Refer.THEME_ONLINE -> {
                // Keeps the deep link so the loading screen can continue with it
                val link = intent.data
                // The new local named intent shadows the activity's intent, which is why the link
                // is read first.
                val intent = Intent(this, LoadingActivity2::class.java)
                if (link != null) {
                    intent.data = link
                }
                startActivity(intent)
                // super.finish() is used because calling finish() here would re-enter this
                // override and log and route again without end.
                super.finish()
            }

            SubscribeViewModel.Refer.MAIN_PAGE -> {
                // MAIN_PAGE and every other refer behave the same: RESULT_OK with no data.
                setResult(RESULT_OK, null)
                super.finish()
            }

            else -> {
                setResult(RESULT_OK, null)
                super.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        AppLogger.tag("Subscribe")
        AppLogger.debug(ReferName.of(refer))
        // Copying the lazy values into locals makes the emit lambdas capture plain values read
        // now.
        val hasTrial = hasTrial
        viewModel.emit { it.copy(hasTrial = hasTrial) }
        val style = style
        viewModel.emit { it.copy(style = style) }
        logEvent("vip_show", abTestGroup)
        logEvent("vip_show", "all")
        logEvent("vip_show", "iapall_${configRepo.iapGroup()}")

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed; events
        // other than Loading and Retain are ignored.
        viewModel.events.onEach { state ->
            when (state) {
                is SubscribeViewModel.UiState.Loading -> {
                    if (state.visible) {
                        loadingDialog.show()
                    } else {
                        loadingDialog.dismiss()
                    }
                }

                is SubscribeViewModel.UiState.Retain -> retainDialog.show()

                else -> Unit
            }
        }.launchIn(lifecycleScope)
        // Back presses go through the overridden finish(), so they also log close events and
        // follow the refer routing.
        handleBackPressed { finish() }

        setContent {
            val state by viewModel.state.collectAsState()
            AppTheme {
                Subscribe3UI(style = state.style, viewModel = viewModel)
            }
        }
    }

    companion object ActivityLauncher {

        fun start(activity: ComponentActivity, refer: SubscribeViewModel.Refer, hasTrial: Boolean) {
            // A null A/B group means no group extra is written.
            activity.startActivity(createIntent(activity, refer, hasTrial, null))
        }

        fun createIntent(
            activity: ComponentActivity,
            refer: SubscribeViewModel.Refer,
            hasTrial: Boolean,
            abTestGroup: String?
        ): Intent =
            Intent(activity, SubscribeActivity3::class.java).apply {
                putExtra("extra_refer", refer)
                putExtra("extra_has_trial", hasTrial)
                // Null or blank groups are skipped; for example "  " is dropped and "B" is stored.
                abTestGroup?.takeIf { !it.isBlank() }?.let {
                    putExtra("extra_welcome_abtest_group", it)
                }
            }

    }
}
