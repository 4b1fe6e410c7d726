/*
 * Hosts a debug Compose UI where a tester can fire app behaviours by hand: tutorials and guides,
 * purchase result toasts, update prompts and dialogs, install-failure notifications, log sharing
 * and wallpaper clearing. onCreate sets up an edge-to-edge window, runs two signing checks, builds
 * a player, and then sets content whose remembered currentScreen state picks the page that
 * debugScreen renders. Many buttons forward an Action to DebugViewModel, whose events are observed
 * from a LaunchedEffect. The other buttons act directly through the injected StringPrefReader and
 * UpgradeCheckerManager2 or through platform services. onDestroy releases the player if it was
 * built.
 */
package fendedor.ios.widget.topwidgets.debug

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity
import integrity.SignatureCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.debug.DebugScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ads.override.DebugMenuScreen
import app.ads.override.DebugScaffold
import app.ads.override.TutorialScreen
import app.ads.override.WelcomeScreen
import signing.CertificateCheck
import app.widget2.SnackBarInfo
import androidx.media3.exoplayer.ExoPlayer
import dialog.DialogParams
import dialog.DialogShower
import image.ImageSpec
import app.widget2.WidgetSnackbarHostState
import app.widget.domain.StringPrefReader
import theme.AppTheme
import app.upgrade2.InstallNotifier
import app.upgrade2.UpgradeCheckerManager2
import app.upgrade2.buildUpdateInfo
import app.upgrade2.showUpdateDialog
import app.upgrade2.showUpdatePrompt
import java.io.File
import java.util.Arrays
import fendedor.ios.widget.topwidgets.R

class DebugActivity : BaseActivity() {
    /**
     * Built in onCreate only after both signing checks. onDestroy tests isInitialized before
     * releasing it.
     */
    lateinit var controller: ExoPlayer

    val viewModel: DebugViewModel by viewModel()

    /**
     * Resolved lazily by Koin on first access, so it is only looked up when a purchase toast
     * button is pressed.
     */
    private val stringReader: StringPrefReader by inject()

    private val manager: UpgradeCheckerManager2 by inject()

    @Composable
    fun debugScreen(currentScreen: DebugScreen, onCurrentScreenChanged: (DebugScreen) -> Unit, snackbarHostState: WidgetSnackbarHostState, updateFinishNotification: InstallNotifier, coroutineScope: CoroutineScope, onBack: () -> Unit) {
        val context = LocalContext.current
        when (currentScreen) {
            DebugScreen.DebugMainScreen -> DebugMenuScreen(
                onBack,
                { onCurrentScreenChanged(it) }
            )
            DebugScreen.DeviceInfoScreen -> DebugScaffold(onBack)
            DebugScreen.DebugOverrideConfigScreen -> WelcomeScreen(onBack = onBack)
            DebugScreen.DebugUIScreen -> TutorialScreen(
                onBack,
                { viewModel.sendAction(DebugViewModel.Action.Tutorials) },
                { viewModel.sendAction(DebugViewModel.Action.UserGuideForAndroid8) },
                { viewModel.sendAction(DebugViewModel.Action.RatingPre) },
                {
                    // Shares the most recent log file from the app's external "logs" folder
                    val files = File(context.getExternalFilesDir(null), "logs").listFiles()
                    // listFiles gives null when the folder is missing or unreadable, and then
                    // nothing is shared. An empty file is also skipped by the length test below.
                    val file = if (files != null) files.maxByOrNull { it.lastModified() } else null
                    if (file != null && file.exists() && file.exists() && file.length() > 0L) {
                        val activity = this@DebugActivity
                        // The authority is the package name plus ".provider" and must match a
                        // declared FileProvider. This call sits outside runCatching, so a mismatch
                        // throws from the click handler.
                        val uri = FileProvider.getUriForFile(activity, activity.application.packageName + ".provider", file)!!
                        runCatching {
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The read grant lets the chosen receiving app open the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.putExtra(Intent.EXTRA_STREAM, uri)
                            intent.type = "*/*"
                            // runCatching only prints failures here, such as no activity being
                            // able to handle the chooser.
                            activity.startActivity(Intent.createChooser(intent, "Share"))
                        }.exceptionOrNull()?.printStackTrace()
                    }
                },
                { viewModel.sendAction(DebugViewModel.Action.NotificationGuide) },
                { viewModel.sendAction(DebugViewModel.Action.BluetoothRationale) },
                { info: SnackBarInfo ->
                    coroutineScope.launch { snackbarHostState.awaitActionResult(info) }
                },
                {},
                { viewModel.sendAction(DebugViewModel.Action.ShortcutRationale) },
                { viewModel.sendAction(DebugViewModel.Action.I18N) },
                {
                    // The three purchase toasts differ only in string and layout. getStringPref
                    // falls back to "" when the preference is absent.
                    val params = DialogParams()
                    params.type = 0
                    params.message = stringReader.getStringPref(R.string.purchase_success, "")
                    params.icon = ImageSpec(R.layout.ps_toast_success, 0.056F)
                    DialogShower.show(params)
                },
                {
                    val params = DialogParams()
                    params.type = 0
                    params.message = stringReader.getStringPref(R.string.purchase_canceled, "")
                    params.icon = ImageSpec(R.layout.ps_toast_failed, 0.056F)
                    DialogShower.show(params)
                },
                {
                    val params = DialogParams()
                    params.type = 0
                    params.message = stringReader.getStringPref(R.string.purchase_failed, "")
                    params.icon = ImageSpec(R.layout.ps_toast_failed, 0.056F)
                    DialogShower.show(params)
                },
                { viewModel.sendAction(DebugViewModel.Action.RewardLoadFailed) },
                { viewModel.refreshData() },
                { updateFinishNotification.showNotification(InstallNotifier.Status.DOWNLOAD_FAILED, context, true) },
                { updateFinishNotification.showNotification(InstallNotifier.Status.INSTALL_FAILED, context, true) },
                {
                    // type is left at DialogParams' default here, and the message comes from
                    // resources via context rather than from stringReader.
                    val params = DialogParams()
                    params.message = context.getString(R.string.notification_permission_denied)
                    params.icon = ImageSpec(R.layout.ps_toast_loading, 0.056F)
                    DialogShower.show(params)
                },
                { manager.showUpdatePrompt(this@DebugActivity) },
                { manager.showUpdateDialog(this@DebugActivity, manager.buildUpdateInfo("A"), 1) },
                { manager.showUpdateDialog(this@DebugActivity, manager.buildUpdateInfo("A"), 2) },
                { manager.showUpdateDialog(this@DebugActivity, manager.buildUpdateInfo("A"), 3) },
                { manager.showUpdateDialog(this@DebugActivity, manager.buildUpdateInfo("B"), 1) },
                {
                    val wallpaperManager = context.getSystemService("wallpaper") as WallpaperManager
                    // Picks the clearing call by API level, 28 and above versus older.
                    if (Build.VERSION.SDK_INT >= 28) {
                        wallpaperManager.clearWallpaper()
                    } else {
                        wallpaperManager.clear()
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val decorView = window.decorView
        // Light-status-bar appearance is off, so status bar icons are drawn light over the
        // transparent bar.
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = false
        window.statusBarColor = Color.TRANSPARENT
        // Integrity checks: a slice of the signing data must match the expected value
        try {
            // substring(839, 870) takes 31 characters. A signature shorter than that throws, which
            // the catch below turns into fail().
            val actual = CertificateCheck.getSignature(this).substring(839, 870).toByteArray()
            val expected = "c075a45c328948e357ab0a5591bb450".toByteArray()
            // The parity of the current millisecond picks the mode. When even, limit is drawn from
            // [0, size/2). With 31 bytes that is 0 to 14, so the loop compares the first 1 to 15
            // bytes. When odd, Arrays.equals compares every byte and the lengths.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = CertificateCheck.random.nextInt(0, actual.size / 2)
                var result = 0x8000000
                for (i in 0..limit) {
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                }
                // result keeps its starting value unless a byte differs, so the xor is nonzero
                // exactly on a mismatch.
                if ((result xor 0x8000000) != 0) {
                    CertificateCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                CertificateCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateCheck.fail()
        }
        try {
            // Same scheme as the first check, applied through SignatureCheck to the slice from 427
            // until 458, which is also 31 characters.
            val actual = SignatureCheck.getSignature(this).substring(427, 458).toByteArray()
            val expected = "613025553311330110603550408130a".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureCheck.random.nextInt(0, actual.size / 2)
                var result = 0x8000000
                for (i in 0..limit) {
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        controller = ExoPlayer.Builder(this).build()
        setContent {
            // Collection pauses while the activity is below STARTED, so page only updates while
            // the screen is visible.
            val page = viewModel.uiState.collectAsStateWithLifecycle()
            val snackbarHostState = remember { WidgetSnackbarHostState() }
            // Held in state so DebugScreenProviders can swap the notifier through
            // onUpdateFinishNotificationChanged, and debugScreen then recomposes with the new one.
            var updateFinishNotification by remember { mutableStateOf(InstallNotifier()) }
            val coroutineScope = rememberCoroutineScope()
            var currentScreen by remember { mutableStateOf(DebugScreen.DebugMainScreen) }
            // Keyed on Unit, so observeEvents is started once per composition, using the
            // remembered scope that is cancelled when the composition leaves.
            LaunchedEffect(Unit) {
                viewModel.observeEvents(coroutineScope)
            }
            AppTheme {
                // DebugScreenProviders supplies the onBack handed to every page. Both it and
                // debugScreen write the same currentScreen state.
                DebugScreenProviders(snackbarHostState, page.value, this, coroutineScope, currentScreen, onCurrentScreenChanged = { currentScreen = it }, onUpdateFinishNotificationChanged = { updateFinishNotification = it }) { onBack ->
                    debugScreen(currentScreen, onCurrentScreenChanged = { currentScreen = it }, snackbarHostState, updateFinishNotification, coroutineScope, onBack = onBack)
                }
            }
        }
    }

    override fun onDestroy() {
        // Guards the case where onCreate never reached the player build, for example if a check
        // failure ends it early.
        if (::controller.isInitialized) {
            controller.release()
        }
        super.onDestroy()
    }
}
