/*
 * Loads a VK native ad and assembles it into a banner view for the mediation layer. load reads
 * optional layout and ad-choices settings from the entry params, creates a NativeAd for the slot
 * and attaches a listener. When the ad arrives, onLoad inflates the content layout and fills the
 * title, description and button. It adds a media view, registers the clickable views, wraps
 * everything in the root layout and hands the result to the mediation listener. destroy and onLoad
 * share the adapter's lock around nativeAd.
 */
package adapter.vk;

import android.app.Activity;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import config.ConfigUtils;
import debug.DebugLog;
import engine.LoadError;
import logging.AdLogger;
import mediation.BannerMediationAdapter;
import mediation.MediationAdapter;
import model.AdData;
import model.AdEntry;
import model.AdError;
import model.AdInfo;
import nativead.NativeAd;
import nativedata.NativeBannerData;
import nativeview.MediaAdView;
import reason.NoAdReason;
import text.TextUtil;
import fendedor.ios.widget.topwidgets.R;

public final class VkNativeBannerAdapter extends BannerMediationAdapter {

    public AdData adConfig;

    /**
     * These three defaults stand unless the entry's params supply layout_id, ad_choices_position
     * or root_layout_id.
     */
    public int adChoicesPosition = 0;
    public int layoutId = R.layout.ad_native_banner;
    public int rootLayoutId = R.layout.ad_native_banner_root;

    public NativeAd nativeAd;

    /**
     * Detaches the listener and drops the reference under the lock; an onLoad already running then
     * finds nativeAd null and reports a failure instead of building a view.
     */
    @Override
    public final synchronized void destroy(Activity activity) {
        try {
            if (nativeAd != null) {
                nativeAd.listener = null;
                nativeAd = null;
            }
        } catch (Throwable error) {
            AdLogger.getInstance();
            AdLogger.logError(error);
        }
    }

    /**
     * 描述
     */
    @Override
    public final String getDescription() {
        // Gives "VKNativeBanner@" joined with the current slot id.
        StringBuilder builder = new StringBuilder();

        builder.append("VKNativeBanner@");

        return TextUtil.append(slotId, builder);
    }

    /**
     * 廣告id
     */
    public String slotId;

    /**
     * @param activity  上下文
     */
    @Override
    public final void load(final Activity activity, AdEntry adEntry, MediationAdapter.Listener listener) {

        DebugLog.log("VKNativeBanner:load");

        // A null listener throws; other missing arguments are reported through onLoadFailed with
        // code 0.
        if (activity == null || adEntry == null || adEntry.adData == null || listener == null) {
            if (listener == null) {
                throw new IllegalArgumentException("VKNativeBanner:Please check MediationListener is right.");
            }
            AdError error = new AdError("VKNativeBanner:Please check params is right.", 0);
            listener.onLoadFailed(activity, error);
            return;
        }

        if (!AdapterClassNames.sdkInitialized) {
            AdapterClassNames.sdkInitialized = true;
        }

        /**
         * 參數
         */
        adConfig = adEntry.adData;

        final MediationAdapter.Listener mlistener = listener;

        try {

            BaseBundle params = adConfig.params;

            // Without params the defaults above are kept, and each key that params lacks falls
            // back to the same default.
            if (params != null) {
                layoutId = params.getInt("layout_id", R.layout.ad_native_banner);
                adChoicesPosition = adConfig.params.getInt("ad_choices_position", 0);
                rootLayoutId = adConfig.params.getInt("root_layout_id", R.layout.ad_native_banner_root);
            }

            /**
             * 廣告id
             */
            slotId = adConfig.id;

            // A slot id that is not an integer throws here, and the outer catch reports the load
            // as failed.
            nativeAd = new NativeAd(Integer.parseInt(slotId), activity.getApplicationContext());

            nativeAd.settings.mode = 1;
            // The placement comes from ad_choices_position, which is 0 unless params set it.
            nativeAd.adChoicesPlacement = adChoicesPosition;

            nativeAd.listener = new NativeAd.Listener() {

                @Override
                public void onLoad(final NativeBannerData vkNativeAds) {

                    // A one-element holder that carries the built view out of the synchronized
                    // block; it stays null when the adapter was destroyed, the ad is filtered or
                    // building throws.
                    final View[] nativeAdView = new View[1];

                    synchronized (VkNativeBannerAdapter.this) {

                        if (nativeAd != null) {

                            try {

                                // The banner data is read from the ad's engine rather than from
                                // the callback argument.
                                NativeBannerData ad = nativeAd.engine == null ? null : nativeAd.engine.getBanner();
                                // Title and description are checked as one joined string, so title
                                // "A" and description "B" are tested as "AB"; a filtered ad builds
                                // no view and is reported as failed.
                                if (!ConfigUtils.isFiltered(ad.title + ad.description)) {
                                    View nativeContainer = LayoutInflater.from(activity).inflate(layoutId, null);
                                    TextView titleView = nativeContainer.findViewById(R.id.vk_native_banner_logo_title);
                                    TextView descView = nativeContainer.findViewById(R.id.vk_native_banner_logo_desc);
                                    Button ctaButton = nativeContainer.findViewById(R.id.vk_native_banner_button);
                                    ImageView iconView = nativeContainer.findViewById(R.id.ad_choices_view_banner);
                                    // The ad-choices image in the layout is hidden, and the logo
                                    // area is made visible to hold the media view.
                                    iconView.setVisibility(View.GONE);

                                    LinearLayout mediaContainer = nativeContainer.findViewById(R.id.logo_layout);
                                    mediaContainer.setVisibility(View.VISIBLE);

                                    titleView.setText(ad.title);
                                    descView.setText(ad.description);
                                    ctaButton.setText(ad.ctaText);

                                    MediaAdView mediaView = new MediaAdView(activity);

                                    // The media view is square, with its width and height both
                                    // equal to the banner_height_50 dimension in pixels.
                                    int dimin = activity.getResources().getDimensionPixelSize(R.dimen.banner_height_50);

                                    mediaContainer.addView(mediaView, new LinearLayout.LayoutParams(dimin, dimin));

                                    // Only these four views are registered as clickable; the rest
                                    // of the layout, including the hidden icon, is not.
                                    ArrayList<View> clickableViews = new ArrayList<>();
                                    clickableViews.add(titleView);
                                    clickableViews.add(descView);
                                    clickableViews.add(ctaButton);
                                    clickableViews.add(mediaView);

                                    nativeAd.registerView(nativeContainer, clickableViews);

                                    // The filled content goes inside the root layout's root_layout
                                    // container, and that outer view is what the listener
                                    // receives.
                                    View container = LayoutInflater.from(activity).inflate(rootLayoutId, null);
                                    nativeAdView[0] = container;
                                    ((LinearLayout) container.findViewById(R.id.root_layout)).addView(nativeContainer);
                                }

                            } catch (Throwable error) {
                                AdLogger.getInstance();
                                AdLogger.logError(error);
                            }
                        }
                    }


                    // Reported after the lock is released; a null holder becomes onLoadFailed with
                    // code 0 instead of onAdLoaded.
                    if (mlistener != null) {
                        if (nativeAdView[0] != null) {
                            AdInfo info = new AdInfo("VK", "NB", slotId);
                            mlistener.onAdLoaded(activity, nativeAdView[0], info);

                            AdLogger.getInstance();
                            AdLogger.log("VKNativeBanner:onLoad");
                        } else {
                            AdError adError = new AdError("VKNativeBanner:getAdView failed", 0);
                            mlistener.onLoadFailed(activity, adError);
                        }
                    }
                }


                @Override
                public void onNoAd(final NoAdReason reason) {

                    // Expects the reason to be a LoadError so that its code and message can be
                    // reported.
                    LoadError loadError = (LoadError) reason;

                    if (mlistener != null) {
                        AdError error = new AdError("VKNativeBanner:onNoAd errorCode:" + loadError.code + " " + loadError.message, 0);
                        mlistener.onLoadFailed(activity, error);
                    }

                    AdLogger.getInstance();
                    AdLogger.log("VKNativeBanner:onNoAd errorCode:" + loadError.code + " " + loadError.message);
                }

                @Override
                public void onClick() {

                    AdLogger.getInstance();
                    AdLogger.log("VKNativeBanner:onClick");

                    if (mlistener != null) {
                        AdInfo info = new AdInfo("VK", "NB", slotId);
                        mlistener.onAdClicked(activity, info);
                    }
                }

                @Override
                public void onShow() {

                    AdLogger.getInstance();
                    AdLogger.log("VKNativeBanner:onShow");

                    if (mlistener != null) {
                        mlistener.onAdShown(activity);
                    }
                }

            };

            nativeAd.load();

        } catch (Throwable error) {
            // Failures while reading params, creating or starting the ad become a load failure
            // with code 0 and are logged.
            AdError adError = new AdError("VKNativeBanner:load exception, please check log", 0);

            listener.onLoadFailed(activity, adError);

            AdLogger.getInstance();
            AdLogger.logError(error);
        }
    }

    /**
     * Left empty, so pausing or resuming the host does not affect the native ad.
     */
    @Override
    public final void pause() {

    }

    @Override
    public final void resume() {

    }
}
