/*
 * Turns a standard-banner ad response into a BannerResult. parseResponse reads the JSON, picks the
 * section matching the slot type and hands its first banner to parseBanner; it tries a mediation
 * block only when no section matched. parse runs the same parseBanner step on a single banner
 * object. The mraidJs field is shared state: parseResponse sets it and parseBanner merges it into
 * HTML sources, so parseBanner uses whatever the latest parseResponse stored. Each failure reports
 * an ErrorType to the collector and returns null.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import core.AdRequest;
import core.AdResult;
import core.BannerData;
import core.BannerResult;
import core.DurationProvider;
import core.ErrorReport;
import core.ErrorType;
import core.Logs;
import core.MediationAd;
import core.SlotConfig;
import util.StringFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandardBannerParser extends BaseBannerParser<BannerResult> implements AldaRioViewModel.Callback {

    /**
     * Set by parseResponse and read by parseBanner; it is merged only when TextUtils reports it
     * non-empty.
     */
    public String mraidJs;

    /**
     * Any exception while wrapping root under slot.type reports PARSE_ERROR and returns null
     * before any banner is parsed; a banner that parseBanner rejects adds NO_BANNER.
     */
    @Override
    public final AdResult parse(JSONObject root, AdRequest request, SlotConfig slot, AdLoader.ErrorCollector errors, Context context) {
        try {
            JSONArray bannersArray = new JSONArray();
            bannersArray.put(root);
            JSONObject typeObject = new JSONObject();
            typeObject.put("banners", bannersArray);
            JSONObject stubObject = new JSONObject();
            stubObject.put(slot.type, typeObject);
        } catch (Throwable th) {
            errors.report(ErrorType.PARSE_ERROR);
            return null;
        }
        BannerResult data = new BannerResult();
        BannerData adData = parseBanner(root, request, slot, errors, context);
        if (adData != null) {
            data.banner = adData;
            return data;
        }
        errors.report(ErrorType.NO_BANNER);
        return null;
    }

    /**
     * A BannerResult passed in as ad is filled in place instead of a new one. Example: a
     * "standard_320x50" slot with a response holding only "standard_728x90" matches no section, so
     * it goes on to mediation instead of reporting NO_BANNER.
     */
    @Override
    public final AdResult parseResponse(String data, AdRequest request, AdResult ad, SlotConfig slot, StorageInfo.Listener callback, StorageInfo info, ArrayList arrayList, AdLoader.ErrorCollector errors, Context context) {
        BannerResult previous = (BannerResult) ad;
        JSONObject root = fetchJson(data, callback, info, arrayList, errors);
        if (root == null) {
            errors.report(ErrorType.INVALID_RESPONSE);
            return null;
        }
        BannerResult result = previous == null ? new BannerResult() : previous;
        // Stored before any banner is parsed because parseBanner reads this field, not a
        // parameter.
        this.mraidJs = root.optString("mraid.js");
        JSONObject adTypeObj;
        // Sized slot types try a generic "standard" section first, then their own size; the plain
        // "standard" type tries standard, then 320x50, then 728x90. Any other type looks for a
        // section with exactly its own name.
        switch (slot.type) {
            case "standard":
                adTypeObj = root.optJSONObject("standard");
                if (adTypeObj == null) {
                    adTypeObj = root.optJSONObject("standard_320x50");
                }
                if (adTypeObj == null) {
                    adTypeObj = root.optJSONObject("standard_728x90");
                    break;
                }
                break;
            case "standard_320x50":
                adTypeObj = root.optJSONObject("standard");
                if (adTypeObj == null) {
                    adTypeObj = root.optJSONObject("standard_320x50");
                    break;
                }
                break;
            case "standard_728x90":
                adTypeObj = root.optJSONObject("standard");
                if (adTypeObj == null) {
                    adTypeObj = root.optJSONObject("standard_728x90");
                    break;
                }
                break;
            default:
                adTypeObj = root.optJSONObject(slot.type);
                break;
        }
        // Once a section is found, mediation is never tried: a section without a usable first
        // banner ends in NO_BANNER.
        if (adTypeObj != null) {
            JSONArray bannersArray = adTypeObj.optJSONArray("banners");
            if (bannersArray != null && bannersArray.length() > 0) {
                JSONObject settingsObject = adTypeObj.optJSONObject("settings");
                if (settingsObject != null) {
                    // The current value is the default, so a settings block without the key keeps
                    // the earlier value.
                    result.hasAdditionalAds = settingsObject.optBoolean("hasAdditionalAds", result.hasAdditionalAds);
                }
                if (bannersArray.length() > 0) {
                    // Only the first array entry is parsed; later ones are ignored.
                    JSONObject bannerObject = bannersArray.optJSONObject(0);
                    if (bannerObject != null) {
                        BannerData bannerData = parseBanner(bannerObject, request, slot, errors, context);
                        if (bannerData != null) {
                            result.banner = bannerData;
                            return result;
                        }
                    }
                }
            }
            errors.report(ErrorType.NO_BANNER);
            return null;
        }
        // A disabled slot, a missing block and a null from parseMediation all end in NO_MEDIATION.
        if (slot.mediationEnabled) {
            JSONObject adMediaAdsObject = root.optJSONObject("mediation");
            if (adMediaAdsObject != null) {
                MediationAd handler = new AldaRioViewModel(this, request, slot, context).parseMediation(adMediaAdsObject, errors);
                if (handler != null) {
                    result.mediation = handler;
                    return result;
                }
            }
        }
        errors.report(ErrorType.NO_MEDIATION);
        return null;
    }

    /**
     * Only type "html" is accepted; it becomes "mraid" when the stored MRAID script merges into
     * the source. Other types and a missing source yield null.
     */
    public final BannerData parseBanner(JSONObject jsonObject, AdRequest request, SlotConfig slot, AdLoader.ErrorCollector errors, Context context) {
        DurationProvider adMediaAdsObject = new DurationProvider(request, slot, context);
        BannerData adData = new BannerData();
        // Kept when the banner gives no timeout or one below the minimum of 5.
        adData.timeout = 60;
        String mraid = this.mraidJs;
        adMediaAdsObject.parseCommonFields(jsonObject, adData);
        // Read after parseCommonFields fills it from this banner, so ErrorReports are sent or
        // skipped per banner.
        boolean reportErrors = adData.errorReportingEnabled;
        if ("html".equals(adData.type)) {
            if (jsonObject.has("timeout")) {
                int timeout = jsonObject.optInt("timeout");
                // Example: timeout 3 keeps 60 and, with reporting on, sends a report; 5 or 30 is
                // used as given.
                if (timeout >= 5) {
                    adData.timeout = timeout;
                } else {
                    String msg = StringFormat.format(timeout, "Wrong banner timeout: ");
                    String str = adData.slotId;
                    if (reportErrors) {
                        String customId = request.customId;
                        ErrorReport report = new ErrorReport("Required field");
                        report.message = msg;
                        report.url = slot.url;
                        report.bannerId = str;
                        // A non-null customId replaces the request id in the report.
                        report.requestId = customId == null ? request.id : customId;
                        report.send(context);
                    }
                }
            }
            String source = DurationProvider.readSource(jsonObject, errors);
            if (!TextUtils.isEmpty(source)) {
                String mediaData;
                // If merging yields null, mraidSource is still set, but the type stays "html" and
                // the raw source is kept.
                if (!TextUtils.isEmpty(mraid)) {
                    adData.mraidSource = mraid;
                    mediaData = DurationProvider.mergeMraid(mraid, source);
                    if (mediaData != null) {
                        adData.source = mediaData;
                        adData.type = "mraid";
                        source = mediaData;
                    }
                }
                if (adData.mediaData != null) {
                    source = MainViewModel2.prepare(source);
                }
                adData.source = source;
                return adData;
            }
            // A missing or empty source always reaches the collector, but an ErrorReport goes out
            // only when the banner enables reporting.
            errors.report(ErrorType.NO_SOURCE);
            String str2 = adData.slotId;
            if (reportErrors) {
                String customId = request.customId;
                ErrorReport report = new ErrorReport("Required field");
                report.message = "Banner has no source field";
                report.url = slot.url;
                report.bannerId = str2;
                report.requestId = customId == null ? request.id : customId;
                report.send(context);
            }
        } else {
            // An unsupported type returns null without reporting any ErrorType.
            Logs.warn(new StringBuilder("StandardAdBannerParser: Standard banner with unsupported type "), adData.type, null);
        }
        return null;
    }
}
