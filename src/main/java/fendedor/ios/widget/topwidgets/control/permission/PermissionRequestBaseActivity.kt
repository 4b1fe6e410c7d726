/*
 * Runs a one-shot request screen: it reads which access to ask for from its launch intent, opens
 * the matching system settings page, system dialog or runtime permission prompt, and then waits
 * for the result callbacks or polls for the grant. onCreate routes on the permission extra. Five
 * app-defined keys go to settings-style screens through settingsLauncher or
 * mediaProjectionLauncher, and any other value is treated as a platform runtime permission for
 * permissionLauncher. For the write-settings, do-not-disturb and notification-listener keys,
 * ActivityHandler rechecks the grant every second through a weak reference, and calls
 * finishAndRemoveTask once it is granted if actionAfterPermission is 1. Flags kept in the user
 * data repository and its preference store make guide screens one-time and record first requests
 * across launches, while a saved-state marker makes any recreated instance close at once.
 */
package fendedor.ios.widget.topwidgets.control.permission

import permissionresult.NotificationResultCallback
import permissionresult.PermissionRequester
import permissionresult.PermissionResultCallback
import permissionresult.SettingsResultCallback

import permissionscreen.PermissionViewModel
import permissionscreen.ToolbarClickListener

import accessibility.AccessibilityChecker

import userdata.UserDataRepository

import windowutil.WindowUtils

import controlaction.ServiceStartRunnable

import uiutil.ActionRunner
import uiutil.ViewClickBinder

import android.Manifest
import android.annotation.SuppressLint
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import admin.AppDeviceAdminReceiver
import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService
import servicebase.ControlCenterHolder
import fendedor.ios.widget.topwidgets.service.NotificationService
import fendedor.ios.widget.topwidgets.ui.activity.permission.PermissionGuideActivity
import fendedor.ios.widget.topwidgets.ui.activity.permission.PermissionGuideConfig

import java.lang.ref.WeakReference

import javax.inject.Inject

import helper.ActivityHelper

import preferences.PreferenceStore as SharedPrefsWriter
import fendedor.ios.widget.topwidgets.R

abstract class PermissionRequestBaseActivity : Hilt_PermissionRequestBaseActivity() {

    /**
     * Created lazily on first access and scoped to this activity; its userDataRepo caches which
     * runtime permissions were already asked for and the image request count, backed by the
     * preference store.
     */
    val viewModel: PermissionViewModel by viewModels()

    /**
     * Supplies the preference store that records whether each guide screen has been shown; read
     * only after super.onCreate has run.
     */
    @Inject
    lateinit var userDataRepo: UserDataRepository

    /**
     * Holds either one of the five app-defined keys matched in onCreate's when or a platform
     * runtime permission name; it stays null until onCreate reads the "key_permission" extra.
     */
    var permission: String? = null
    var mediaProjectType = 0
    /**
     * Only the value 1 makes ActivityHandler close the activity when it sees the grant; with any
     * other value polling stops on grant but the activity stays open.
     */
    var actionAfterPermission: Int = 0

    var permissionForScreenRecord = false

    /**
     * True only when the runtime permission had not been requested before this launch; it is
     * computed before the repository flags are updated and stays false for settings-based keys.
     */
    var permissionPending = false

    /**
     * Created in onCreate before any branch posts to it; every branch that starts polling assumes
     * it is already initialised.
     */
    lateinit var permissionRequestHandler: ActivityHandler

    /**
     * Guard so finishAndRemoveTask does its work once per instance, even when an exception path
     * and the polling handler both call it.
     */
    var finishing = false

    /**
     * When false, no guide screen is started; comes from "key_permission_show_lead", true by
     * default.
     */
    var showLeadGuide = true

    var allowPartialImageAccess: Boolean = true

    // False when the activity was started with FLAG_ACTIVITY_NEW_TASK
    var notNewTask = true

    /**
     * For RECORD_AUDIO requests opened in a new task (notNewTask false), it hands a
     * ServiceStartRunnable built from ControlCenterHolder.instance to ActionRunner before removing
     * the task, and skips that step when instance is null. On the recreate path permission is
     * still null here, so that step never runs there.
     */
    override fun finishAndRemoveTask() {
        if (finishing) {
            return
        }
        finishing = true
        if (permission == Manifest.permission.RECORD_AUDIO) {
            if (!notNewTask) {
                ControlCenterHolder.instance?.let {
                    val recording = ScreenRecordService.isRecording
                    ActionRunner.execute(ServiceStartRunnable(it, 0))
                }
            }
        }

        super.finishAndRemoveTask()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs ahead of the orientation request and of super.onCreate.
        ActivityHelper.init(this, null, 3)
        val forcePortrait =
            intent.getBooleanExtra("key_force_portrait", true)
        // Portrait is locked unless the caller passes key_force_portrait=false, and API 26 is
        // never locked. Example: API 26 with the default extra gets no lock, while API 30 with the
        // default extra gets portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && forcePortrait) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // onSaveInstanceState always writes this marker, so any instance restored from saved state
        // closes instead of starting a second request. A fresh launch has a null bundle and reads
        // false. The return comes before setContentView and the handler setup.
        val isAlreadyRunning = savedInstanceState?.getBoolean("instance_is_recreate", false) ?: false
        if (isAlreadyRunning) {
            finishAndRemoveTask()
            return
        }
        setContentView(R.layout.activity_subscribe2)
        // Polls run on the UI thread, and the weak reference keeps a pending delayed message from
        // holding the activity; the handler must exist before the when below posts messages 1, 2
        // or 3.
        permissionRequestHandler = ActivityHandler(Looper.getMainLooper())
        permissionRequestHandler.activityRef =
            WeakReference(this)

        intent?.let {
            // Example: flags containing 0x10000000 (FLAG_ACTIVITY_NEW_TASK) give false, and flags
            // 0 give true; the value is used only by finishAndRemoveTask's RECORD_AUDIO step.
            notNewTask = (it.getFlags() and Intent.FLAG_ACTIVITY_NEW_TASK) != Intent.FLAG_ACTIVITY_NEW_TASK
            permission = it.getStringExtra("key_permission")
            showLeadGuide = it.getBooleanExtra(
                "key_permission_show_lead",
                true
            )
            mediaProjectType = it.getIntExtra("key_media_project_type", 0)
            actionAfterPermission =
                it.getIntExtra("key_action_after_has_permission", 0)
            allowPartialImageAccess = it.getBooleanExtra(
                "key_image_allow_partial_access", true
            )
            permissionForScreenRecord = it.getBooleanExtra(
                "key_permission_for_screen_record", false
            )
        }

        // A null or empty permission skips all routing and closes the task; the toolbar binding
        // below still runs because setContentView has already been called.
        if (!TextUtils.isEmpty(permission)) {
            when (permission) {
                "fendedor.ios.widget.topwidgets.permission.system_setting" -> {
                    try {
                        // Polling starts only when write access is missing, but the settings page
                        // opens either way, so with access already granted the page still appears
                        // and nothing polls.
                        val canWrite = Settings.System.canWrite(this)
                        if (!canWrite) {
                            permissionRequestHandler.sendEmptyMessage(1)
                        }
                        val intent = Intent(
                            Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + packageName)
                        )
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        // The result goes to PermissionRequester(this). Any exception here, such
                        // as no activity handling the intent, lands in the catch and closes the
                        // task.
                        settingsLauncher.launch(intent)
                        if (showLeadGuide) {
                            // The guide needs API 30 or newer, missing write access, showLeadGuide
                            // true and the "v1_usp_msgs" flag unset. Writing the flag right after
                            // startActivity makes it a one-time screen for this preference store.
                            if (Build.VERSION.SDK_INT > 29) {
                                if (!canWrite) {
                                    val prefs =
                                        userDataRepo.prefsStore.preferences
                                    // A missing preference store or key counts as not shown.
                                    val hasShownGuide = prefs?.getBoolean("v1_usp_msgs", false) ?: false
                                    if (!hasShownGuide) {
                                        val guideType =
                                            PermissionGuideConfig.Companion
                                        val intent1 = Intent(
                                            this,
                                            PermissionGuideActivity::class.java
                                        )
                                        intent1.putExtra("key_permission_guide_type", "settings")
                                        startActivity(intent1)
                                        SharedPrefsWriter.putBoolean(
                                            userDataRepo.prefsStore,
                                            "v1_usp_msgs", true
                                        )
                                    }
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                        finishAndRemoveTask()
                    }
                }

                "fendedor.ios.widget.topwidgets.permission.notification_listen" -> {
                    try {
                        // The listener state drives both polling message 3 and whether the guide
                        // may show; unlike the write-settings branch, this guide has no API-level
                        // check.
                        val service = AccessibilityChecker.isNotificationListenerEnabled(this)
                        if (!service) {
                            permissionRequestHandler.sendEmptyMessage(3)
                        }
                        val NOTIFICATION_LISTENER_SETTINGS =
                            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
                        // The flattened component name of NotificationService goes under the same
                        // key both as a plain extra and inside the ":settings:show_fragment_args"
                        // bundle.
                        val toFlattenToString = ComponentName(
                            packageName,
                            NotificationService::class.java.name
                        ).flattenToString()
                        val intent = Intent(NOTIFICATION_LISTENER_SETTINGS)
                        val fragmentArgsKey = ":settings:fragment_args_key"
                        val bundle = Bundle()
                        bundle.putString(fragmentArgsKey, toFlattenToString)
                        intent.putExtra(fragmentArgsKey, toFlattenToString)
                        intent.putExtra(
                            ":settings:show_fragment_args",
                            bundle
                        )
                        var intent2: Intent
                        // On API 30 and newer the detail screen for this one listener component is
                        // used, with the component also passed as the platform's
                        // notification-listener component-name extra; below 30, intent2 is the
                        // list-screen intent itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // This inner intent shadows the outer one, so the outer name still
                            // refers to the list-screen intent used as the fallback below.
                            val intent = Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS")
                            val bundle = Bundle()
                            bundle.putString(fragmentArgsKey, toFlattenToString)
                            intent.putExtra(fragmentArgsKey, toFlattenToString)
                            intent.putExtra(
                                ":settings:show_fragment_args",
                                bundle
                            )
                            intent.putExtra(
                                "android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                                toFlattenToString
                            )
                            intent2 = intent
                        } else {
                            intent2 = intent
                        }
                        // If the detail screen cannot be launched, the list screen is tried
                        // instead; below API 30 this retries the same intent, and a second failure
                        // reaches the outer catch and closes the task.
                        try {
                            settingsLauncher.launch(intent2)
                        } catch (e: Exception) {
                            settingsLauncher.launch(intent)
                        }
                        if (showLeadGuide && !service) {
                            val prefs =
                                userDataRepo.prefsStore.preferences
                            // "v1_usp_nlgs" is separate from the write-settings and do-not-disturb
                            // flags, so each guide is shown at most once, independently of the
                            // others.
                            val hasShownGuide = prefs?.getBoolean("v1_usp_nlgs", false) ?: false
                            if (!hasShownGuide) {
                                val guideType = PermissionGuideConfig.Companion
                                val intent = Intent(
                                    this,
                                    PermissionGuideActivity::class.java
                                )
                                intent.putExtra(
                                    "key_permission_guide_type",
                                    "notification_access"
                                )
                                startActivity(intent)
                                SharedPrefsWriter.putBoolean(
                                    userDataRepo.prefsStore,
                                    "v1_usp_nlgs", true
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        finishAndRemoveTask()
                    }
                }

                "fendedor.ios.widget.topwidgets.permission.disturb" -> {
                    try {
                        // Missing do-not-disturb policy access starts polling with message 2.
                        val checker = AccessibilityChecker.isNotificationPolicyAccessGranted(this)
                        if (!checker) {
                            permissionRequestHandler.sendEmptyMessage(2)
                        }
                        // A launch failure is swallowed here, unlike in the other branches, so
                        // polling and the guide still go ahead even when no settings screen
                        // opened.
                        try {
                            settingsLauncher.launch(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
                        } catch (ignored: Exception) {
                        }
                        if (showLeadGuide && !checker) {
                            val prefs =
                                userDataRepo.prefsStore.preferences
                            val hasShownGuide = prefs?.getBoolean("v1_usp_dsgs", false) ?: false
                            if (!hasShownGuide) {
                                val guideType = PermissionGuideConfig.Companion
                                val intent = Intent(
                                    this,
                                    PermissionGuideActivity::class.java
                                )
                                intent.putExtra(
                                    "key_permission_guide_type",
                                    "dnd"
                                )
                                startActivity(intent)
                                SharedPrefsWriter.putBoolean(
                                    userDataRepo.prefsStore,
                                    "v1_usp_dsgs", true
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Only this branch logs the exception before closing.
                        e.printStackTrace()
                        finishAndRemoveTask()
                    }
                }

                "fendedor.ios.widget.topwidgets.permission.admin_manager" -> {
                    try {
                        // Asks to activate AppDeviceAdminReceiver and shows the explanation
                        // string; no polling starts, so any handling of the outcome is left to
                        // PermissionRequester's result callback.
                        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                        intent.putExtra(
                            DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                            ComponentName(this, AppDeviceAdminReceiver::class.java)
                        )
                        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.device_admin_explanation))
                        settingsLauncher.launch(intent)
                    } catch (ignored: Exception) {
                        finishAndRemoveTask()
                    }
                }

                "fendedor.ios.widget.topwidgets.permission.media_projection" -> {
                    // The cast is nullable, so when the service is missing nothing is launched.
                    // The consent result goes to SettingsResultCallback, and a launch failure is
                    // ignored without closing the activity.
                    val mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
                    val createScreenCaptureIntent = mediaProjectionManager?.createScreenCaptureIntent()
                    if (createScreenCaptureIntent != null) {
                        try {
                            mediaProjectionLauncher.launch(createScreenCaptureIntent)
                        } catch (ex: Exception) {
                        }
                    }
                }

                else -> run requestPermissions@{
                    // The labelled run lets the partial-image check leave only this branch;
                    // execution then goes on to the toolbar binding after the when.
                    val currentPermission = permission
                    // A permission that is already granted skips the prompt and closes the task in
                    // the else below.
                    if (currentPermission != null && checkSelfPermission(currentPermission) != PackageManager.PERMISSION_GRANTED) {
                        System.currentTimeMillis()
                        // Pending only when this runtime permission has not been requested before
                        permissionPending =
                            when (permission) {
                                Manifest.permission.RECORD_AUDIO -> {
                                    // Each flag loads lazily: null in the repository means it has
                                    // not been read yet, so it is filled once from preferences (an
                                    // absent key counts as false) and reused afterwards. Example:
                                    // the first microphone request reads null, then false, so
                                    // pending becomes true.
                                    val repo = viewModel.userDataRepo
                                    if (repo.hasRequestedMicPhonePermission == null) {
                                        val prefs = repo.prefsStore.preferences
                                        repo.hasRequestedMicPhonePermission =
                                            prefs?.getBoolean("pb_has_request_permission_mic_phone", false) ?: false
                                    }
                                    repo.hasRequestedMicPhonePermission != true
                                }

                                // WRITE_EXTERNAL_STORAGE and READ_MEDIA_IMAGES share one flag, so
                                // asking for either one marks both as requested.
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES -> {
                                    val repo = viewModel.userDataRepo
                                    if (repo.hasRequestedStoragePermission == null) {
                                        val prefs = repo.prefsStore.preferences
                                        repo.hasRequestedStoragePermission =
                                            prefs?.getBoolean("pb_has_request_permission_storage", false) ?: false
                                    }
                                    repo.hasRequestedStoragePermission != true
                                }

                                Manifest.permission.BLUETOOTH_CONNECT -> {
                                    val repo = viewModel.userDataRepo
                                    if (repo.hasRequestedNearbyPermission == null) {
                                        val prefs = repo.prefsStore.preferences
                                        repo.hasRequestedNearbyPermission =
                                            prefs?.getBoolean("pb_has_request_permission_nearby", false) ?: false
                                    }
                                    repo.hasRequestedNearbyPermission != true
                                }

                                else -> {
                                    false
                                }
                            }

                        // The requested permission always comes first in the array; extra media
                        // permissions are appended only for READ_MEDIA_IMAGES.
                        val permissions = ArrayList<String>()
                        permission?.let { permissions.add(it) }
                        if (Manifest.permission.READ_MEDIA_IMAGES == permission) {
                            // On API 34 and newer the request also includes video and the
                            // user-selected (partial) media permission, and a persisted counter
                            // limits repeated prompts.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                val repo = viewModel.userDataRepo
                                // Loaded lazily, like the flags above, and 0 when absent.
                                if (repo.imagePermissionRequestTimes == null) {
                                    val prefs = repo.prefsStore.preferences
                                    repo.imagePermissionRequestTimes =
                                        prefs?.getInt("pi_request_permission_image_times", 0) ?: 0
                                }
                                val internalPermissionTimes =
                                    repo.imagePermissionRequestTimes ?: 0
                                // Worked counts: successive visits move the stored count 0→1, 1→2
                                // and 2→3, after which it stays at 3. From the third visit on, an
                                // existing partial grant ends the activity with finish() and no
                                // prompt, which bypasses finishAndRemoveTask and its guard.
                                if (checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED && internalPermissionTimes >= 2) {
                                    finish()
                                    return@requestPermissions
                                }
                                // This cap keeps the stored count at most 3.
                                if (internalPermissionTimes <= 2) {
                                    val nextTimes = internalPermissionTimes + 1
                                    val timesRepo = viewModel.userDataRepo
                                    timesRepo.imagePermissionRequestTimes = nextTimes
                                    timesRepo.prefsStore.putInt("pi_request_permission_image_times", nextTimes, false)
                                }
                                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                            }
                        }
                        // The grant map for every name in the array, including the added media
                        // permissions, is delivered to PermissionResultCallback(this).
                        permissionLauncher.launch(permissions.toTypedArray())

                        // The flags are written after launch, so permissionPending above still
                        // reflects the state before this request; the repository cache and the
                        // preferences are both set, so later launches read true.
                        permission?.let {
                            when (it) {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES -> {
                                    val repo = viewModel.userDataRepo
                                    repo.hasRequestedStoragePermission = true
                                    SharedPrefsWriter.putBoolean(
                                        repo.prefsStore,
                                        "pb_has_request_permission_storage", true
                                    )
                                }

                                Manifest.permission.RECORD_AUDIO -> {
                                    val repo = viewModel.userDataRepo
                                    repo.hasRequestedMicPhonePermission = true
                                    SharedPrefsWriter.putBoolean(
                                        repo.prefsStore,
                                        "pb_has_request_permission_mic_phone", true
                                    )
                                }

                                Manifest.permission.BLUETOOTH_CONNECT -> {
                                    val repo = viewModel.userDataRepo
                                    repo.hasRequestedNearbyPermission = true
                                    SharedPrefsWriter.putBoolean(
                                        repo.prefsStore,
                                        "pb_has_request_permission_nearby", true
                                    )
                                }
                            }
                        }
                    } else {
                        // The permission is already granted, so the task closes without a prompt.
                        finishAndRemoveTask()
                    }
                }
            }
        } else {
            finishAndRemoveTask()
        }
        // Reached on every path except the recreate return, which exits before the layout is set.
        val view = findViewById<View>(R.id.toolbar_back)
        ViewClickBinder.bind(view, ToolbarClickListener(this, 0))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Set unconditionally, so every saved state marks a later restore as a recreation to be
        // closed in onCreate.
        outState.putBoolean("instance_is_recreate", true)
        super.onSaveInstanceState(outState)
    }

    /**
     * The launchers are registered as property initialisers, which run during construction, before
     * the activity is started as registerForActivityResult requires. Screen-capture consent
     * results go to SettingsResultCallback.
     */
    val mediaProjectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this)
    )
    /**
     * Shared by the write-settings, notification-listener, do-not-disturb and device-admin
     * screens, so PermissionRequester receives results from all four.
     */
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionRequester(this)
    )
    private val notificationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        NotificationResultCallback(this, 1)
    )
    /**
     * RequestMultiplePermissions returns a map from each requested name to whether it was granted.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this)
    )

    override fun onStart() {
        super.onStart()

        val p = permission
        if (p != "fendedor.ios.widget.topwidgets.permission.media_projection" &&
            p != "fendedor.ios.widget.topwidgets.permission.system_setting" &&
            p != "fendedor.ios.widget.topwidgets.permission.disturb" &&
            p != "fendedor.ios.widget.topwidgets.permission.admin_manager" &&
            p != "fendedor.ios.widget.topwidgets.permission.notification_listen"
        ) {
            return
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Reapplied on each focus change, which includes returning from the settings screens and
        // guides this activity opens.
        window.let { WindowUtils.setDecorFitsSystemWindows(it, false) }
    }

    // Polls once a second until the requested access is granted
    class ActivityHandler(looper: Looper) : Handler(looper) {

        /**
         * Assigned in onCreate right after the handler is created and before any message is
         * posted; handling a message before that would throw UninitializedPropertyAccessException.
         */
        lateinit var activityRef: WeakReference<PermissionRequestBaseActivity>

        /**
         * Each case checks its own grant. If granted, it closes the task only when
         * actionAfterPermission is 1 and posts nothing more. If not granted, it reposts the same
         * what after 1000 ms. A cleared reference skips the case and ends the chain.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            when (msg.what) {
                // Write-settings access, posted by the system_setting branch.
                1 -> {
                    activity?.let {
                        if (Settings.System.canWrite(it)) {
                            if (it.actionAfterPermission == 1) {
                                it.finishAndRemoveTask()
                            }
                        } else {
                            sendEmptyMessageDelayed(1, 1000)
                        }
                    }
                }

                // Do-not-disturb policy access, posted by the disturb branch.
                2 -> {
                    activity?.let {
                        if (AccessibilityChecker.isNotificationPolicyAccessGranted(it)) {
                            if (it.actionAfterPermission == 1) {
                                it.finishAndRemoveTask()
                            }
                        } else {
                            sendEmptyMessageDelayed(2, 1000)
                        }
                    }
                }

                // Notification-listener access, posted by the notification_listen branch.
                3 -> {
                    activity?.let {
                        if (AccessibilityChecker.isNotificationListenerEnabled(it)) {
                            if (it.actionAfterPermission == 1) {
                                it.finishAndRemoveTask()
                            }
                        } else {
                            sendEmptyMessageDelayed(3, 1000)
                        }
                    }
                }

                // Checks the runtime permission stored in the activity; a null permission ends the
                // chain without reposting.
                9 -> {
                    activity?.let {
                        it.permission?.let { permission ->
                            if (it.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                                if (it.actionAfterPermission == 1) {
                                    it.finishAndRemoveTask()
                                }
                            } else {
                                sendEmptyMessageDelayed(9, 1000)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
