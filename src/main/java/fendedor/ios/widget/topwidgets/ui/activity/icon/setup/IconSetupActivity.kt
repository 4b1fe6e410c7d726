/*
 * Hosts the screen where a user pins a set of icons to the home screen as launcher shortcuts, with
 * reward, banner, interstitial and in-screen ad slots around it. onCreate routes view-model events
 * to installIcon and loadRewardAd, logs show events, preloads a reward ad when allowed, and sets
 * the Compose content with callbacks for closing and for installing every icon. Each pin goes
 * through pinIcon, which loads the icon file from app storage with Coil, turns it into a bitmap
 * and hands it to PinShortcutUseCase. loadJob and rewardJob race a reward ad against a timeout,
 * and whichever ends first cancels the other.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon.setup

import adconfig.AdSettings
import app.widget.domain.PinShortcutUseCase
import app.widget.domain.UpdateResult
import ads.AdHelper
import ads.BannerAdManager
import ads.InterstitialAdLoader
import analytics.Analytics as EventLogger
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import base.BaseActivity
import coil.imageLoader
import coil.request.ImageRequest
import fendedor.ios.widget.topwidgets.data.icon.CustomIconDatabase
import dagger.hilt.android.AndroidEntryPoint
import iconmodel.IconItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.LoadingDialog
import loading.LoadingHelper
import logging.AppLogger as Logger
import remoteconfig.ConfigRepository
import reward.RewardAds
import rewardad.RewardAdManager
import setupads.SetupAdHelper
import shortcut.InstallShortcutPermissionState as ShortcutPermissionState
import shortcut.checkInstallShortcutPermission
import storage.FileStore
import tracking.ScreenTracking
import uistate.SetupScreenState
import usecase.IsNetworkAvailableUseCase
import userdata.ModifyMode
import userdata.UserDataRepository
import java.io.File
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@SuppressLint("UnsafeOptInUsageError")
@AndroidEntryPoint
class IconSetupActivity : BaseActivity(), ScreenTracking {
	override val screenName: String = "iconinstall"

	@Inject
	lateinit var userDataRepo: UserDataRepository

	val viewModel: IconSetupViewModel by viewModels()
	@Inject
	lateinit var configRepo: ConfigRepository

	/**
	 * Job that shows the reward ad; the timeout job cancels it if the timeout fires first.
	 */
	private var loadJob: Job? = null
	/**
	 * Timeout job; it is cancelled once show returns, so the timeout cannot later call onFinished
	 * a second time.
	 */
	private var rewardJob: Job? = null
	private val navState = SetupScreenState()

	/**
	 * Both cancel helpers null the field after cancelling, so calling them again, or before
	 * anything was launched, does nothing.
	 */
	fun cancelLoadJob() { loadJob?.cancel(); loadJob = null }
	fun cancelRewardJob() { rewardJob?.cancel(); rewardJob = null }

	// Ad slot shown inside the setup screen
	private val themeState = mutableStateOf<@Composable () -> Unit>({})

	/**
	 * themeState.value is read inside setContent, so assigning a new slot recomposes the screen
	 * with it.
	 */
	fun setThemeContent(content: @Composable () -> Unit) {
		themeState.value = content
	}

	/**
	 * Any earlier load or timeout is cancelled first, so only one race runs at a time. When
	 * offline, the manager's onUnavailable path runs and no timeout is started. Otherwise
	 * whichever of show and the timeout ends first calls onFinished and cancels the other.
	 */
	fun loadRewardAd(stage: RewardAds.Placement, callback: RewardAds.Callback, onFinished: () -> Unit) {
		cancelLoadJob()
		cancelRewardJob()

		if (!isNetworkAvailableUseCase.isAvailable()) {
			lifecycleScope.launch {
				RewardAdManager.getInstance().onUnavailable(stage, callback)
				onFinished()
			}
			return
		}

		userDataRepo

		// Example: a configured value of 8 becomes 8 seconds, and the timeout job waits that long
		// before giving up.
		val timeout = configRepo.rewardAdTimeoutSeconds().toDuration(DurationUnit.SECONDS)

		// Gives up on the reward ad once the configured timeout has passed
		rewardJob = lifecycleScope.launch(Dispatchers.IO) {
			delay(timeout)
			// Back on Main, matching the other paths, which run on lifecycleScope's default main
			// dispatcher.
			withContext(Dispatchers.Main) {
				// Cancelling loadJob stops a show still in progress, so its own onFinished does
				// not follow this one.
				cancelLoadJob()
				RewardAdManager.getInstance().onTimeout(stage, callback)
				onFinished()
			}
		}

		loadJob = lifecycleScope.launch {
			RewardAdManager.getInstance().show(this@IconSetupActivity, stage, callback)
			cancelRewardJob()
			onFinished()
		}
	}
	@Inject lateinit var adHelper: AdHelper
	@Inject lateinit var customIconDatabase: CustomIconDatabase
	@Inject lateinit var fileStore: FileStore
	@Inject lateinit var isNetworkAvailableUseCase: IsNetworkAvailableUseCase
	@Inject lateinit var pinShortcutUseCase: PinShortcutUseCase

	val adImpressionTracker: SetupAdHelper by lazy { SetupAdHelper(this) }

	/**
	 * An impression ad is shown before finishing only when there was an impression and either
	 * isMax() is false or the ad was closed. super.finish() runs in every case.
	 */
	override fun finish() {
		Logger.tag("SyneNoMixHelper")
		Logger.d("onDestroy, isImpression: ${adImpressionTracker.isImpression}, isMax: ${adImpressionTracker.isMax()}")
		if (adImpressionTracker.isImpression) {
			if (!adImpressionTracker.isMax() || adImpressionTracker.isClosed()) {
				adImpressionTracker.showOnFinish(this)
			}
		}
		super.finish()
	}

	/**
	 * Passes the method reference rather than its current value, so the manager reads the banner
	 * flag itself.
	 */
	val adManager by lazy { BannerAdManager(this, configRepo::isBannerEnabled) }

	val interstitialAd by lazy { InterstitialAdLoader(this) }

	/**
	 * Created on first access. The destroy listener is registered at that same moment, so a player
	 * that is never accessed has nothing to release.
	 */
	val exoPlayer by lazy {
		val player = ExoPlayer.Builder(this).build()
		// Release the player once the activity is destroyed
		lifecycle.eventFlow
			.filter { it == Lifecycle.Event.ON_DESTROY }
			.onEach {
				player.clearMediaItems()
				player.stop()
				player.release()
			}
			.launchIn(lifecycleScope)
		player
	}
	val activityHelper = LoadingHelper(this)

	/**
	 * Looks up the view-model copy of the icon by id, so first() throws NoSuchElementException if
	 * no item with that id is in the state. The image is read from filesDir/icons/<fileName>. If
	 * Coil yields no drawable, Failure is returned without pinning. The shortcut id is
	 * shortcutPrefix + id: for example, prefix "ic_" and id 7 give "ic_7". The package falls back
	 * to this app's.
	 */
	private suspend fun pinIcon(target: IconItem): UpdateResult {
		val icon = viewModel.currentState.items.filterIsInstance<IconItem>().first { it.id == target.id }
		val file = File(applicationContext.filesDir, "icons/" + icon.fileName)
		val imageLoader = applicationContext.imageLoader
		val request = ImageRequest.Builder(applicationContext).data(file).build()
		val bitmap = imageLoader.execute(request).drawable?.toBitmap() ?: return UpdateResult.Failure
		val shortcutIcon = Icon.createWithBitmap(bitmap)
		return pinShortcutUseCase(
			icon.shortcutPrefix + icon.id,
			shortcutIcon,
			icon.label,
			icon.packageName ?: packageName,
			lifecycle.eventFlow
		)
	}

	/**
	 * With GRANTED the icon is pinned once while a loading dialog shows. With UNKNOWN or DENIED a
	 * direct pin is tried first, and only a Failure result runs install(), which pins again under
	 * the dialog. Exceptions from pinIcon are logged and swallowed by catch.
	 */
	private fun installIcon(icon: IconItem) {
		val loadingDialog = LoadingDialog()
		val install: () -> Unit = {
			lifecycleScope.launch {
				loadingDialog.show(this@IconSetupActivity)
				pinIcon(icon)
				loadingDialog.dismiss()
			}
		}
		when (checkInstallShortcutPermission(this)) {
			ShortcutPermissionState.GRANTED -> {
				install()
				return
			}
			// Both states fall through to the direct attempt below.
			ShortcutPermissionState.UNKNOWN, ShortcutPermissionState.DENIED -> Unit
		}
		// Without a known permission state, try pinning directly and fall back on failure
		flowOf(icon)
			.map { pinIcon(icon) }
			.onStart {
				Logger.tag("Icon")
				Logger.d("request pin shortcut")
			}
			.take(1)
			.onEach { result -> if (result is UpdateResult.Failure) install() }
			.catch { error ->
				Logger.tag("Icon")
				Logger.d("pin shortcut failed: ${error.message}")
			}
			.launchIn(lifecycleScope)
	}

	/**
	 * An empty list does nothing. The counters are shared by the flow lambdas below. Example: with
	 * three icons where the second fails, onEach leaves attempted 2, installed 1 and failed 1.
	 * takeWhile then stops the flow, and onCompletion runs installAll, which pins all three again
	 * under the dialog.
	 */
	private fun installIcons(icons: ArrayList<IconItem>) {
		if (icons.isNotEmpty()) {
			val loadingDialog = LoadingDialog()
			val installAll: () -> Unit = {
				lifecycleScope.launch {
					loadingDialog.show(this@IconSetupActivity)
					for (icon in icons) {
						pinIcon(icon)
					}
					loadingDialog.dismiss()
				}
			}
			var installedCount = 0
			var attemptedCount = 0
			var failedCount = 0
			val permissionState = checkInstallShortcutPermission(this)
			Logger.tag("Icon")
			Logger.d("installShortcutPermissionState: $permissionState")
			when (permissionState) {
				ShortcutPermissionState.GRANTED -> {
					installAll()
					return
				}
				ShortcutPermissionState.UNKNOWN, ShortcutPermissionState.DENIED -> Unit
			}
			icons.asFlow()
				.map { pinIcon(it) }
				.onEach { result ->
					attemptedCount++
					if (result is UpdateResult.Failure) failedCount++ else installedCount++
					Logger.tag("Icon")
					Logger.d("pin result #$attemptedCount: $result")
				}
				.takeWhile { failedCount == 0 }
				.catch { error ->
					Logger.tag("Icon")
					Logger.d("pin shortcuts failed: ${error.message}")
				}
				.onStart {
					Logger.tag("Icon")
					Logger.d("request pin shortcuts")
				}
				.onCompletion {
					// This also covers an exception caught above. Fewer installs than icons, such
					// as 0 of 3 after a throw on the first, runs the dialog-backed batch.
					if (failedCount > 0 || installedCount < icons.size) {
						installAll()
					}
				}
				.launchIn(lifecycleScope)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()

		// Events are collected on lifecycleScope; types other than Install and LoadRewardAd are
		// ignored.
		viewModel.events.onEach { event ->
			when (event) {
				is IconSetupViewModel.Event.Install -> installIcon(event.icon)
				is IconSetupViewModel.Event.LoadRewardAd -> loadRewardAd(event.placement, event.callback, event.onFinished)
				else -> Unit
			}
		}.launchIn(lifecycleScope)

		EventLogger.log("icon_install_show", "all")
		// Missing extras default to false, 0L and false.
		val fromCustomEditor = intent.getBooleanExtra("extra_from_custom_icon_edit_screen", false)
		val configId = intent.getLongExtra("extra_icon_config_id", 0L)

		val isVip = intent.getBooleanExtra("extra_is_vip", false)

		val source = if (fromCustomEditor) "icon" else "my"

		// "no" when ads are disabled or the user is VIP, otherwise "card" for card style,
		// otherwise "banner". The same value is passed to icon_setup_mix.
		val location = when {
			!AdSettings.getInstance().isAdEnabled() or isVip -> "no"
			AdSettings.getInstance().isCardStyle() -> "card"
			else -> "banner"
		}
		EventLogger.log("icon_install_show", location)

		// Reports the opened config once the screen has had time to show
		lifecycleScope.launch(Dispatchers.IO) {
			// Waits 500 ms before reading. If the database has no config for configId, nothing is
			// logged.
			delay(500L)
			val config = customIconDatabase.iconSetDao().getConfig(configId) ?: return@launch
			val configName = config.name
			viewModel.setConfigName(configName)
			val state = viewModel.currentState
			val lockState = if (!state.isVip && state.isPremium && (!state.requiresUnlock() || state.unlock.isUnlocked)) "lock" else "locked"
			// Example: source "icon", config name "Neon" and lockState "lock" log
			// "icon_Neon_lock".
			EventLogger.log("icon_install_show", "${source}_${configName}_$lockState")
		}

		// Preload is skipped for VIP users, when offline, or when disabled in config. It is also
		// skipped while a reward ad is already showing.
		if (viewModel.currentState.isVip) {
			Logger.tag("RewardAd")
			Logger.d("vip user, skip reward ad preload")
		} else if (!isNetworkAvailableUseCase.isAvailable()) {
			Logger.tag("RewardAd")
			Logger.d("network not available, ignore reward ad preload")
		} else if (!configRepo.isRewardAdEnabled()) {
			Logger.tag("RewardAd")
			Logger.d("reward ad disabled, skip preload")
		} else {
			val placement = RewardAds.Placement.PRELOAD_ICONINSTALL
			val unitId = configRepo.rewardAdUnitId()
			if (!RewardAds.isShowing()) {
				RewardAdManager.getInstance().preload(this, placement, unitId)
			}
		}

		userDataRepo.refresh()

		val modifyMode = ModifyMode.DoNotModify
		// FLAG_SECURE keeps the window contents out of screenshots and non-secure displays.
		window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

		// On API 34 and above, the capture callback is registered on start and unregistered on
		// stop, so each registration is paired with a removal.
		if (Build.VERSION.SDK_INT >= 34) {
			val screenCaptureCallback = Activity.ScreenCaptureCallback {
				Logger.tag("Icon")
				Logger.d("screen captured")
			}
			lifecycle.eventFlow.onEach { event ->
				when (event) {
					Lifecycle.Event.ON_START -> registerScreenCaptureCallback(mainExecutor, screenCaptureCallback)
					Lifecycle.Event.ON_STOP -> unregisterScreenCaptureCallback(screenCaptureCallback)
					else -> Unit
				}
			}.launchIn(lifecycleScope)
		}

		// adContentSet ensures the ad slot is set at most once, by either the first reward-ad
		// state emission or the first resume.
		val shouldShowAd = adImpressionTracker.isEnabled() && !viewModel.currentState.isVip
		var adContentSet = false
		if (!shouldShowAd) {
			setThemeContent {}
		} else {
			val showAdContent: () -> Unit = {
				if (!adContentSet) {
					adContentSet = true
					setThemeContent { adImpressionTracker.AdContent() }
				}
			}
			viewModel.rewardAd.state.onEach { showAdContent() }.launchIn(lifecycleScope)
			lifecycle.eventFlow.onEach { event ->
				if (event == Lifecycle.Event.ON_RESUME && !adContentSet) {
					showAdContent()
				}
			}.launchIn(lifecycleScope)
		}

		// The install-all callback copies the current IconItems into a new ArrayList at click
		// time.
		setContent {
			icon_setup_mix(
				navState,
				location,
				!adImpressionTracker.isClosed(),
				themeState.value,
				viewModel,
				{ finish() },
				{ installIcons(ArrayList(viewModel.currentState.items.filterIsInstance<IconItem>())) }
			)
		}
	}

	companion object Launcher {
		/**
		 * The extras written here use the same keys onCreate reads.
		 */
		fun start(
			context: Context,
			iconConfigId: Long,
			fromCustomEditor: Boolean,
			isVip: Boolean
		) {
			context.startActivity(
				Intent(context, IconSetupActivity::class.java)
					.putExtra("extra_icon_config_id", iconConfigId)
					.putExtra("extra_from_custom_icon_edit_screen", fromCustomEditor)
					.putExtra("extra_is_vip", isVip)
			)
		}
	}
}
