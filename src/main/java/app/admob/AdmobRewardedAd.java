/*
 * Adapts a rewarded video ad from the Google Mobile Ads SDK to the VideoMediation contract. load
 * checks its arguments, reads the child-directed, common-config and skip-init flags from the ad
 * data extras, then starts SDK setup through DurationProvider. The init callback moves to the UI
 * thread and, on success, calls RewardedAd.load with a RewardedLoadCallback. That callback stores
 * the loaded ad in the public rewardedAd field, which isLoaded and show read and destroy clears,
 * so this field is state shared with the callback classes.
 */
package app.admob;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import debug.DebugLog;
import logging.AdLog;
import mediation.Mediation;
import mediation.VideoMediation;
import model.AdData;
import model.AdEntry;
import model.AdError;
import settings.AdSettings;
import text.TextUtil;
import tracker.FullScreenTracker;

public final class AdmobRewardedAd extends VideoMediation {

    // ad unit id
    public String adUnitId;

    /**
     * Recomputed on each successful init before the request; when true, the FullScreenTracker show
     * and dismiss calls here and in RewardedAdCallback are skipped.
     */
    public boolean isLimitedAds = false;

    /**
     * Non-null only between RewardedLoadCallback.onAdLoaded and destroy; isLoaded reports exactly
     * this.
     */
    public RewardedAd rewardedAd;

    /**
     * Set by load and read later by the callback classes, so they always report to the listener of
     * the most recent load.
     */
    public Mediation.MediationListener listener;

    public AdData params;

    public boolean isForChild;

    /**
     * Passed along with paid events; defaults to an empty string when the extras lack the key.
     */
    public String commonConfig;

    public boolean skipInit;

    @Override
    public void destroy(Activity activity) {
        // The content callback is detached before the reference is dropped, so the discarded ad no
        // longer points at RewardedAdCallback; any throwable is logged, not rethrown.
        try {
            if (rewardedAd != null) {
                rewardedAd.setFullScreenContentCallback(null);
                rewardedAd = null;
            }
            AdLog.getInstance().log("AdmobVideo:destroy");
        } catch (Throwable e) {
            AdLog.getInstance().logError(e);
        }
    }

    @Override
    public String getName() {
        StringBuilder builder = new StringBuilder("AdmobVideo@");
        // adUnitId stays null until the first successful init, so the name built here has no unit
        // id before that.
        return TextUtil.concat(adUnitId, builder);
    }

    @Override
    public void load(Activity activity, AdEntry adEntry, Mediation.MediationListener listener) {
        DebugLog.log("AdmobVideo:load");
        if (activity == null
                || adEntry == null
                || adEntry.adData == null
                || listener == null) {
            // A null listener could not receive the error, so that case throws; other null
            // arguments are reported through the listener, with an activity that may itself be
            // null.
            if (listener == null) {
                throw new IllegalArgumentException("AdmobVideo:Please check MediationListener is right.");
            }
            listener.onAdLoadError(activity, new AdError("AdmobVideo:Please check params is right.", 0));
            return;
        }

        this.listener = listener;
        this.params = adEntry.adData;

        BaseBundle bundle = params.extras;
        // Without extras the three flags are not reset and keep the values from the previous load.
        if (bundle != null) {
            isForChild = bundle.getBoolean("ad_for_child");
            commonConfig = params.extras.getString("common_config", "");
            skipInit = params.extras.getBoolean("skip_init");
        }

        // Child-directed mode is set before init starts.
        if (isForChild) {
            DurationProvider.setChildDirected();
        }

        // Returns at once; the ad request happens only after init reports back through
        // AdmobInitCallback.
        DurationProvider.init(activity, skipInit, new AdmobInitCallback(this, activity, listener));
    }

    @Override
    public synchronized boolean isLoaded() {
        return rewardedAd != null;
    }

    @Override
    public synchronized boolean show(k.c_2 activity) {
        // Stays false when no ad is loaded or when an exception is thrown, which is only printed.
        boolean isReady = false;

        try {
            if (rewardedAd != null) {
                if (!isLimitedAds) {
                    // Skipped for limited ads, matching the skipped dismiss calls in
                    // RewardedAdCallback.
                    FullScreenTracker.getInstance().onShow(activity);
                }
                Context context = activity.getApplicationContext();
                rewardedAd.show(activity, new RewardListener(this, context));
                isReady = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isReady;
    }

    /**
     * Holds the owning ad, activity and listener captured at the time load was called.
     */
    private class AdmobInitCallback implements AdmobInitListener {

        private final AdmobRewardedAd rewardedAd;

        private final Activity activity;

        private final Mediation.MediationListener listener;

        AdmobInitCallback(AdmobRewardedAd rewardedAd, Activity activity, Mediation.MediationListener listener) {
            this.rewardedAd = rewardedAd;
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public final void onInitFinished(boolean success) {
            // The init result may arrive on any thread, so the request is posted to the UI thread.
            activity.runOnUiThread(new AdmobInitRunnable(this, success));
        }

        private class AdmobInitRunnable implements Runnable {

            private final AdmobInitCallback callback;

            private final boolean success;

            AdmobInitRunnable(AdmobInitCallback callback, boolean success) {
                this.callback = callback;
                this.success = success;
            }

            @Override
            public final void run() {
                if (success) {
                    final AdmobRewardedAd rewardedAd = callback.rewardedAd;
                    final AdData params = rewardedAd.params;
                    final Activity activity = callback.activity;
                    Context context = activity.getApplicationContext();

                    try {
                        // The unit id is copied from the ad data only after init succeeds.
                        rewardedAd.adUnitId = params.id;

                        RewardedAdCallback fullScreenContentCallback = new RewardedAdCallback(rewardedAd, context, activity);
                        AdRequest.Builder builder = new AdRequest.Builder();

                        // Limited when either check is true; for example, AdSettings false and
                        // FullScreenTracker true gives isLimitedAds true, which is also passed to
                        // DurationProvider.
                        if (AdSettings.isAdLimited(context) || FullScreenTracker.isLimited(context)) {
                            rewardedAd.isLimitedAds = true;
                        } else {
                            rewardedAd.isLimitedAds = false;
                        }
                        DurationProvider.setLimitedAds(rewardedAd.isLimitedAds);
                        RewardedAd.load(
                                activity,
                                rewardedAd.adUnitId,
                                builder.build(),
                                new RewardedLoadCallback(rewardedAd, fullScreenContentCallback, context)
                        );
                    } catch (Throwable e) {
                        // Uses the owner's current listener, while the init-failure branch below
                        // uses the listener captured at load time.
                        if (rewardedAd.listener != null) {
                            rewardedAd.listener.onAdLoadError(
                                    context,
                                    new AdError("AdmobVideo:load exception, please check log", 0)
                            );
                        }
                        AdLog.getInstance().logError(e);
                    }
                } else if (callback.listener != null) {
                    callback.listener.onAdLoadError(
                            callback.activity,
                            new AdError("AdmobVideo:Admob has not been inited or is initing", 0)
                    );
                }
            }
        }
    }
}
