/*
 * Handles the result of an upgrade-info fetch for the main screen. On success it first reacts to
 * the owner's update status. A mandatory update turns off AppState.enabled and hands upgrade info
 * to the owner. A promotion whose code differs from the stored one resets the stored reminder
 * counters and flags. The callback then logs its inputs and finally tells the owner's outer
 * checker manager, through updateCanUpdate, whether an update can be offered, always passing true
 * as the second argument.
 */
package app.upgrade2;

import upgrade.UpgradeManager;

import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2;

import base.BaseActivity;

import logging.AppLogger;

import analytics.Analytics;

import callback.UpgradeCallback;

import upgrade.UpgradeRecord;

import upgrade.UpgradeInfo;

import upgrade.UpdateDetails;

import upgrade.Settings;

import upgrade.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeResultCallback implements UpgradeCallback {
    public final MainUpgradeListener owner;
    public final BaseActivity activity;

    public UpgradeResultCallback(MainUpgradeListener mainUpgradeListener, MainActivity2 mainActivity2) {
        this.owner = mainUpgradeListener;
        this.activity = mainActivity2;
    }

    @Override // callback.UpgradeCallback
    public final void onResult(boolean success) {
        MainUpgradeListener owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        BaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        UpgradeManager upgradeManager = UpgradeManager.getInstance();
        // The manager is initialised before its upgradeConfig is read, and the mandatory branch
        // repeats the same pair.
        upgradeManager.init();
        Object openSetting = upgradeManager.upgradeConfig.settings.getUpgradeOpenSetting().first;
        Intrinsics.checkNotNullExpressionValue(openSetting, "getInstance().upgradeCon\u2026.upgradeOpenSetting.first");
        Boolean upgradeOpenSetting = (Boolean) openSetting;
        boolean shouldRemindUpgrade = UpgradeChecker.shouldRemindUpgrade(activity);
        if (success) {
            if (owner.getUpdateStatus().isMandatory()) {
                AppState.enabled = false;
                // Upgrade info is read from settings only when the owner has none cached, and the
                // result is then kept on the owner for later calls.
                if (owner.upgradeInfo == null) {
                    UpgradeManager companion = UpgradeManager.getInstance();
                    companion.init();
                    owner.upgradeInfo = companion.upgradeConfig.settings.getUpgradeInfo();
                }
                UpgradeInfo upgradeInfo = owner.upgradeInfo;
                // If settings also yield null, checkNotNull throws and the rest of the callback
                // does not run.
                Intrinsics.checkNotNull(upgradeInfo);
                owner.handleUpgradeInfo(upgradeInfo);
            }
            if (owner.getUpdateStatus().isPromotion()) {
                BaseActivity baseActivity = owner.activity;
                if (baseActivity != null) {
                    UpdateDetails upgradeDetails = owner.getUpdateStatus().upgradeDetails;
                    // A missing details object counts as code 0.
                    int code = upgradeDetails != null ? upgradeDetails.code : 0;
                    UpgradeRecord.Companion records = UpgradeRecord.Companion;
                    UpgradeRecord record = records.getRecord(baseActivity);
                    Settings.Companion settings = Settings.Companion;
                    // The reset runs only when the promotion code differs from the one stored
                    // under pi_lcac (default 0). For example, stored 0 with code 5 resets, while a
                    // repeated code 5 leaves everything as it is.
                    if (code != settings.settingsFor(record.key).prefs.getInt("pi_lcac", 0)) {
                        // The new code is stored first, so the next result with the same code
                        // skips this block.
                        Settings.putInt(settings.settingsFor(records.getRecord(baseActivity).key), "pi_lcac", code);
                        records.getRecord(baseActivity).setCheckCount(0);
                        records.getRecord(baseActivity).setLastShown(0);
                        UpgradeRecord statusRecord = records.getRecord(baseActivity);
                        // Each field is set on a fresh record lookup, and its value is mirrored
                        // into that record's settings under its own key.
                        statusRecord.dialogStatus = 0;
                        Settings.putInt(settings.settingsFor(statusRecord.key), "pi_mdstt", 0);
                        UpgradeRecord intervalRecord = records.getRecord(baseActivity);
                        intervalRecord.dialogInterval = 0;
                        Settings.putInt(settings.settingsFor(intervalRecord.key), "pi_mdit", 0);
                        UpgradeRecord timeRecord = records.getRecord(baseActivity);
                        timeRecord.lastDialogTime = -2;
                        Settings.putInt(settings.settingsFor(timeRecord.key), "pi_lmdsooat", -2);
                        records.getRecord(baseActivity).setNotified(false);
                    }
                }
            }
        }
        AppLogger.Companion appLogger = AppLogger.Companion;
        appLogger.log("isShowMainDialogTime, " + shouldRemindUpgrade);
        appLogger.log("onGetUpgradeInfo, " + success);
        UpgradeCheckerManager2 upgradeCheckerManager2 = owner.outer;

        // On success, a non-promotion, non-mandatory update whose details are absent or have a
        // type other than 1, 2 or 3 reports false. Every other success reports true, and failure
        // reports false.
        if (success) {
            if (!owner.getUpdateStatus().isPromotion()) {
                UpdateDetails upgradeDetails2 = owner.getUpdateStatus().upgradeDetails;
                if (upgradeDetails2 == null || upgradeDetails2.type != 2) {
                    UpdateDetails upgradeDetails3 = owner.getUpdateStatus().upgradeDetails;
                    if (upgradeDetails3 == null || upgradeDetails3.type != 3) {
                        UpdateDetails upgradeDetails4 = owner.getUpdateStatus().upgradeDetails;
                        if ((upgradeDetails4 == null || upgradeDetails4.type != 1) && !owner.getUpdateStatus().isMandatory()) {
                            // When the v1_usp_isu flag is set, an update_success event is logged
                            // with the two stored strings joined by an underscore, defaulting to
                            // setting_flexible, and then setUsApplicable(false) is called.
                            if (upgradeCheckerManager2.getSettings().prefs.getBoolean("v1_usp_isu", false)) {
                                Analytics.logEvent("update_success", upgradeCheckerManager2.getSettings().prefs.getString("v1_usp_toou", "setting") + "_" + upgradeCheckerManager2.getSettings().prefs.getString("v1_usp_ttou", "flexible"));
                                upgradeCheckerManager2.getSettings().setUsApplicable(false);
                            }
                            upgradeCheckerManager2.updateCanUpdate(false, true);
                            return;
                        }
                    }
                }
            }
            UpgradeCheckerManager2 instance = UpgradeCheckerManager2.INSTANCE;
            upgradeCheckerManager2.updateCanUpdate(true, true);
        } else {
            // Failure only logs and reports that no update can be offered.
            appLogger.log("getupgradeInfoFailed");
            appLogger.log("emitCheckUpgradeFinished");
            appLogger.log("canUpdateSharedFlow, " + upgradeCheckerManager2.canUpdateFlow);
            upgradeCheckerManager2.updateCanUpdate(false, true);
        }
    }
}
