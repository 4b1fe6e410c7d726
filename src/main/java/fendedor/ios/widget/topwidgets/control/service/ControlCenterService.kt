/*
 * An Android accessibility service that stores itself in two static slots, the companion's
 * instance and ControlCenterHolder, and owns a CcController from onServiceConnected until
 * onDestroy. onCreate builds the user data repository that onServiceConnected reads, so the
 * Android lifecycle order of create before connect is required. A configuration change applies the
 * new night mode to the service's resources and queues a ConfigTask. Connecting may queue a
 * StartTask, and destroying releases the controller and queues a ServiceTask, all through
 * MainExecutor.post.
 */
package fendedor.ios.widget.topwidgets.control.service

import appstate.AppGlobals

import accessibility.AccessibilityChecker

import cleanup.ServiceTask

import servicebase.BaseAccessibilityService
import servicebase.ControlCenterHolder

import userdata.UserDataRepository

import config.ConfigTask

import utils.MainExecutor

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityEvent

import fendedor.ios.widget.topwidgets.BaseApp

import startup.StartTask

import locale.LocaleWrapper

import controller.CcController

import handler.ServiceHandler

@SuppressLint("AccessibilityPolicy")
class ControlCenterService : BaseAccessibilityService() {

    /**
     * Static state. instance is set in onCreate and cleared in onDestroy only while it still
     * points at the service being destroyed.
     */
    companion object AccessibilityStatus {
        var instance: ControlCenterService? = null

        /**
         * Both checks run against the application context, so callers get an answer even when no
         * service instance is alive.
         */
        fun isServiceEnabled(): Boolean {
            return AccessibilityChecker.isAccessibilityEnabled(BaseApp.instance()) &&
                    AccessibilityChecker.isServiceActive(BaseApp.instance())
        }
    }

    /**
     * Assigned in onCreate. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var userDataRepo: UserDataRepository
    /**
     * Null before onServiceConnected and after onDestroy. Each use copies it to a local and stops
     * on null.
     */
    private var controller: CcController? = null

    override fun attachBaseContext(newBase: Context) {
        // The incoming context passes through LocaleWrapper.wrap before the superclass stores it
        // as the base context.
        super.attachBaseContext(LocaleWrapper.wrap(newBase))
        LocaleWrapper.wrap(this)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keep the service's own resources in sync with the system night mode
        val newNightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // This is the live configuration of the service's resources, and it is changed in place
        // below.
        val config = resources.configuration
        val currentNightMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK

        if (currentNightMode != newNightMode) {
            // Only the night bits are replaced, and the type bits are kept: uiMode 0x11 (night no,
            // normal type) with a new night value of 0x20 gives 0x01 or 0x20 = 0x21.
            config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or newNightMode
            resources.updateConfiguration(config, resources.displayMetrics)
        }

        LocaleWrapper.wrap(this)
        // Before the service connects there is no controller, so no ConfigTask is queued.
        val service = controller ?: return
        MainExecutor.post(ConfigTask(service, 7))
    }

    override fun onCreate() {
        super.onCreate()
        userDataRepo = UserDataRepository(applicationContext)
        instance = this
        AppGlobals.serviceHandler = ServiceHandler
    }

    override fun onDestroy() {
        // The holder is cleared only while it points at this service, so a newer instance that
        // already took the slot stays.
        if (ControlCenterHolder.instance == this) {
            ControlCenterHolder.instance = null
        }
        super.onDestroy()

        val service = controller
        if (service != null) {
            // release() runs at once, before the ServiceTask is queued, so the task receives a
            // controller that has already been released.
            service.release()
            MainExecutor.post(ServiceTask(service, 9))
        }
        controller = null
        if (instance == this) {
            instance = null
        }
    }

    override fun onInterrupt() {
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        val currentHolder = ControlCenterHolder.instance
        if (currentHolder != null && currentHolder == ControlCenterHolder.instance) {
            ControlCenterHolder.instance = null
        }

        // The holder and the controller are replaced on each connection, and the new CcController
        // gets this service.
        ControlCenterHolder.instance = this@ControlCenterService
        controller = CcController(this@ControlCenterService)

        // The preference defaults to true, so the start path runs unless the preference was stored
        // as false.
        if (userDataRepo.preferences.getBoolean("v1_usp_cce", true)) {
            // takeIf turns an empty id into null, so an empty id counts as none and no StartTask
            // is queued.
            val highlightedSystemControlId = userDataRepo.getHighlightedSystemControlId().takeIf { it.isNotEmpty() }
            if (highlightedSystemControlId != null) {
                val service = controller ?: return
                MainExecutor.post(StartTask(service, 8))
            }
        }
    }
}
