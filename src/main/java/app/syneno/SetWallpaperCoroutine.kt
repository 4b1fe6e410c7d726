/*
 * Applies a theme's wallpaper to the home screen, the lock screen or both through
 * WallpaperManager, then records the change and notifies the user. invoke first reports the chosen
 * type, then runs WallpaperSetter once per target screen and checks the combined result. A zero
 * result shows an explain dialog whose allow action opens this app's system settings page. Any
 * other result bumps a stored counter and the rating counter, sets the "esiws" saved state flag,
 * and updates the icon guide. It then launches a snackbar coroutine whose dismissal removes
 * "esiws" from the extras bundle.
 */
package app.syneno

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import logging.AppLogger
import app.permission.ExplainDialog
import app.widget2.ItemCategory
import app.widget2.MessageDisplay
import app.widget2.MessageResult
import app.widget2.SnackBarInfo
import app.widget.domain.FileSource
import app.widget.domain.WallpaperSetter
import app.widget.domain.WallpaperType
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import kotlinx.coroutines.launch

class SetWallpaperCoroutine(
    private val onWallpaperType: (WallpaperType) -> Unit,
    private val wallpaperType: WallpaperType,
    private val activity: SyneNoActivity,
    private val themeName: String,
    private val extras: Bundle?,
) {

    /**
     * Shows the success snackbar and suspends until awaitActionResult returns, so invoke launches
     * it in a separate coroutine.
     */
    class ShowWallpaperNotificationCoroutine(
        private val activity: SyneNoActivity,
        private val extras: Bundle?
    ) {

        class NotificationDismissAction(
            private val extras: Bundle?,
        ) : (MessageResult) -> Unit {

            /**
             * A null extras bundle is skipped, so dismissal then changes nothing.
             */
            override fun invoke(event: MessageResult) {
                extras?.remove("esiws")
            }
        }

        suspend fun invoke() {
            activity.snackbarState.awaitActionResult(
                SnackBarInfo(
                    title = activity.getString(R.string.general_changes_saved_sucess),
                    message = activity.getString(R.string.theme_set_noti),
                    type = MessageDisplay.Notification,
                    onDismissed = NotificationDismissAction(
                        extras = extras,
                    ),
                    notificationType = ItemCategory.Theme,
                )
            )
        }

    }

    /**
     * Opens the system app-details screen for this package by using a "package:" URI as the intent
     * data.
     */
    class OpenAppSettingsAction(
        private val activity: SyneNoActivity,
    ) : () -> Unit {
        override fun invoke() {
            activity.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                data = "package:${activity.packageName}".toUri()
            })
        }
    }

    suspend fun invoke() {
        // The callback runs before any attempt, so it fires even when setting the wallpaper fails.
        onWallpaperType (wallpaperType )

        val kClass = activity.wallpaperHelper.value
        val source = FileSource(themeName)
        val manager = kClass.context.getSystemService(
            Context.WALLPAPER_SERVICE
        ) as WallpaperManager
        // Flag 1 targets the home screen, flag 2 the lock screen
        val eFlag = when (wallpaperType) {
            // BOTH adds the home and lock results, e.g. 1 and 0 sum to 1, which passes the zero
            // check below.
            WallpaperType.BOTH -> WallpaperSetter.setWallpaper(manager, source, 1) +
                    WallpaperSetter.setWallpaper(manager, source, 2)

            WallpaperType.LOCK_SCREEN -> WallpaperSetter.setWallpaper(manager, source, 2)
            WallpaperType.HOME_SCREEN -> WallpaperSetter.setWallpaper(manager, source, 1)
        }

        AppLogger.log("Set wallpaper result: $eFlag")

        // Zero is the only case treated as failure, and the return skips all the success
        // bookkeeping below.
        if (eFlag == 0) {
            AppLogger.error("set wallpaper failed")
            ExplainDialog(
                ExplainDialog.ExplainUiState(
                    R.drawable.ic_theme_set_wallpaper,
                    R.string.theme_set_wallpaper_failed,
                    R.string.permission_title_settings,
                    R.string.go_to_settings
                )
            ).showDialog(
                activity.supportFragmentManager,
                onAllow = OpenAppSettingsAction(activity)
            )
            return
        }

        // Reads the "v1_usp_tnowi" counter with a default of 0, so the first success stores 1.
        activity.uspPrefs.prefs.run {
            this.putInt(
                key = "v1_usp_tnowi",
                value = getInt(0, "v1_usp_tnowi") + 1,
                commit = false
            )
        }
        activity.ratingManager.value.run {
            tryIncrementRatingCountBaseAddEvent()
        }
        activity.viewModel.run {
            // The snackbar's dismiss handler later removes this same key from extras.
            savedStateHandle["esiws"] = true
        }
        activity.viewModel.run {
            // The icon guide is shown according to the "v1_usp_ifcoii" preference, which defaults
            // to true when unset.
            setShowIconGuide(activity.uspPrefs.prefs.getBoolean("v1_usp_ifcoii", true))
        }
        // Launching on lifecycleScope lets invoke log and send analytics without waiting for the
        // snackbar to finish.
        activity.lifecycleScope.launch {
            ShowWallpaperNotificationCoroutine(
                activity = activity,
                extras = extras
            ).invoke()
        }
        AppLogger.info("set wallpaper success")
        Analytics.logEvent(
            event = "theme_wallpaper_success",
            value = null
        )
    }

}
