/*
 * Turns full-screen events of an app open ad into calls on the view model's listener and on the
 * show-result listener. The clicked, dismissed, failed and showed paths read and write shared
 * fields of XPanelViewModel. The failed and showed paths report the outcome through onShowResult
 * while holding the view model's lock.
 */
package app.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import debug.DebugLog;
import logging.AdLog;
import mediation.OpenMediation;
import model.AdInfo;
import openad.OpenAdShowHandler;
import tracker.FullScreenTracker;

public final class OpenAdCallback extends FullScreenContentCallback {

    public final XPanelViewModel viewModel;
    public final Activity activity;
    public final OpenMediation.ShowListener listener;

    public OpenAdCallback(XPanelViewModel viewModel, Activity activity, OpenAdShowHandler listener) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        // Clicks are tagged "A"/"O" with the view model's ad unit id.
        if (viewModel.listener != null) {
            AdInfo adInfo = new AdInfo("A", "O", viewModel.adUnitId);
            viewModel.listener.onAdClick(activity, adInfo);
        }

        DebugLog.log("AdmobOpenAd:onAdClicked");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Tracker dismissal and the closed event depend on a non-null activity, but the ad itself
        // is released either way.
        if (activity != null) {
            if (!viewModel.isLimitedAds) {
                FullScreenTracker.getInstance().onDismiss(activity);
            }

            DebugLog.log("onAdDismissedFullScreenContent");
            if (viewModel.listener != null) {
                viewModel.listener.onAdClosed(activity);
            }
        }

        // Clearing the callback and the reference means a new app open ad must be loaded before
        // the next show.
        if (viewModel.appOpenAd != null) {
            viewModel.appOpenAd.setFullScreenContentCallback(null);
            viewModel.appOpenAd = null;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failure with a null activity is neither tracked nor reported.
        synchronized (viewModel.lock) {
            if (activity != null) {
                if (!viewModel.isLimitedAds) {
                    FullScreenTracker.getInstance().onDismiss(activity);
                }
                AdLog.getInstance().log("onAdFailedToShowFullScreenContent:" + adError.getMessage());

                if (listener != null) {
                    listener.onShowResult(false);
                }
            }
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        DebugLog.log("AdmobOpenAd:onAdImpression");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Holds the same lock as the failure path, so the two show results are never sent to the
        // listener at the same time.
        synchronized (viewModel.lock) {
            if (activity != null) {
                AdLog.getInstance().log("AdmobOpenAd onAdShowedFullScreenContent");
                if (listener != null) {
                    listener.onShowResult(true);
                }
            }
        }
    }
}
