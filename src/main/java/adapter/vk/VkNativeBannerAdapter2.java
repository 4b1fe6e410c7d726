/*
 * Wraps a native banner slot in the mediation banner contract. load checks its arguments, applies
 * layout and ad-choices overrides from the entry's extras, creates a NativeBannerSlot for the
 * numeric ad unit id, attaches a listener and starts loading. When the slot reports onLoad,
 * getAdView inflates the banner layout, fills it from the slot's BannerContent, registers its
 * content views with the slot and wraps it in the root layout before it goes to the mediation
 * listener. Show and click events are forwarded with an AdInfo carrying the ad unit id. bannerAd
 * is shared by getAdView and destroy, both synchronized on the adapter.
 */
package adapter.vk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import adunit.AdData;
import adunit.AdEntry;
import adunit.AdError;
import adunit.AdInfo;
import app.config.TextUtil;
import app.ui.AdLoadError;
import banners.BannerContent;
import banners.BannerInfo;
import crash.CrashReporter;
import debug.DebugLog;
import errors.AdLoadingError;
import mediation.BannerAdapter;
import mediation.MediationAdapter;
import naming.AdIds;
import nativebanner.NativeBannerSlot;
import views.IconView;

public final class VkNativeBannerAdapter2 extends BannerAdapter {
    /**
     * Copied from adData.id on each load; it must parse as an int, because load passes it through
     * Integer.parseInt.
     */
    public String adUnitId;
    public AdData adData;
    /**
     * Overridden by the "ad_choices_position" extra and handed to the slot as its
     * adChoicesPlacement.
     */
    public int adChoicesPosition = 0;
    /**
     * Overridden by the "layout_id" extra; any replacement layout must contain every view id that
     * getAdView looks up.
     */
    public int layoutId = R.layout.layout_vk_native_banner;
    /**
     * Overridden by the "root_layout_id" extra; the layout must hold a LinearLayout with id
     * root_layout, which receives the banner view.
     */
    public int rootLayoutId = R.layout.layout_vk_native_banner_root;

    /**
     * Null before the first load and after destroy; while it is null, getAdView returns null.
     */
    public NativeBannerSlot bannerAd;

    @Override
    public String describe() {
        // adUnitId is still null if describe is called before load.
        return AdIds.describe(adUnitId, new StringBuilder("VKNativeBanner@"));
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public synchronized void destroy(Activity activity) {
        // The slot's listener is nulled before the slot is dropped, so the slot no longer
        // references the anonymous listener, which holds the activity and the mediation listener.
        try {
            if (bannerAd != null) {
                bannerAd.listener = null;
                bannerAd = null;
            }
        } catch (Throwable t) {
            CrashReporter.getInstance().getClass();
            CrashReporter.recordException(t);
        }
    }

    @Override
    public void load(final Activity activity, AdEntry adEntry, final MediationAdapter.Listener listener) {
        DebugLog.log("VKNativeBanner:load");
        // When any of the four is missing, the failure goes through the listener if there is one.
        // With no listener there is nowhere to report, so it throws instead. For example, a null
        // activity with a valid listener gives onLoadFailed(null, ...).
        if (activity == null || adEntry == null || adEntry.data == null || listener == null) {
            if (listener != null) {
                listener.onLoadFailed(activity, new AdError("VKNativeBanner:Please check params is right.", 0));
            } else {
                throw new IllegalArgumentException("VKNativeBanner:Please check MediationListener is right.");
            }
            return;
        }

        // Only sets the shared VkAds flag; both adapters here do the same, and nothing else is
        // initialised.
        if (!VkAds.initialized) {
            VkAds.initialized = true;
        }

        try {
            adData = adEntry.data;
            // Overrides apply only when an extras bundle exists. Each missing key falls back to
            // the same default as its field, so a bundle holding only layout_id still resets
            // adChoicesPosition to 0 on every load.
            if (adData.extras != null) {
                layoutId = adData.extras.getInt("layout_id", R.layout.layout_vk_native_banner);
                adChoicesPosition = adData.extras.getInt("ad_choices_position", 0);
                rootLayoutId = adData.extras.getInt("root_layout_id", R.layout.layout_vk_native_banner_root);
            }
            adUnitId = adData.id;

            // A non-numeric id such as "abc" makes parseInt throw NumberFormatException. The catch
            // below turns that into onLoadFailed. The slot is given the application context, not
            // the activity.
            bannerAd = new NativeBannerSlot(Integer.parseInt(adUnitId), activity.getApplicationContext());
            bannerAd.config.cachePolicy = 0;
            bannerAd.adChoicesPlacement = adChoicesPosition;

            // The listener captures the activity and the mediation listener of this load call, so
            // its callbacks always report to them.
            bannerAd.listener = new NativeBannerSlot.NativeBannerListener() {
                @Override
                public void onLoad(BannerInfo ad, NativeBannerSlot bannerAd) {
                    // The view is built as soon as the load completes. Content with neither a
                    // title nor a description therefore ends in onLoadFailed rather than onLoaded.
                    View adView = getAdView(activity);

                    if (listener != null) {
                        if (adView != null) {
                            AdInfo info = new AdInfo("VK", "NB", adUnitId);
                            listener.onLoaded(activity, adView, info);
                            CrashReporter.getInstance().getClass();
                            CrashReporter.log("VKNativeBanner:onLoad");
                        } else {
                            listener.onLoadFailed(activity, new AdError("VKNativeBanner:getAdView failed", 0));
                        }
                    }
                }

                @Override
                public void onNoAd(AdLoadingError adError, NativeBannerSlot bannerAd) {
                    // Reads code and message from the AdLoadError form of the error and sends the
                    // same text both to the mediation listener and to the crash log.
                    AdLoadError loadError = (AdLoadError) adError;
                    if (listener != null) {
                        listener.onLoadFailed(activity, new AdError("VKNativeBanner:onNoAd errorCode:" + loadError.code + " " + loadError.message, 0));
                    }
                    CrashReporter.getInstance().getClass();
                    CrashReporter.log("VKNativeBanner:onNoAd errorCode:" + loadError.code + " " + loadError.message);
                }

                @Override
                public void onShow(NativeBannerSlot bannerAd) {
                    CrashReporter.getInstance().getClass();
                    CrashReporter.log("VKNativeBanner:onShow");
                    if (listener != null) {
                        listener.onShown(activity);
                    }
                }

                @Override
                public void onClick(NativeBannerSlot bannerAd) {
                    CrashReporter.getInstance().getClass();
                    CrashReporter.log("VKNativeBanner:onClick");
                    if (listener != null) {
                        AdInfo info = new AdInfo("VK", "NB", adUnitId);
                        listener.onClicked(activity, info);
                    }
                }

                @Override
                public void onVideoPause(NativeBannerSlot bannerAd) {
                    DebugLog.log("VKNativeBanner:onVideoPause");
                }

                @Override
                public void onVideoPlay(NativeBannerSlot bannerAd) {
                    DebugLog.log("VKNativeBanner:onVideoPlay");
                }

                @Override
                public void onVideoComplete(NativeBannerSlot bannerAd) {
                    DebugLog.log("VKNativeBanner:onVideoComplete");
                }
            };

            // Any exception thrown from here up to slot creation is caught below; load results
            // arrive only through the listener set above.
            bannerAd.load();
        } catch (Throwable t) {
            // listener cannot be null here, because the guard at the top either returned or threw.
            listener.onLoadFailed(activity, new AdError("VKNativeBanner:load exception, please check log", 0));
            CrashReporter.getInstance().getClass();
            CrashReporter.recordException(t);
        }
    }

    // Builds the banner view inside the root layout; null when there is nothing to show
    private synchronized View getAdView(Activity activity) {
        // rootView stays null unless the content has text and every step succeeds. Any exception
        // during inflation or binding is recorded and null is returned, which onLoad reports as
        // onLoadFailed.
        View rootView = null;
        try {
            if (bannerAd != null) {
                BannerContent vkPromoBanner = null;
                if (bannerAd.binder != null) {
                    vkPromoBanner = bannerAd.binder.getStats();
                }
                // Either text is enough. A blank title with the description "Sale" still builds
                // the banner, while both empty leaves rootView null.
                if (!TextUtil.isEmpty(vkPromoBanner.title) || !TextUtil.isEmpty(vkPromoBanner.description)) {
                    View bannerView = LayoutInflater.from(activity).inflate(layoutId, null);
                    TextView title = bannerView.findViewById(R.id.vk_native_banner_logo_title);
                    TextView description = bannerView.findViewById(R.id.vk_native_banner_logo_desc);
                    Button button = bannerView.findViewById(R.id.vk_native_banner_button);
                    ImageView adChoices = bannerView.findViewById(R.id.ad_choices_view_banner);
                    adChoices.setVisibility(View.GONE); // Убираем AdChoices

                    LinearLayout vkLayoutIcon = bannerView.findViewById(R.id.logo_layout);
                    vkLayoutIcon.setVisibility(View.VISIBLE);

                    title.setText(vkPromoBanner.title);
                    description.setText(vkPromoBanner.description);
                    button.setText(vkPromoBanner.callToAction);

                    // The icon is a square whose side is the banner_height_50 dimension in pixels.
                    int iconSize = activity.getResources().getDimensionPixelSize(R.dimen.banner_height_50);
                    IconView iconView = new IconView(activity);

                    vkLayoutIcon.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));

                    // The two texts, the button and the new icon are registered with the slot
                    // together with the banner view. The ad-choices view and the root wrapper are
                    // left out of the list.
                    List<View> tmpList = new ArrayList<>();
                    tmpList.add(title);
                    tmpList.add(description);
                    tmpList.add(button);
                    tmpList.add(iconView);
                    bannerAd.registerView(bannerView, tmpList);

                    // The root is inflated only after registration. The banner is placed inside
                    // its root_layout, and the root is what the mediation listener receives.
                    rootView = LayoutInflater.from(activity).inflate(rootLayoutId, null);
                    ((LinearLayout) rootView.findViewById(R.id.root_layout)).addView(bannerView);
                }
            }
        } catch (Throwable t) {
            CrashReporter.getInstance().getClass();
            CrashReporter.recordException(t);
        }
        return rootView;
    }

}
