/*
 * Loads a VK banner view for the mediation layer and forwards its events to the mediation
 * listener. load checks its arguments, stores the slot id and config, and builds a BannerAdView.
 * It decides from remote and then local JSON config whether the view auto-refreshes, wires a
 * listener that reports load, no-ad, show and click, and starts the load. destroy detaches and
 * releases that view, while pause and resume do nothing.
 */
package adapter.vk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import config.ConfigUtils;
import app.config.RemoteConfigCache;
import debug.DebugLog;
import engine.LoadError;
import logging.AdLogger;
import mediation.BannerMediationAdapter;
import mediation.MediationAdapter;
import model.AdData;
import model.AdEntry;
import model.AdError;
import model.AdInfo;
import reason.NoAdReason;
import text.TextUtil;
import vkads.BannerAdView;

import org.json.JSONObject;

public final class VkBannerAdapter extends BannerMediationAdapter {


    /**
     * Set from the entry's ad data on each load; it is parsed as an int for the SDK and also
     * reported in AdInfo and the description.
     */
    public String slotId;
    public BannerAdView adView;
    public AdData adConfig;

    /**
     * Clears the listener before destroying so the released view sends no more callbacks, then
     * nulls the view so a repeat call does nothing; failures are logged, not thrown.
     */
    @Override
    public final void destroy(Activity activity) {
        try {
            if (adView != null) {
                adView.setListener(null);
                adView.destroy();
                adView = null;
            }
            AdLogger.getInstance();
            activity.getApplicationContext();
            AdLogger.log("VKBanner:destroy");
        } catch (Throwable error) {
            AdLogger.getInstance();
            activity.getApplicationContext();
            AdLogger.logError(error);
        }
    }

    /**
     * Gives "VKBanner@" joined with the current slot id by TextUtil.append.
     */
    @Override
    public final String getDescription() {
        StringBuilder builder = new StringBuilder();
        builder.append("VKBanner@");
        return TextUtil.append(slotId, builder);
    }

    @Override
    public final void load(final Activity activity, AdEntry adEntry, MediationAdapter.Listener listener) {
        DebugLog.log("VKBanner:load");

        // A null listener throws because there is nowhere to report the problem; any other missing
        // argument is reported through onLoadFailed with code 0.
        if (activity == null || adEntry == null || adEntry.adData == null || listener == null) {
            if (listener == null) {
                throw new IllegalArgumentException("VKBanner:Please check MediationListener is right.");
            }
            AdError error = new AdError("VKBanner:Please check params is right.", 0);
            listener.onLoadFailed(activity, error);
            return;
        }

        if (!AdapterClassNames.sdkInitialized) {
            AdapterClassNames.sdkInitialized = true;
        }

        adConfig = adEntry.adData;
        final Context appContext = activity.getApplicationContext();

        try {
            slotId = adConfig.id;
            adView = new BannerAdView(activity.getApplicationContext());

            boolean refresh = true;
            // The local config is consulted when the remote one does not set the key
            boolean foundInRemote = false;

            // The refresh flag defaults to true. With remote {"vk_b_refresh":false} it becomes
            // false and the local config is skipped, while remote config that is not ready, is
            // empty, cannot be parsed or lacks the key falls through to the local config.
            if (ConfigUtils.isRemoteConfigReady(appContext)) {
                try {
                    // TextUtils.isEmpty(null) is true, so the key is always "common_config".
                    String commonConfigKey = TextUtils.isEmpty(null) ? "common_config" : null;
                    String stringOrDefault = RemoteConfigCache.getInstance().getStringOrDefault(commonConfigKey, "");
                    if (!TextUtils.isEmpty(stringOrDefault)) {
                        JSONObject jSONObject = new JSONObject(stringOrDefault);
                        if (jSONObject.has("vk_b_refresh")) {
                            refresh = jSONObject.optBoolean("vk_b_refresh", true);
                            foundInRemote = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!foundInRemote) {
                String remoteConfig = ConfigUtils.getLocalConfig(appContext);
                if (!remoteConfig.equals("")) {
                    try {
                        JSONObject jSONObject = new JSONObject(remoteConfig);
                        if (jSONObject.has("vk_b_refresh")) {
                            refresh = jSONObject.optBoolean("vk_b_refresh", true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            adView.setRefreshAd(refresh);
            // A slot id that is not an integer throws here, and the catch below reports it as a
            // load failure.
            adView.setSlotId(Integer.parseInt(slotId));

            final MediationAdapter.Listener mlistener = listener;

            adView.setListener(new BannerAdView.Listener() {

                @Override
                public void onLoad(BannerAdView view) {

                    if (mlistener != null) {
                        AdInfo info = new AdInfo("VK", "B", slotId);
                        // Only onLoad passes the activity and the view itself; the other callbacks
                        // pass the application context.
                        mlistener.onAdLoaded(activity, view, info);
                    }

                    DebugLog.log("VKBanner:onLoad");
                }

                @Override
                public void onNoAd(NoAdReason reason, BannerAdView view) {

                    // Expects the SDK's reason to be a LoadError so that its code and message can
                    // be reported.
                    LoadError loadError = (LoadError) reason;

                    if (mlistener != null) {
                        AdError error = new AdError("VKBanner:onNoAd errorCode:" + loadError.code + " " + loadError.message, 0);
                        mlistener.onLoadFailed(appContext, error);
                    }

                    AdLogger.getInstance();
                    AdLogger.log("VKBanner:onNoAd errorCode:" + loadError.code + " " + loadError.message);
                }

                @Override
                public void onShow(BannerAdView view) {

                    if (mlistener != null) {
                        mlistener.onAdShown(appContext);
                    }

                    DebugLog.log("VKBanner:onShow");
                }

                @Override
                public void onClick(BannerAdView view) {

                    if (mlistener != null) {
                        AdInfo info = new AdInfo("VK", "B", slotId);
                        mlistener.onAdClicked(appContext, info);
                    }

                    DebugLog.log("VKBanner:onClick");
                }
            });

            adView.load();

        } catch (Throwable error) {
            // Any throw while building or loading becomes a failure with code 0, and the error is
            // logged.
            AdError adError = new AdError("VKBanner:load exception, please check log", 0);
            listener.onLoadFailed(appContext, adError);
            AdLogger.getInstance();
            AdLogger.logError(error);
        }
    }

    /**
     * Left empty, so pausing or resuming the host has no effect on the banner.
     */
    @Override
    public final void pause() {

    }

    @Override
    public final void resume() {

    }
}
