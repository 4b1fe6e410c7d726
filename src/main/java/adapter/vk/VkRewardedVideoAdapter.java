/*
 * Wraps a rewarded video in the mediation video contract. load checks its arguments, refuses when
 * the device audio is muted, creates a RewardedVideoAd for the numeric ad unit id and forwards
 * load, click, display, reward and dismiss callbacks to the mediation listener. show plays only
 * while isReady's condition holds, and it brackets playback with FullScreenState: start before
 * showing, cancel if showing throws, and finish on dismiss. videoAd and loaded are shared between
 * the callbacks and the synchronized show, isReady and destroy.
 */
package adapter.vk;

import android.app.Activity;

import adunit.AdData;
import adunit.AdEntry;
import adunit.AdError;
import adunit.AdInfo;
import app.ui.AdLoadError;
import core.ShowRequest;
import crash.CrashReporter;
import debug.DebugLog;
import device.AudioState;
import display.FullScreenState;
import errors.AdLoadingError;
import mediation.MediationAdapter;
import mediation.VideoAdapter;
import naming.AdIds;
import rewarded.RewardedVideoAd;
import rewarded.VideoReward;

/**
 * Rewarded video adapter; it counts as ready once onLoad has fired and until the ad is shown, a
 * new load starts or destroy clears videoAd.
 */
public final class VkRewardedVideoAdapter extends VideoAdapter {
    /**
     * Set from adData.id on each load; it must parse as an int for the RewardedVideoAd
     * constructor.
     */
    public String adUnitId;
    public RewardedVideoAd videoAd;
    /**
     * Set in onLoad; cleared when a new load starts or the ad is shown.
     */
    public boolean loaded = false;

    @Override
    public String describe() {
        return AdIds.describe(adUnitId, new StringBuilder("VKVideo@"));
    }
    @Override
    public synchronized boolean isReady() {
        return videoAd != null && loaded;
    }

    @Override
    public synchronized boolean show(ShowRequest showParams) {
        try {
            // Uses the same condition as isReady, so show returns false instead of throwing when
            // nothing is loaded.
            boolean show = videoAd != null && loaded;
            if (show) {
                // start runs before playback and is paired with cancel in the catch. If
                // videoAd.show throws, loaded stays true, so isReady still reports ready
                // afterwards.
                FullScreenState.getInstance().start(showParams);
                videoAd.show();
                // After a successful show, a second call returns false until a later load reaches
                // onLoad.
                loaded = false;
            }
            return show;
        } catch (Throwable t) {
            t.printStackTrace();
            FullScreenState.getInstance().cancel(showParams);
        }

        return false;
    }

    @Override
    public synchronized void destroy(Activity activity) {
        try {
            // Nulling videoAd makes isReady false even when loaded is still true. The destroy log
            // line is written even when there was no ad to destroy.
            if (videoAd != null) {
                videoAd.listener = null;
                videoAd.destroy();
                videoAd = null;
            }
            CrashReporter.getInstance().getClass();
            CrashReporter.log("VKVideo:destroy");
        } catch (Throwable t) {
            CrashReporter.getInstance().getClass();
            CrashReporter.recordException(t);
        }
    }

    @Override
    public void load(final Activity activity, AdEntry adEntry, final MediationAdapter.Listener listener) {
        DebugLog.log("VKVideo:load");
        if (activity == null || adEntry == null || adEntry.data == null || listener == null) {
            if (listener != null) {
                listener.onLoadFailed(activity, new AdError("VKVideo:Please check params is right.", 0));
            } else {
                throw new IllegalArgumentException("VKVideo:Please check MediationListener is right.");
            }
            return;
        }

        // A muted device fails immediately, before loaded is reset or a new ad object is made, so
        // any earlier videoAd and its ready state are left as they were.
        if (AudioState.isMuted(activity)) {
            listener.onLoadFailed(activity, new AdError("VKVideo:not support mute!", 0));
            return;
        }

        if (!VkAds.initialized) {
            VkAds.initialized = true;
        }

        try {
            AdData adData = adEntry.data;
            adUnitId = adData.id;
            loaded = false;

            // Replaces any earlier ad object, so isReady and show from now on refer only to this
            // one.
            videoAd = new RewardedVideoAd(Integer.parseInt(adUnitId), activity.getApplicationContext());

            videoAd.listener = new RewardedVideoAd.RewardedVideoListener() {
                @Override
                public void onLoad(RewardedVideoAd ad) {
                    if (listener != null) {
                        // listener is non-null here, so loaded is always set. A null view is
                        // passed because a full-screen video has nothing to embed, unlike the
                        // banner adapter's layout.
                        loaded = true;
                        AdInfo info = new AdInfo("VK", "RV", adUnitId);
                        listener.onLoaded(activity, null, info);
                    }
                    DebugLog.log("VKVideo:onLoad");
                }

                @Override
                public void onNoAd(AdLoadingError adError, RewardedVideoAd ad) {
                    AdLoadError loadError = (AdLoadError) adError;
                    if (listener != null) {
                        listener.onLoadFailed(activity, new AdError("VKVideo:onNoAd errorCode:" + loadError.code + " " + loadError.message, 0));
                    }
                    CrashReporter.getInstance().getClass();
                    CrashReporter.log("VKVideo:onNoAd errorCode:" + loadError.code + " " + loadError.message);
                }

                @Override
                public void onClick(RewardedVideoAd ad) {
                    if (listener != null) {
                        AdInfo info = new AdInfo("VK", "RV", adUnitId);
                        listener.onClicked(activity, info);
                    }
                    DebugLog.log("VKVideo:onClick");
                }

                @Override
                public void onDismiss(RewardedVideoAd ad) {
                    // Finishing FullScreenState here pairs with the start call in show and runs
                    // before onClosed is forwarded.
                    FullScreenState.getInstance().finish(activity);
                    if (listener != null) {
                        listener.onClosed(activity);
                    }
                    DebugLog.log("VKVideo:onDismiss");
                }

                @Override
                public void onDisplay(RewardedVideoAd ad) {
                    CrashReporter.getInstance().getClass();
                    CrashReporter.log("VKVideo:onDisplay");
                    if (listener != null) {
                        listener.onShown(activity);
                    }
                }

                @Override
                public void onReward(VideoReward reward, RewardedVideoAd ad) {
                    CrashReporter.getInstance().getClass();
                    CrashReporter.log("VKVideo:onReward");
                    if (listener != null) {
                        // The reward is forwarded on its own callback, separately from dismiss;
                        // onRewarded and onClosed are two distinct events.
                        listener.onRewarded(activity);
                    }
                }
            };

            videoAd.load();
        } catch (Throwable t) {
            // listener is known non-null, because the opening guard returned or threw when it was
            // missing.
            listener.onLoadFailed(activity, new AdError("VKVideo:load exception, please check log", 0));
            CrashReporter.getInstance().getClass();
            CrashReporter.recordException(t);
        }
    }
}
