/*
 * Loads and shows a VK fullscreen interstitial for the mediation layer. load rejects muted
 * devices, creates a FullscreenAd for the slot and attaches a listener. That listener's onLoad
 * marks the ad ready, and its other callbacks relay no-ad, click, display and dismiss. isReady and
 * show read that readiness under the adapter's lock, and show brackets the display between
 * FullscreenAdTracker's onShowing and the onHidden call made on dismiss or on failure.
 */
package adapter.vk;

import android.app.Activity;

import callback.ShowCallback;
import debug.DebugLog;
import display.FullscreenAdTracker;
import engine.LoadError;
import logging.AdLogger;
import mediation.InterstitialMediationAdapter;
import mediation.MediationAdapter;
import model.AdData;
import model.AdEntry;
import model.AdError;
import model.AdInfo;
import reason.NoAdReason;
import sound.SoundUtils;
import text.TextUtil;
import vkads.FullscreenAd;

public final class VkInterstitialAdapter extends InterstitialMediationAdapter {


    /**
     * Only onLoad sets this; load clears it before creating a new ad and show after showing it, so
     * readiness ends when a new load starts, the ad is shown or destroy nulls interstitialAd.
     */
    public boolean adLoaded = false;
    /**
     * Created anew by every load, replacing any earlier instance; only destroy nulls it.
     */
    public FullscreenAd interstitialAd;
    public String slotId;

    /**
     * Detaches the listener first so the destroyed ad sends no callbacks; once interstitialAd is
     * null, isReady and show report not ready.
     */
    @Override
    public final synchronized void destroy(Activity activity) {
        try {
            if (interstitialAd != null) {
                interstitialAd.listener = null;
                interstitialAd.destroy();
                interstitialAd = null;
            }
            AdLogger.getInstance();
            AdLogger.log("VKInterstitial:destroy");
        } catch (Throwable error) {
            AdLogger.getInstance();
            AdLogger.logError(error);
        }
    }

    /**
     * Gives "VKInterstitial@" joined with the current slot id.
     */
    @Override
    public final String getDescription() {
        StringBuilder builder = new StringBuilder();
        builder.append("VKInterstitial@");
        return TextUtil.append(slotId, builder);
    }

    @Override
    public final void load(final Activity activity, AdEntry adEntry, MediationAdapter.Listener listener) {

        DebugLog.log("VKInterstitial:load");

        // A null listener throws; other missing arguments fail through the listener with code 0.
        if (activity == null || adEntry == null || adEntry.adData == null || listener == null) {
            if (listener == null) {
                throw new IllegalArgumentException("VKInterstitial:Please check MediationListener is right.");
            }
            AdError error = new AdError("VKInterstitial:Please check params is right.", 0);
            listener.onLoadFailed(activity, error);
            return;
        }

        // When SoundUtils reports the device muted, the load fails at once and no ad is created.
        if (SoundUtils.isMuted(activity)) {
            AdError adError = new AdError("VKInterstitial:not support mute!", 0);
            listener.onLoadFailed(activity, adError);
            return;
        }

        if (!AdapterClassNames.sdkInitialized) {
            AdapterClassNames.sdkInitialized = true;
        }

        final AdData adConfig = adEntry.adData;

        try {
            // Cleared before the new ad exists so that a stale true from an earlier load cannot
            // mark the new ad ready.
            adLoaded = false;
            slotId = adConfig.id;
            // The slot id must parse as an int; otherwise the catch below reports a load failure.
            interstitialAd = new FullscreenAd(Integer.parseInt(slotId), activity.getApplicationContext());

            interstitialAd.listener = new FullscreenAd.Listener() {

                @Override
                public void onLoad(FullscreenAd interstitialAd) {

                    adLoaded = true;

                    if (listener != null) {
                        AdInfo info = new AdInfo("VK", "I", slotId);
                        // No view is passed because the ad is displayed fullscreen through show
                        // rather than placed in a layout.
                        listener.onAdLoaded(activity, null, info);
                    }

                    DebugLog.log("VKInterstitial:onLoad");
                }

                @Override
                public void onNoAd(NoAdReason reason, FullscreenAd interstitialAd) {

                    LoadError loadError = (LoadError) reason;

                    if (listener != null) {
                        AdError error = new AdError("VKInterstitial:onNoAd errorCode:" + loadError.code + " " + loadError.message, 0);
                        listener.onLoadFailed(activity, error);
                    }

                    AdLogger.getInstance();
                    AdLogger.log("VKInterstitial:onNoAd errorCode:" + loadError.code + " " + loadError.message);
                }

                @Override
                public void onClick(FullscreenAd interstitialAd) {

                    if (listener != null) {
                        AdInfo info = new AdInfo("VK", "I", slotId);
                        listener.onAdClicked(activity, info);
                    }

                    DebugLog.log("VKInterstitial:onClick");
                }

                @Override
                public void onDismiss(FullscreenAd interstitialAd) {

                    // Balances the onShowing call made in show before the listener hears of the
                    // close.
                    FullscreenAdTracker.getInstance().onHidden(activity);

                    if (listener != null) {
                        listener.onAdClosed(activity);
                    }

                    DebugLog.log("VKInterstitial:onDismiss");
                }

                @Override
                public void onDisplay(FullscreenAd interstitialAd) {

                    AdLogger.getInstance();
                    AdLogger.log("VKInterstitial:onDisplay");

                    if (listener != null) {
                        listener.onAdShown(activity);
                    }
                }

                // Only logged; completion is not passed on to the listener.
                @Override
                public void onVideoCompleted(FullscreenAd interstitialAd) {
                    DebugLog.log("VKInterstitial:onVideoCompleted");
                }
            };

            interstitialAd.load();

        } catch (Throwable error) {
            // Any throw while creating or loading the ad becomes a failure with code 0, and the
            // error is logged.
            AdError adError = new AdError("VKInterstitial:load exception, please check log", 0);
            listener.onLoadFailed(activity, adError);
            AdLogger.getInstance();
            AdLogger.logError(error);
        }
    }

    @Override
    public final synchronized boolean isReady() {
        return interstitialAd != null && adLoaded;
    }

    @Override
    public final synchronized void show(Activity activity, ShowCallback listener) {

        boolean shown = false;

        try {
            // Only a loaded ad is shown. adLoaded goes false right after so the same ad is not
            // shown twice, and the callback gets false when nothing was ready.
            if (interstitialAd != null && adLoaded) {
                FullscreenAdTracker.getInstance().onShowing(activity);
                interstitialAd.show();
                adLoaded = false;
                shown = true;
            }
        } catch (Throwable error) {
            // If show throws, the tracker is told the ad is hidden again so it does not stay in
            // the showing state, and the result stays false.
            error.printStackTrace();
            FullscreenAdTracker.getInstance().onHidden(activity);
        }

        // The callback is called once with the outcome, whether or not an ad was shown.
        listener.onResult(shown);
    }
}
