/*
 * Shows a shortcut-permission tips dialog and turns the user's choice into Boolean results sent
 * into a ProducerScope, so the flow's collector gets true only when the permission ends up
 * allowed. invoke picks the dialog for the widget kind, wires its listener, shows it and then
 * suspends until the channel closes. Dismissive actions send false at once. The allow action opens
 * a settings screen through PermissionIntroducer, then re-reads the permission state on each
 * emission of that flow and sends whether it is ALLOW.
 */
package app.picker.permission

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.permission.ShortcutPopupDialog
import app.permission.WidgetActions
import app.permission.WidgetKind
import app.vivo.BackgroundPermissions
import app.vivo.PermissionState
import fendedor.ios.widget.topwidgets.ui.activity.ShortCutTransparentActivity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Holds context and logic for handling the UI rationale flow of widget shortcuts.
 */
class ShortcutRationaleFlow(
    private val type: WidgetKind,
    private val viewModel: TipsStateHolder,
    private val activity: FragmentActivity,
    private val helper: PermissionIntroducer
) {
    /**
     * Must run inside a producer such as callbackFlow. It does not return until the scope's
     * channel is closed or the collector cancels.
     */
    suspend operator fun invoke(scope: ProducerScope<Boolean>) {
        // The listener below is set on whichever dialog the state holder currently holds,
        // replacing any earlier listener on that instance.
        val dialog = when (type) {
            WidgetKind.ICON -> viewModel.iconTips.value
            WidgetKind.WIDGET -> viewModel.widgetTips.value
        }
        
        val manager = activity.supportFragmentManager
        
        // The listener is assigned before showSafely, so every button already has a handler when
        // the dialog appears.
        dialog.listener = object : WidgetActions {
            override fun onAdd() {
                // trySend never suspends. If the channel is closed or full, the value is dropped
                // and the ignored result reports the failure.
                scope.trySend(false)
            }

            override fun onRemove() {
                scope.trySend(false)
            }

            override fun onAllowClicked() {
                // This is the generic app-details page for this package. It is passed as the
                // primary intent and is also the alternative when no vendor branch matches.
                val appDetailIntent1 = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    data = Uri.fromParts("package", activity.packageName, null)
                }

                // Vendor-specific shortcut permission screens, falling back to the app details page
                val appDetailIntent2 = when {
                    // Branches are checked in order, so a device matching usesAppOpsPermission
                    // never reaches the isVivoDevice or isOppoDevice checks.
                    BackgroundPermissions.usesAppOpsPermission() -> {
                        Intent().apply {
                            component = ComponentName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.permissions.PermissionsEditorActivity"
                            )
                            putExtra("extra_pkgname", activity.packageName)
                        }
                    }
                    BackgroundPermissions.isVivoDevice.value -> {
                        var intent: Intent?
                        intent = Intent().apply {
                            component = ComponentName(
                                "com.bbk.launcher2",
                                "com.bbk.launcher2.installshortcut.PurviewActivity"
                            )
                        }
                        // An empty query means no installed activity matches this explicit
                        // component, so the next candidate is built.
                        if (activity.packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA).isEmpty()) {
                            intent = Intent().apply {
                                component = ComponentName(
                                    "com.vivo.permissionmanager",
                                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                                )
                            }
                        }
                        // The final candidate is returned without its own resolution check.
                        if (activity.packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA).isEmpty()) {
                            intent = Intent().apply {
                                component = ComponentName(
                                    "com.iqoo.secure",
                                    "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"
                                )
                            }
                        }
                        intent
                    }
                    BackgroundPermissions.isOppoDevice.value -> {
                        var intent: Intent?
                        intent = Intent().apply {
                            component = ComponentName(
                                "com.oppo.launcher",
                                "com.oppo.launcher.shortcut.ShortcutSettingsActivity"
                            )
                        }
                        // This uses the same fallback pattern with two candidates. If the first
                        // screen resolves, the second intent is never built.
                        if (activity.packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA).isEmpty()) {
                            intent = Intent().apply {
                                component = ComponentName(
                                    "com.color.safecenter",
                                    "com.color.safecenter.permission.PermissionManagerActivity"
                                )
                            }
                        }
                        intent
                    }
                    else -> appDetailIntent1
                }

                // This callback receives whether the settings screen was launched.
                // ShortCutTransparentActivity is started only when that is true and the device
                // uses app-ops permissions.
                val onBack: (Boolean) -> Unit = { launched ->
                    if (launched && BackgroundPermissions.usesAppOpsPermission()) {
                        activity.startActivity(Intent(activity, ShortCutTransparentActivity::class.java))
                    }
                }

                // Collection runs in the activity's lifecycleScope, not the producer scope. It
                // stops when the activity is destroyed rather than when the collector cancels, and
                // every emission causes another trySend.
                helper.launchAppSettingsFlow(appDetailIntent1, onBack, appDetailIntent2).onEach {
                    when (type) {
                        WidgetKind.ICON -> {
                            // Icon shortcuts follow the background permission state. The
                            // exhaustive when maps its three values to an analytics label; for
                            // example, NOTIFY logs "notify" and sends false.
                            val state = BackgroundPermissions.getBackgroundPermissionState(activity)
                            val action = when(state) {
                                PermissionState.ALLOW -> "allow"
                                PermissionState.DENY -> "deny"
                                PermissionState.NOTIFY -> "notify"
                            }
                            Analytics.logEvent("shortcuts_permission_done", action)
                            scope.trySend(state == PermissionState.ALLOW)
                        }
                        WidgetKind.WIDGET -> {
                            // Widget pinning checks the pin-shortcut state instead and logs no
                            // analytics event.
                            val state = BackgroundPermissions.getPinShortcutState(activity)
                            scope.trySend(state == PermissionState.ALLOW)
                        }
                    }
                }.launchIn(activity.lifecycleScope)
            }

            // Leaving through the settings button is reported as not granted.
            override fun onSettings() {
                scope.trySend(false)
            }
        }
        
        dialog.showSafely(manager)
        
        // The close block is empty, so nothing is unregistered. It only keeps invoke suspended so
        // the listener callbacks can keep sending.
        scope.awaitClose {
        }
    }
}
