/*
 * Hosts the settings screen. On creation it starts an upgrade check, feeds the upgrade stream into
 * a collector, runs the update launcher, logs a show event and checks two slices of the app
 * signature. It then styles the window and sets the Compose content. The view model's state
 * decides whether the update control is enabled. Dialog actions from the view model are mapped to
 * the rate, share, wheel picker, preview and feedback dialogs. Permission results for request code
 * 1001 are passed to the upgrade checker.
 */
package fendedor.ios.widget.topwidgets.ui.activity.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.base.applyWindowStyle
import logging.AppLogger as Logger
import app.permission.DialogHostViewModel
import app.permission.PreviewHolder
import app.security.SignatureCheck
import app.settings.ui.PickerSelectionListener
import app.settings.ui.SettingCheckUpdateCollector
import app.settings.ui.SettingCheckUpdateLauncher
import app.tamper.SignatureGuard
import theme.AppTheme
import app.upgrade.UpgradeChecker
import app.upgrade2.UpgradeCheckerManager2
import analytics.Analytics
import app.util.ShareUtils
import app.vivo.PolicyNavigator
import app.widget2.WheelPickerFragment
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel
import java.util.Arrays
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ratedialog.RateDialog

class SettingActivity : BaseActivity() {
    private val viewModel by viewModel<SettingViewModel>()
    /**
     * Injected through Koin. Its upgradeChecker state is read again in onRequestPermissionsResult,
     * and its prompt and manual check back the onShareApp callback.
     */
    val settingsViewModel by inject<UpgradeCheckerManager2>()

    /**
     * Public accessor for the private view model delegate, for code that holds the activity.
     */
    fun getSettingViewModel(): SettingViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("SettingActivity onCreate")
        settingsViewModel.checkUpgrade(this)
        // The collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        settingsViewModel.canUpdateStream
            .onEach {
                SettingCheckUpdateCollector(this).collect(it)
            }
            .launchIn(lifecycleScope)
        lifecycleScope.launch { SettingCheckUpdateLauncher(this@SettingActivity).run() }

        lifecycleScope
            .launch {
                delay(60.minutes)
            }

        Analytics.logEvent("settings_show", null)

        // Compare a part of the app signature with the expected value, either byte by byte up to a random index or in full
        try {
            // The slice from 1132 to 1163 is 31 characters, the same length as the expected
            // string. A signature shorter than 1163 characters throws here, and the catch below
            // treats that as a failure.
            val signature = SignatureCheck.readSignature(this).substring(1132, 1163)
            val actual = signature.toByteArray()
            val expected = "d5edc943b72b1a53bba303c9ba20fe5".toByteArray()
            // The parity of the current milliseconds picks the branch: even runs a partial compare
            // from the start, odd runs a full compare.
            if (System.currentTimeMillis() % 2 == 0L) {
                // The loop compares indices 0 through end inclusive; for example, end 3 checks
                // bytes 0 to 3. The bound of actual.size / 2, which is 15 here, keeps the index
                // inside both arrays.
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        // 134217728 equals 0x8000000, so the xor below gives zero only when every
                        // compared byte matched. A mismatch leaves 16, the xor is non-zero, and
                        // the check fails.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            // Any exception, such as a too-short signature, counts as a failed check after the
            // stack trace is printed.
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            // A second check on the same scheme, using SignatureGuard, the slice from 783 to 814
            // and its own 31-character expected value.
            val signature = SignatureGuard.readSignature(this).substring(783, 814)
            val actual = signature.toByteArray()
            val expected = "a39073531038e2eb517d1c7126a815a".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }

        applyWindowStyle(this, 3)

        setContent {
            // collectAsStateWithLifecycle collects only while the activity is at least started.
            // Its canUpdate field feeds the enabled flag below.
            val uiState by viewModel.uiState().collectAsStateWithLifecycle()
            AppTheme(
                content = {
                    SettingScreen(
                        vm = viewModel,
                        requiresAuth = intent.getBooleanExtra("es_ssb", false),
                        onShowDialog = {
                            when (it.action) {
                                // Builds the rate dialog with rating and feedback callbacks bound
                                // to this activity and an empty final lambda. Actions not listed
                                // in this when are ignored.
                                SettingViewModel.Action.SHOW_RATE_DIALOG -> {
                                    RateDialog.RateDialogFactory.create(
                                        this,
                                        RatingChangedLambda(this),
                                        RatingFeedbackLambda(this),
                                        {},
                                    )
                                        .show()
                                }
                                SettingViewModel.Action.SHOW_SHARE_DIALOG -> {
                                    // The controller is created before the launch so that the hide
                                    // below and the delayed show act on the same window.
                                    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
                                    lifecycleScope
                                        .launch {
                                            // The coroutine suspends until the posted runnable
                                            // fires about 600 ms later on the main thread, and
                                            // then shows the navigation bar again.
                                            suspendCoroutine { continuation ->
                                                window.decorView.postDelayed(
                                                    { continuation.resume(Unit) },
                                                    600L,
                                                )
                                            }
                                            // Show the navigation bar again after the delay
                                            insetsController.show(WindowInsetsCompat.Type.navigationBars())
                                        }
                                    // On the main thread, lifecycleScope runs the launch above
                                    // until it suspends, so this hide happens before the delayed
                                    // show. The bar stays hidden while the share sheet opens.
                                    insetsController.hide(WindowInsetsCompat.Type.navigationBars())

                                    // The share text is the formatted share string with the app
                                    // name, followed by a fixed link on a new line.
                                    ShareUtils.shareText(
                                        this,
                                        getString(R.string.intent_share, getString(R.string.app_name)) + "\nhttps://link.example/share",
                                    )
                                }
                                // Picker selections go to a PickerSelectionListener built on this
                                // activity, and autoDismiss is turned off before the fragment is
                                // shown.
                                SettingViewModel.Action.SHOW_WHEEL_PICKER -> {
                                    WheelPickerFragment()
                                        .also { it.selectionChanged = PickerSelectionListener(this) }
                                        .also { it.autoDismiss = false }
                                        .showSafely(supportFragmentManager)
                                }
                                SettingViewModel.Action.SHOW_PREVIEW -> {
                                    PreviewHolder().showSafely(supportFragmentManager)
                                }
                                // The dialog's three callbacks go to FeedbackEmailHandler: the
                                // privacy policy, the terms of use and the feedback email.
                                SettingViewModel.Action.SHOW_FEEDBACK -> {
                                    val callback = FeedbackEmailHandler(this)
                                    DialogHostViewModel().apply { this.callbacks = callback }.showSafely(supportFragmentManager)
                                }
                                else -> {
                                }
                            }
                        },
                        onSubscribeClicked = {
                            Analytics.logEvent("settings_vip_click", null)
                            SubscribeActivity.Launcher.launch(
                                this,
                                SubscribeViewModel.Origin.SETTINGS,
                            )
                        },
                        onTermClick = {
                            Analytics.logEvent("settings_terms_click", null)
                            PolicyNavigator.openTermsOfUse(this)
                        },
                        onPrivacyClick = {
                            Analytics.logEvent("settings_privacy_click", null)
                            PolicyNavigator.openPrivacyPolicy(this)
                        },
                        onSettBackupClicked = { this.finish() },
                        enabled = uiState.canUpdate,
                        onShareApp = {
                            settingsViewModel.upgradePrompt.dismiss()
                            settingsViewModel.checkUpgradeManually(this, lifecycleScope)
                        },
                    )
                },
            )
        }
    }

    /**
     * Every result reaches super. Only request code 1001 is also passed to the upgrade checker.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            // checkerState() is read twice, once for the handler and once for the logged enabled
            // flag.
            UpgradeChecker.onPermissionsResult(this, settingsViewModel.upgradeChecker.checkerState())
            Logger.info("sideUpgradeChecker, %b", settingsViewModel.upgradeChecker.checkerState().enabled)
        }
    }
}
