/*
 * Coordinates the main screen's in-app upgrade flow, turning callbacks from two upgrade checkers
 * and an upgrade dialog listener into events on three shared flows. checkUpdate consults the
 * remote switch pair and the cached availability flags, then either re-publishes the cached result
 * or runs the side checker, whose answer goes through updateCanUpdate into canUpdateStream.
 * MainUpgradeListener reacts to download and install callbacks by updating downloadReady,
 * notifications and the applicability setting, then publishes to installEventsStream or
 * dialogEventsStream. Every emission runs in a coroutine launched on the injected scope, so a
 * callback returns before collectors see its event. The companion also builds a sample UpdateInfo
 * and shows an upsell sheet from a DebugActivity.
 */
package app.upgrade2

import android.content.Context
import androidx.lifecycle.o_2
import base.BaseActivity
import checker.SharedPreferencesHelper
import checker.ShowListener
import app.upgrade.SideUpgradeChecker
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.debug.DebugActivity
import common.Analytics
import common.PrefsUtils
import data.UpgradeRepository
import app.permission.UpsellBottomSheet
import host.HostActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import app.update.data.Language
import app.update.data.UpdateInfo
import model.UpdateItem
import app.update.data.UpdatePlanA
import app.update.data.UpdatePlanB
import notification.InstallNotification
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.UpgradeSettings
import text.RichText
import upgradedialog.UpgradeDialog
import upgradedialog.UpgradeDialogListener
import upgradelib.UpgradeRecord
import upgradelib.UpgradeStateHolder

/**
 * 主界面更新处理类
 */
class UpgradeCheckerManager : KoinComponent {
    /**
     * instance is built when the companion is first touched, but the Koin-injected properties
     * resolve lazily, so Koin must be started only before the first method that reads context,
     * scope or settings runs.
     */
    companion object {
        val instance = UpgradeCheckerManager()

        /**
         * Returns a fixed UpdateInfo for manual testing: version "1.2.0", the caller's tracker, a
         * plan A with four numbered change items and a plan B whose localized rich-text messages
         * are keyed by locale code.
         */
        fun buildTestUpdateInfo(tracker: String): UpdateInfo {
            val languageMap = hashMapOf<String, String>()
            languageMap["en"] =
                RichText.from("Our latest update brings a boost to widget performance, fixes known bugs, and enhances overall stability.\n\n<b>Update now to elevate your iWidgets experience!</b> ")
            languageMap["es_mx"] =
                RichText.from("Nuestra última actualización mejora el rendimiento del widget, soluciona errores conocidos y aumenta la estabilidad general.\n\n<b>¡Actualiza ahora para elevar tu experiencia con iWidgets!</b> ")
            languageMap["fil"] =
                RichText.from("Ang aming pinakabagong update ay nagdudulot ng pag-angat sa performance ng widget, pinaayos ang mga kilalang bugs, at nagpapahusay sa kabuuang katatagan.\n\n<b>I-update na ngayon para mapataas ang iyong iWidgets experience!</b> ")
            languageMap["hi"] =
                RichText.from("\u0939\u092e\u093e\u0930\u093e \u0928\u0935\u0940\u0928\u0924\u092e \u0905\u092a\u0921\u0947\u091f \u0935\u093f\u091c\u0947\u091f \u092a\u094d\u0930\u0926\u0930\u094d\u0936\u0928 \u092e\u0947\u0902 \u090f\u0915 \u092c\u0942\u0938\u094d\u091f \u0932\u093e\u0924\u093e \u0939\u0948, \u091c\u094d\u091e\u093e\u0924 \u092c\u0917\u094d\u0938 \u0915\u094b \u0920\u0940\u0915 \u0915\u0930\u0924\u093e \u0939\u0948, \u0914\u0930 \u0938\u092e\u0917\u094d\u0930 \u0938\u094d\u0925\u093f\u0930\u0924\u093e \u092e\u0947\u0902 \u0938\u0941\u0927\u093e\u0930 \u0915\u0930\u0924\u093e \u0939\u0948\u0964\n\n<b>\u0905\u092a\u0928\u0947 iWidgets \u0905\u0928\u0941\u092d\u0935 \u0915\u094b \u0909\u091a\u094d\u091a \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0905\u092c \u0905\u092a\u0921\u0947\u091f \u0915\u0930\u0947\u0902!</b> ")
            languageMap["in_ID"] =
                RichText.from("Update terbaru kami membawa peningkatan performa widget, memperbaiki bug yang diketahui, dan meningkatkan stabilitas secara keseluruhan.\n\n<b>Update sekarang untuk meningkatkan pengalaman iWidgets Anda!</b> ")
            languageMap["it"] =
                RichText.from("Il nostro ultimo aggiornamento migliora le prestazioni del widget, corregge bug noti e aumenta la stabilità complessiva.\n\n<b>Aggiorna ora per elevare la tua esperienza con iWidgets!</b> ")
            languageMap["pt_br"] =
                RichText.from("Nossa última atualização traz um impulso no desempenho do widget, corrige bugs conhecidos e aprimora a estabilidade geral.\n\n<b>Atualize agora para elevar sua experiência com iWidgets!</b> ")
            languageMap["ru"] =
                RichText.from("\u041d\u0430\u0448\u0435 \u043f\u043e\u0441\u043b\u0435\u0434\u043d\u0435\u0435 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 \u043f\u0440\u0438\u043d\u043e\u0441\u0438\u0442 \u0443\u043b\u0443\u0447\u0448\u0435\u043d\u0438\u0435 \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u0438 \u0432\u0438\u0434\u0436\u0435\u0442\u0430, \u0438\u0441\u043f\u0440\u0430\u0432\u043b\u044f\u0435\u0442 \u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0435 \u043e\u0448\u0438\u0431\u043a\u0438 \u0438 \u0443\u043b\u0443\u0447\u0448\u0430\u0435\u0442 \u043e\u0431\u0449\u0443\u044e \u0441\u0442\u0430\u0431\u0438\u043b\u044c\u043d\u043e\u0441\u0442\u044c.\n\n<b>\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u0441\u0435\u0439\u0447\u0430\u0441, \u0447\u0442\u043e\u0431\u044b \u0443\u043b\u0443\u0447\u0448\u0438\u0442\u044c \u0432\u0430\u0448 \u043e\u043f\u044b\u0442 \u0441 iWidgets!</b> ")
            languageMap["tr"] =
                RichText.from("Son güncellememiz widget performansına bir güç katıyor, bilinen hataları düzeltiyor ve genel istikrarı arttırıyor.\n\n<b>Hemen güncelleyin ve iWidgets deneyiminizi yükseltin!</b> ")
            languageMap["bn_BD"] =
                RichText.from("\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09b0\u09cd\u09ac\u09b6\u09c7\u09b7 \u0986\u09aa\u09a1\u09c7\u099f \u0989\u0987\u099c\u09c7\u099f \u0995\u09be\u09b0\u09cd\u09af\u0995\u09be\u09b0\u09bf\u09a4\u09be \u0985\u09a4\u09cd\u09af\u09a8\u09cd\u09a4 \u0989\u09a8\u09cd\u09a8\u09a4 \u0995\u09b0\u09c7, \u09aa\u09b0\u09bf\u099a\u09bf\u09a4 \u09ac\u09be\u0997\u0997\u09c1\u09b2\u09bf \u09b8\u0982\u09b6\u09cb\u09a7\u09a8 \u0995\u09b0\u09c7 \u098f\u09ac\u0982 \u09b8\u09be\u09ae\u0997\u09cd\u09b0\u09bf\u0995 \u09b8\u09cd\u09a5\u09bf\u09b0\u09a4\u09be \u09ac\u09c3\u09a6\u09cd\u09a7\u09bf \u0995\u09b0\u09c7\u0964\n\n<b>\u0986\u09aa\u09a8\u09be\u09b0 iWidgets \u0985\u09ad\u09bf\u099c\u09cd\u099e\u09a4\u09be \u0989\u09a8\u09cd\u09a8\u09a4 \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u098f\u0996\u09a8\u09bf \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c1\u09a8</b>")
            languageMap["ms"] =
                RichText.from("Kemas kini terbaru kami membawa peningkatan prestasi widget, memperbaiki bug yang diketahui, dan meningkatkan kestabilan keseluruhan. \n\n<b>Kemas kini sekarang untuk meningkatkan pengalaman anda dengan iWidgets</b>")
            languageMap["uk"] =
                RichText.from("\u041d\u0430\u0448 \u043e\u0441\u0442\u0430\u043d\u043d\u0456\u0439 \u043e\u043d\u043e\u0432\u043b\u0435\u043d\u043d\u044f \u0437\u0430\u0431\u0435\u0437\u043f\u0435\u0447\u0443\u0454 \u043f\u043e\u043a\u0440\u0430\u0449\u0435\u043d\u043d\u044f \u043f\u0440\u043e\u0434\u0443\u043a\u0442\u0438\u0432\u043d\u043e\u0441\u0442\u0456 \u0432\u0456\u0434\u0436\u0435\u0442\u0456\u0432, \u0432\u0438\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u043d\u044f \u0432\u0456\u0434\u043e\u043c\u0438\u0445 \u043f\u043e\u043c\u0438\u043b\u043e\u043a \u0456 \u043f\u0456\u0434\u0432\u0438\u0449\u0435\u043d\u043d\u044f \u0437\u0430\u0433\u0430\u043b\u044c\u043d\u043e\u0457 \u0441\u0442\u0430\u0431\u0456\u043b\u044c\u043d\u043e\u0441\u0442\u0456.\n\n<b>\u041e\u043d\u043e\u0432\u0456\u0442\u044c\u0441\u044f \u0437\u0430\u0440\u0430\u0437, \u0449\u043e\u0431 \u043f\u0456\u0434\u043d\u044f\u0442\u0438 \u0441\u0432\u0456\u0439 \u0434\u043e\u0441\u0432\u0456\u0434 \u043a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u043d\u043d\u044f iWidgets \u043d\u0430 \u043d\u043e\u0432\u0438\u0439 \u0440\u0456\u0432\u0435\u043d\u044c</b>")
            languageMap["kk"] =
                RichText.from("\u0415\u04a3 \u0441\u043e\u04a3\u0493\u044b \u0436\u0430\u04a3\u0430\u0440\u0442\u0443\u043b\u0430\u0440 \u0431\u0430\u0493\u0434\u0430\u0440\u043b\u0430\u043c\u0430\u043b\u044b\u049b \u04e9\u04a3\u0434\u0435\u0443\u0434\u0456 \u0436\u04af\u043a\u0442\u0435\u0433\u0435\u043d\u043d\u0435\u043d \u043a\u0435\u0439\u0456\u043d, \u0431\u0435\u043b\u0433\u0456\u0448\u0435\u043b\u0435\u0440 \u0442\u0438\u0456\u043c\u0434\u0456\u043b\u0456\u0433\u0456\u043d \u043a\u04e9\u0442\u0435\u0440\u0435\u0434\u0456, \u0431\u0435\u043b\u0433\u0456\u043b\u0456 \u049b\u0430\u0442\u0435\u043b\u0435\u0440\u0434\u0456 \u0436\u04e9\u043d\u0434\u0435\u0443\u043b\u0435\u0443, \u0436\u04d9\u043d\u0435 \u0436\u0430\u043b\u043f\u044b \u0441\u0442\u0430\u0431\u0438\u043b\u044c\u0434\u0456\u043b\u0456\u043a\u0442\u0456 \u0430\u0440\u0442\u0442\u044b\u0440\u0430\u0434\u044b.\n\n<b>\u0421\u0456\u0437\u0434\u0456\u04a3 iWidgets \u0442\u04d9\u0436\u0456\u0440\u0438\u0431\u0435\u0441\u0456\u043d \u043a\u04e9\u0442\u0435\u0440\u0443 \u04af\u0448\u0456\u043d \u049b\u0430\u0437\u0456\u0440 \u0436\u0430\u04a3\u0430\u0440\u0442\u044b\u04a3\u044b\u0437</b>")
            languageMap["de"] =
                RichText.from("Unser neuestes Update verbessert die Leistung der Widgets, behebt bekannte Fehler und erhöht insgesamt die Stabilität.\n\n<b>Aktualisieren Sie jetzt, um Ihr iWidgets-Erlebnis zu verbessern</b>")
            languageMap["fr"] =
                RichText.from("Notre dernière mise à jour améliore les performances des widgets, corrige les bugs connus et renforce la stabilité globale.\n\n<b>Mettez à jour maintenant pour améliorer votre expérience avec iWidgets </b>")
            languageMap["es"] =
                RichText.from("Nuestra última actualización mejora el rendimiento de los widgets, soluciona errores conocidos y aumenta la estabilidad general.\n\n<b>¡Actualiza ahora para mejorar tu experiencia con iWidgets</b>")

            // Arguments are positional, so their order must match the UpdateInfo constructor:
            // version, tracker, plan A, plan B.
            return UpdateInfo(
                "1.2.0",
                tracker,
                UpdatePlanA(
                    "Update to enjoy the new version.",
                    4,
                    listOf(
                        UpdateItem(1, "Optimized UI design"),
                        UpdateItem(2, "Improved performance"),
                        UpdateItem(3, "Enhanced compatibility"),
                        UpdateItem(4, "New widget styles")
                    )
                ),
                UpdatePlanB(Language(languageMap)),
            )
        }

        /**
         * Opens the upsell bottom sheet with the given info and mode, passing null and 0 for the
         * other constructor slots.
         */
        fun showUpsellDialog(activity: DebugActivity, info: UpdateInfo, mode: Int) {
            UpsellBottomSheet(activity, null, info, 0, null, mode).apply {
                setupListeners()
                // The layout is set before populateViews so the views it fills already exist; show
                // comes last so the sheet appears fully populated.
                setContentView(R.layout.d_u_s_p2)
                populateViews()
                show()
            }
        }
    }

    /**
     * Resolved from Koin on first access; used only as the context for failure notifications.
     */
    private val context: Context by inject()

    /**
     * Posts the install or download failure notices raised in onUpgradeDownloadFailed.
     */
    private val notifier = InstallNotifier()

    init {
        // A flow that is created but never stored
        MutableSharedFlow<Any>()
    }

    /**
     * Carries pairs of (gated availability from canUpdate, nowVersion flag). Like the two flows
     * below it, it has no replay or buffer, so an emit made while nothing collects is dropped and
     * later subscribers never see it.
     */
    private val canUpdateFlow = MutableSharedFlow<Pair<Boolean, Boolean>>()
    private val dialogEvents = MutableSharedFlow<DialogEvent>()
    private val installEvents = MutableSharedFlow<UpgradeEvent>()

    /**
     * Collectors subscribe to these public references; each one is the same object as the private
     * flow above it.
     */
    val canUpdateStream = canUpdateFlow
    val installEventsStream = installEvents
    val dialogEventsStream = dialogEvents

    private val scope: CoroutineScope by inject()

    private val settings: UpgradeSettings by inject()

    private val upgradeRepository: UpgradeRepository by inject()

    /**
     * Receives download and install callbacks from the upgrade machinery and maps them to settings
     * changes, notifications and flow events; as an inner class it reaches the manager's private
     * members through this@UpgradeCheckerManager.
     */
    inner class MainUpgradeListener : AppUpgradeChecker() {
        override fun onShowInstallNotification(notification: InstallNotification) {
            Analytics.logEvent("update_install_show", null)
            // context is null when no activity is attached, and it is passed to attach either way.
            val context = activity?.applicationContext
            notification.attach(context)

            downloadReady = true
            AppLogger.log("onShowInstallNotification")
        }

        // Clears the applicability setting before the cancel event is queued, so a collector
        // reading settings on UpgradeCanceled sees false.
        override fun onUpgradeCanceled() {
            val manager = this@UpgradeCheckerManager
            manager.settings.setUsApplicable(false)
            manager.scope.launch {
                manager.installEvents.emit(UpgradeEvent.UpgradeCanceled)
            }
            AppLogger.log("onUpgradeCanceled")

        }

        // Picks install failure or download failure from downloadReady: it is true once the
        // install notification was shown or the download succeeded, otherwise the download itself
        // failed.
        override fun onUpgradeDownloadFailed() {
            activity?.let {
                // Runs ahead of the branch, so the record is marked in both cases, but only when
                // an activity is attached.
                val breaker = UpgradeRecord.get(it)
                breaker.setInstalled(true)
            }
            val manager = this@UpgradeCheckerManager
            if (downloadReady) {
                manager.scope.launch {
                    AppLogger.log("onUpgradeInstallFailed")
                    manager.settings.setUsApplicable(false)
                    val context = activity
                    if (context != null) {
                        // The notification is released only when an activity is available to
                        // release it against.
                        notification?.release(context)
                    }
                    // The install-failure path ends with InstallFinished, while the
                    // download-failure path below ends with DownloadFinished(false); collectors
                    // tell the two apart by event type.
                    manager.notifier.notifyFailure(InstallNotifier.UpgradeFailure.INSTALL_FAILED, manager.context, false)
                    manager.installEvents.emit(UpgradeEvent.InstallFinished())
                }
            } else {
                manager.scope.launch {
                    AppLogger.log("onUpgradeDownLoadFailed")
                    manager.settings.setUsApplicable(false)
                    manager.notifier.notifyFailure(InstallNotifier.UpgradeFailure.DOWNLOAD_FAILED, manager.context, false)
                    manager.installEvents.emit(UpgradeEvent.DownloadFinished(false))
                }

            }
            // The branch has already been chosen, so resetting the flags here does not change
            // which event the launched coroutine emits; the next failure counts as a download
            // failure unless downloadReady is set again first.
            manager.installPending = false
            manager.downloadReady = false
        }

        // The superclass handler runs first, then downloadReady is set so a later failure is
        // reported as an install failure.
        override fun onUpgradeDownloadSuccess(activity: BaseActivity) {
            super.onUpgradeDownloadSuccess(activity)
            AppLogger.log("onUpgradeDownloadSuccess")

            val manager = this@UpgradeCheckerManager
            manager.downloadReady = true
            manager.scope.launch {
                // Emits DialogShown with a null dialog, unlike onShow, which passes the real
                // dialog, so collectors must accept null.
                manager.dialogEvents.emit(DialogEvent.DialogShown(null))
            }
        }

        // Closing the window clears the applicability setting but publishes no event.
        override fun onUpgradeWindowClose() {
            AppLogger.log("onUpgradeWindowClose")
            val manager = this@UpgradeCheckerManager
            manager.settings.setUsApplicable(false)
            manager.scope.launch {
            }
        }
    }

    /**
     * Maps the main checker's options to the label used in analytics and stored preferences:
     * "flexible" when the flexible option is set, "immediately" otherwise.
     */
    private fun getUpdateType(): String {
        return if (mainUpgradeChecker.updateOptions().flexible) {
            "flexible"
        } else {
            "immediately"
        }
    }

    /**
     * Handles user actions on the upgrade dialog; each handler logs and queues a dialog or install
     * event on the shared scope.
     */
    private val dialogListener = object : UpgradeDialogListener {
        override fun onClickUpdate() {
            // With flexible updates the logged label is "auto_flexible".
            Analytics.logEvent("update_click", "auto_${getUpdateType()}")
            // Marks the upgrade as applicable and records how it was started; onCheckResult reads
            // the same two preference keys to label the success event.
            settings.setUsApplicable(true)
            PrefsUtils.putString(settings.prefs, "v1_usp_ttou", getUpdateType())
            PrefsUtils.putString(settings.prefs, "v1_usp_toou", "auto")
            scope.launch {
                dialogEvents.emit(DialogEvent.UpdateClicked)
            }
            AppLogger.log("onClickUpdate")
        }

        override fun onClickClose() {
            AppLogger.log("onClickClose")
        }

        // Emits the same UpgradeCanceled event as MainUpgradeListener.onUpgradeCanceled but leaves
        // the applicability setting unchanged.
        override fun onCancelUpgrade() {
            scope.launch {
                installEvents.emit(UpgradeEvent.UpgradeCanceled)
            }
            AppLogger.log("onCancelUpgrade")
        }

        override fun onShow(dialog: UpgradeDialog?) {
            Analytics.logEvent("update_show", "auto_${getUpdateType()}")
            scope.launch {
                dialogEvents.emit(DialogEvent.DialogShown(dialog))
            }
            AppLogger.log("onDialogShow")
        }

        override fun onDismiss() {
            scope.launch {
                dialogEvents.emit(DialogEvent.DialogDismissed)
            }
            AppLogger.log("onDismiss")
        }
    }

    /**
     * Side checker built with a fresh UpgradeStateHolder; its onCheckResult reports through
     * updateCanUpdate, so results always land in canUpdateLater, because nowVersion is false.
     */
    private val upgradeChecker: SideUpgradeChecker = run {
        val state = UpgradeStateHolder()
        object : SideUpgradeChecker(state) {
            override fun onCheckResult(needsUpdate: Boolean) {
                // An update counts as available if either the fresh check or the checker's own
                // isUpdateNeeded says so.
                val canBeUpdate = needsUpdate || this.isUpdateNeeded
                this@UpgradeCheckerManager.updateCanUpdate(canBeUpdate, false)

                // No update left while the "v1_usp_isu" flag is set is logged as a success; after
                // onClickUpdate with a flexible update the label is "auto_flexible", and with
                // nothing stored it falls back to "setting_flexible". The setting is then cleared
                // so the event is not logged again.
                if (!canBeUpdate && settings.prefs.getBoolean("v1_usp_isu", false)) {
                    Analytics.logEvent(
                        "update_success",
                        "${settings.prefs.getString("v1_usp_toou", "setting")}_${settings.prefs.getString("v1_usp_ttou", "flexible")}"
                    )
                    settings.setUsApplicable(false)
                }
            }
        }
    }

    /**
     * Cached availability: canUpdateNow backs nowVersion = true and canUpdateLater backs
     * nowVersion = false; only updateCanUpdate writes them.
     */
    private var canUpdateNow: Boolean = false
    private var canUpdateLater: Boolean = false
    private var downloadReady: Boolean = false
    private var installPending: Boolean = true

    private val mainUpgradeChecker = MainUpgradeListener()

    /**
     * Returns the cached flag for the requested kind, but only if the remote switch for that kind
     * is on: first gates success = true, second gates success = false. Example: success = false,
     * switch (true, false) gives false even when canUpdateLater is true.
     */
    private fun canUpdate(success: Boolean): Boolean {
        val confirmed = SharedPreferencesHelper.getInstance().upgradeConfig.switchConfig.upgradeOpenSetting

        return when {
            success && !confirmed.first -> false
            !success && !confirmed.second -> false
            else -> if (success) canUpdateNow else canUpdateLater
        }
    }

    /**
     * Re-publishes a cached positive result without checking again; otherwise, if the remote
     * switch is off, it publishes false, and only when it is on does it start a real check whose
     * result arrives via onCheckResult.
     */
    fun checkUpdate(activity: HostActivity, owner: o_2) {
        if (canUpdate(false)) {
            // canUpdate(false) is true here, so this stores true into canUpdateLater and emits
            // (true, false).
            updateCanUpdate(canUpdate(false), false)
            return
        }

        if (!SharedPreferencesHelper.getInstance().upgradeConfig.switchConfig.upgradeOpenSetting.second) {
            updateCanUpdate(false, false)
        } else {
            // ShowListener receives the checker, the owner and the activity, so the check result
            // is tied to that owner.
            upgradeChecker.updateManager().check(activity, ShowListener(upgradeChecker, owner, activity))
        }
    }

    /**
     * Stores the raw value but emits the gated result of canUpdate, so a true argument can go out
     * as false. Example: updateCanUpdate(true, false) with switch second = false sets
     * canUpdateLater = true yet emits (false, false).
     */
    private fun updateCanUpdate(canUpdate: Boolean, nowVersion: Boolean) {
        if (nowVersion) canUpdateNow = canUpdate else canUpdateLater = canUpdate
        scope.launch {
            canUpdateFlow.emit(canUpdate(nowVersion) to nowVersion)
        }
    }
}
