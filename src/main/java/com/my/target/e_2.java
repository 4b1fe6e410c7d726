/*
 * Turns an ad server response into a VastAdResult. Method a builds one AdUnit from a JSON banner
 * object through AdUnitParser, passing along the script text kept in field a. Method b picks a
 * parser by the trimmed response's prefix. Text starting with "<VAST" or "<?xml" is walked as
 * VAST, and its first VastAd becomes an AdSlot with at most one companion unit. Anything else goes
 * through o0_2.c and is read as JSON keyed by placement format, where an "additionalData" banner
 * becomes a follow-up AdRequest, an ordinary banner becomes an AdUnit, and a missing section may
 * fall back to mediation parsing. Follow-up requests from VAST wrappers or additionalData are not
 * fetched here; they are appended to the current request's subRequests with redirectCount raised
 * by one.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import app.ui.AdError;
import app.ui.AdErrorReport;
import app.ui.AdRequest;
import app.ui.AdResult;
import app.ui.AdSlot;
import app.ui.AdUnit;
import app.ui.AdUnitParser;
import app.ui.AdditionalDataParser;
import app.ui.BaseStat;
import app.ui.CreativeItem;
import app.ui.DebugLog;
import app.ui.ErrorLogger;
import app.ui.HtmlAdUnit;
import app.ui.MediationResult;
import app.ui.OmData;
import app.ui.OmDataParser;
import app.ui.PlacementConfig;
import app.ui.ProgressStat;
import app.ui.TrackingSet;
import app.ui.VastAd;
import app.ui.VastAdResult;
import app.ui.VastParser;
import app.ui.VideoAdUnit;

import image.ImageData;
import media.MediaData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Both methods create VastAdResult instances, and b casts its incoming lastResult to that type, so
 * callers must pass either null or a VastAdResult.
 */
public final class e_2 extends o0_2<VastAdResult> implements V_2.a_2 {

    /**
     * Written by the JSON path of b from the "mraid.js" key and read by both methods, so a call to
     * a sees the value from the latest JSON response handled by this instance, or null if none has
     * been handled yet.
     */
    public String a;

    /**
     * Builds a fresh result holding one unit and never merges into an earlier result; on failure
     * it returns null, so callers must handle a null return.
     */
    @Override
    public final AdResult a(final JSONObject adObject, final AdRequest adRequest, final PlacementConfig placementConfig,
                             final J.a0_2 callback, final Context context) {

        // The unit parser receives field a together with the callback, so units built before any
        // JSON response has passed through b get a null script value.
        AdUnitParser adUnitParser = new AdUnitParser(adRequest, placementConfig, context);
        final AdUnit adUnit = adUnitParser.parse(adObject, a, callback);
        // A null unit means the object held no usable banner; NO_VALID_BANNER goes to callback.b
        // and nothing else is produced.
        if (adUnit == null) {
            callback.b(AdError.NO_VALID_BANNER);
            return null;
        }

        VastAdResult adResult = new VastAdResult();
        adResult.banner = adUnit;

        return adResult;
    }

    /**
     * Returns lastResult with new data added, a newly created VastAdResult when lastResult was
     * null and something was parsed, or lastResult unchanged (possibly null) on the error paths,
     * which only pass an AdError to callback.b.
     */
    @Override
    public final AdResult b(final String data, final AdRequest adRequest, final AdResult lastResult,
                                 final PlacementConfig placementConfig,
                                 final k0_2.a_2 ctaListener, final k0_2 storageInfo,
                                 final ArrayList list, final J.a0_2 callback, final Context context) {
        // The result is updated in place across calls: banner is overwritten when a new one is
        // parsed, and mediation is set only when mediation parsing succeeds.
        VastAdResult adResult = (VastAdResult) lastResult;
        String tData = data.trim();

        // Only the trimmed copy is tested, for example "  <VAST version=..." takes the XML branch
        // while a body starting with "{" takes the JSON branch; the parser itself is given the
        // untrimmed data.
        if (tData.startsWith("<VAST") || tData.startsWith("<?xml")) {
            // vastAds is the parser's own ads list object, not a copy, so any ad the parser
            // collects while tags are handled below shows up in vastAds for the checks after the
            // walk.
            VastParser vastParser = new VastParser<>(placementConfig, adRequest);
            ArrayList<VastAd> vastAds = vastParser.ads;
            XmlPullParser parser = Xml.newPullParser();

            // The labelled block lets a setup failure jump straight to the vastAds check after the
            // walk, where an empty list ends in EMPTY_VAST.
            parse:
            {
                try {
                    // With namespace processing off, getName returns tag names exactly as written,
                    // so every comparison below matches unprefixed names only.
                    parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                    parser.setInput(new StringReader(data));
                } catch (Throwable e) {
                    ErrorLogger.log(e, new StringBuilder("VastParser: Unable to parse VAST - "), null);
                    break parse;
                }

                // The parser's lists are seeded from the current request before any tag is read.
                // Inherited stats are copied first, so the request's own list object is not
                // shared. This lets both the InLine attachment and the wrapper hand-off carry data
                // gathered on earlier hops.
                AdRequest request = vastParser.request;
                ArrayList inheritedStats;
                if (request.inheritedStats != null) {
                    inheritedStats = new ArrayList<>(request.inheritedStats);
                } else {
                    inheritedStats = null;
                }
                ArrayList parserInheritedStats = vastParser.inheritedStats;
                if (inheritedStats != null) {
                    parserInheritedStats.addAll(inheritedStats);
                }
                ArrayList<CreativeItem> requestCompanions = request.companionItems;
                ArrayList<CreativeItem> companionItems = vastParser.companionItems;
                if (requestCompanions != null) {
                    companionItems.addAll(requestCompanions);
                }

                // Scans every event until END_DOCUMENT, or until a VastParser helper returns
                // Integer.MIN_VALUE, so a broken stream cannot loop forever on a repeated event.
                for (int event = VastParser.getEventType(parser);
                     event != XmlPullParser.END_DOCUMENT && event != Integer.MIN_VALUE;
                     event = VastParser.next(parser)) {
                    // Only a VAST start tag opens the nested walk; every other event is stepped
                    // past by the loop's own increment.
                    if (event != XmlPullParser.START_TAG || !"VAST".equalsIgnoreCase(parser.getName())) {
                        continue;
                    }
                    // Each nested while continues only while nextTag lands on a start tag, so
                    // reaching the end tag of the enclosing element ends that level.
                    while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                        if (VastParser.getEventType(parser) != XmlPullParser.START_TAG
                                || !"Ad".equals(parser.getName())) {
                            continue;
                        }
                        // Inside an Ad element, the child's name picks the branch: Wrapper,
                        // InLine, or any other element, which is skipped as a whole so the walk
                        // stays balanced.
                        while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                            if (VastParser.getEventType(parser) != XmlPullParser.START_TAG) {
                                continue;
                            }
                            String name = parser.getName();
                            boolean isWrapper = "Wrapper".equals(name);
                            // These are the parser's shared collections and the request's holder;
                            // every branch below reads the same objects, so data gathered from
                            // earlier Ad elements is still present.
                            ArrayList<ProgressStat> progressStats = vastParser.progressStats;
                            ArrayList stats = vastParser.stats;
                            TrackingSet requestStats = request.statHolder;
                            if (isWrapper) {
                                vastParser.wrapper = true;
                                DebugLog.log(null, "VastParser: VAST file contains wrapped ad information");
                                // Example: a request at redirectCount 4 still follows its wrapper
                                // and the new request gets 5; a request already at 5 logs the
                                // limit and skips the whole Wrapper element.
                                int redirectCount = request.redirectCount;
                                // wrappers are followed only up to this redirect depth
                                if (redirectCount < 5) {
                                    String adTagUri = null;
                                    // Wrapper children feed the parser through the same calls as
                                    // InLine children, except that VASTAdTagURI is captured as the
                                    // follow-up address; unknown children are skipped whole.
                                    while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                        if (VastParser.getEventType(parser) != XmlPullParser.START_TAG) {
                                            continue;
                                        }
                                        String tagName = parser.getName();
                                        if ("Impression".equals(tagName)) {
                                            vastParser.parseImpressions(parser);
                                        } else if ("Creatives".equals(tagName)) {
                                            vastParser.parseCreatives(parser);
                                        } else if ("Extensions".equals(tagName)) {
                                            vastParser.parseExtensions(parser);
                                        } else if ("VASTAdTagURI".equals(tagName)) {
                                            adTagUri = VastParser.readText(parser);
                                        } else if ("AdVerifications".equals(tagName)) {
                                            vastParser.parseAdVerifications(parser);
                                        } else {
                                            VastParser.skip(parser);
                                        }
                                    }
                                    // Without a tag URI nothing is queued, and whatever the
                                    // wrapper's children contributed stays only in vastParser.
                                    if (adTagUri != null) {
                                        String text = request.text;
                                        // The follow-up request inherits the parser's accumulated
                                        // inherited stats, omData and companion list, plus every
                                        // behaviour flag of the current request, so the nested
                                        // document is handled under the same settings. Its text
                                        // falls back to the parser's defaultText when the
                                        // request's text is empty.
                                        AdRequest wrapperRequest = new AdRequest(adTagUri, null);
                                        vastParser.wrapperRequest = wrapperRequest;
                                        redirectCount++;
                                        wrapperRequest.redirectCount = redirectCount;
                                        wrapperRequest.inheritedStats = parserInheritedStats;
                                        wrapperRequest.omData = vastParser.omData;
                                        if (TextUtils.isEmpty(text)) {
                                            text = vastParser.defaultText;
                                        }
                                        wrapperRequest.text = text;
                                        wrapperRequest.companionItems = companionItems;
                                        wrapperRequest.allowClose = request.allowClose;
                                        wrapperRequest.hasPause = request.hasPause;
                                        wrapperRequest.allowSeek = request.allowSeek;
                                        wrapperRequest.allowSkip = request.allowSkip;
                                        wrapperRequest.allowTrackChange = request.allowTrackChange;
                                        wrapperRequest.directLink = request.directLink;
                                        wrapperRequest.openInBrowser = request.openInBrowser;
                                        wrapperRequest.allowCloseDelay = request.allowCloseDelay;
                                        wrapperRequest.allowReplay = request.allowReplay;
                                        wrapperRequest.adChoices = request.adChoices;
                                        wrapperRequest.advertisingLabel = request.advertisingLabel;
                                        // Stats gathered from this document, its progress stats
                                        // and the current request's holder are all handed on. The
                                        // request holder is merged with -1.0F here, where the
                                        // InLine path passes each ad's duration instead.
                                        TrackingSet wrapperStats = wrapperRequest.statHolder;
                                        wrapperStats.addAll(stats);
                                        wrapperStats.progressStats.addAll(progressStats);
                                        wrapperStats.merge(requestStats, -1.0F);
                                        // Queues the request only; no fetch happens in this
                                        // method.
                                        request.subRequests.add(vastParser.wrapperRequest);
                                    } else {
                                        DebugLog.log(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                                    }
                                } else {
                                    DebugLog.log(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
                                    VastParser.skip(parser);
                                }
                                continue;
                            }
                            // The wrapper flag is cleared before the children are parsed, so the
                            // parser state reflects an inline ad while its Creatives are read.
                            if ("InLine".equals(name)) {
                                vastParser.wrapper = false;
                                DebugLog.log(null, "VastParser: VAST file contains inline ad information.");
                                while (VastParser.nextTag(parser) == XmlPullParser.START_TAG) {
                                    if (VastParser.getEventType(parser) != XmlPullParser.START_TAG) {
                                        continue;
                                    }
                                    String tagName = parser.getName();
                                    if ("Impression".equals(tagName)) {
                                        vastParser.parseImpressions(parser);
                                        continue;
                                    }
                                    if ("Creatives".equals(tagName)) {
                                        vastParser.parseCreatives(parser);
                                        continue;
                                    }
                                    if ("Extensions".equals(tagName)) {
                                        vastParser.parseExtensions(parser);
                                        continue;
                                    }
                                    if ("AdVerifications".equals(tagName)) {
                                        vastParser.parseAdVerifications(parser);
                                        continue;
                                    }
                                    VastParser.skip(parser);
                                }
                                // Once the InLine children are read, every collected ad receives
                                // the request stats merged with its own duration, a text value,
                                // per-ad progress stats, the general stats, the companion items
                                // and the parser's omData.
                                for (int i = 0; i < vastAds.size(); i++) {
                                    VastAd ad = vastAds.get(i);
                                    TrackingSet adStats = ad.statHolder;
                                    adStats.merge(requestStats, ad.duration);
                                    String text = request.text;
                                    if (TextUtils.isEmpty(text)) {
                                        text = vastParser.defaultText;
                                    }
                                    ad.text = text;
                                    for (ProgressStat progressStat : progressStats) {
                                        vastParser.addProgressStat(progressStat.offset, progressStat.url, ad);
                                    }
                                    adStats.addAll(stats);
                                    for (CreativeItem item : companionItems) {
                                        ad.companions.add(item);
                                    }
                                    // Inherited stats are added only to the first ad, so they are
                                    // recorded once rather than once per ad.
                                    if (i == 0) {
                                        adStats.addAll(parserInheritedStats);
                                    }
                                    ad.omData = vastParser.omData;
                                }
                                continue;
                            }
                            VastParser.skip(parser);
                        }
                    }
                }
            }

            // An empty list, from a setup failure or from a document with no usable ad, passes
            // EMPTY_VAST to callback.b and leaves the result untouched.
            if (!vastAds.isEmpty()) {

                if (adResult == null) {
                    adResult = new VastAdResult();
                }

                // Only the first ad is turned into a slot; any later ads in the list are left
                // unused.
                final VastAd vastAd = vastAds.get(0);
                final AdSlot adUnit = new AdSlot();
                adUnit.text = vastAd.getText();
                adUnit.vastAd = vastAd;
                adUnit.type = 1;
                adUnit.extraData = vastAd.extraData;
                adUnit.adChoices = adRequest.adChoices;
                // Request values override the ad's values only when they are set. Nullable
                // Booleans count as set when non-null, and allowCloseDelay counts as set when it
                // is non-negative. Example: a request delay of -1 keeps the ad's own delay, while
                // a delay of 0 replaces it.
                if (adRequest.allowClose != null) {
                    vastAd.allowClose = adRequest.allowClose;
                }
                if (adRequest.hasPause != null) {
                    vastAd.hasPause = adRequest.hasPause;
                }
                if (adRequest.allowReplay != null) {
                    vastAd.allowReplay = adRequest.allowReplay;
                }
                if (adRequest.directLink != null) {
                    adUnit.directLink = adRequest.directLink;
                }
                if (adRequest.openInBrowser != null) {
                    adUnit.openInBrowser = adRequest.openInBrowser;
                }
                if (adRequest.allowCloseDelay >= 0) {
                    vastAd.allowCloseDelay = adRequest.allowCloseDelay;
                }
                // Click stats are copied from the ad's holder into the slot's holder, so the slot
                // carries its own click tracking.
                List<BaseStat> stats = vastAd.statHolder.getStats("click");
                for (BaseStat stat : stats) {
                    adUnit.statHolder.add(stat);
                }
                adResult.banner = adUnit;
                // A fresh AdSlot starts without omData, so in that case it takes the ad's.
                if (adUnit.omData == null) {
                    adUnit.omData = vastAd.omData;
                }
                // creatives
                AdUnit creativeUnit = null;
                // Iterates over a copy of the companions and stops at the first one that yields a
                // unit. A companion with a source becomes a VideoAdUnit; otherwise one with an
                // imageUrl becomes an HtmlAdUnit holding a single sized ImageData. Companions with
                // neither are passed over, and when none qualifies, companionBanner is not set.
                for (CreativeItem creative : new ArrayList<>(vastAd.companions)) {
                    TrackingSet creativeStats = creative.statHolder;
                    if (creative.source != null) {
                        VideoAdUnit videoUnit = new VideoAdUnit();
                        creativeUnit = videoUnit;
                        videoUnit.id = creative.id;
                        videoUnit.source = creative.source;
                        videoUnit.statHolder.merge(creativeStats, 0.0F);
                        videoUnit.extraData = creative.extraData;
                    } else if (creative.imageUrl != null) {
                        HtmlAdUnit htmlUnit = new HtmlAdUnit();
                        creativeUnit = htmlUnit;
                        htmlUnit.id = creative.id;
                        String imageUrl = creative.imageUrl;
                        if (imageUrl != null) {
                            MediaData imageData = new ImageData(imageUrl);
                            imageData.width = creative.width;
                            imageData.height = creative.height;
                            htmlUnit.mediaList.add(imageData);
                            htmlUnit.statHolder.merge(creativeStats, 0.0F);
                            htmlUnit.extraData = creative.extraData;
                        }
                    }

                    if (creativeUnit != null) {
                        adUnit.companionBanner = creativeUnit;

                        break;
                    }
                }

            } else {
                callback.b(AdError.EMPTY_VAST);
            }
        } else {

            // A null object passes INVALID_RESPONSE to callback.b and returns lastResult as it
            // came in, possibly null.
            JSONObject baseObject = o0_2.c(data, ctaListener,
                    storageInfo, list, callback);
            if (baseObject == null) {
                callback.b(AdError.INVALID_RESPONSE);
                return adResult;
            }

            if (adResult == null) {
                adResult = new VastAdResult();
            }

            // Overwritten on every successful JSON response; the value is used for the banner
            // parse below and by later calls to a.
            this.a = baseObject.optString("mraid.js");

            JSONObject adObject;
            // Fullscreen and rewarded formats share one lookup that prefers "fullscreen": with
            // format "rewarded" and only a "rewarded" key in the body, that key is used, but when
            // both keys exist "fullscreen" wins.
            String place = placementConfig.format;

            if ("fullscreen".equals(place) || "rewarded".equals(place)) {
                adObject = baseObject.optJSONObject("fullscreen");
                if (adObject == null) {
                    adObject = baseObject.optJSONObject("rewarded");
                }
            } else {
                adObject = baseObject.optJSONObject(place);
            }

            if (adObject != null) {

                // Only the first banner is considered. A missing or empty array passes
                // NO_VALID_BANNER to callback.b, while a first element that is not an object
                // leaves the result without a banner and reports nothing.
                final JSONArray banners = adObject.optJSONArray("banners");
                if (banners != null && banners.length() > 0) {

                    JSONObject bannerObject = banners.optJSONObject(0);
                    if (bannerObject != null) {

                        String type = bannerObject.optString("type", "");

                        // This branch always returns early and never sets a banner; its only
                        // product is a follow-up request.
                        if ("additionalData".equals(type)) {
                            final AdditionalDataParser additionalDataParser =
                                    new AdditionalDataParser(adRequest, placementConfig, context);

                            AdRequest result = null;
                            // Uses the same depth limit as VAST wrappers: at redirectCount 4 the
                            // new request gets 5, and at 5 or more REDIRECT_LIMIT_EXCEEDED is
                            // passed to callback.b.
                            int newRedirectsCount = adRequest.redirectCount + 1;

                            if (adRequest.redirectCount < 5) {

                                // The id defaults to the current request's id, so a banner without
                                // "id" keeps the same id.
                                int additionalDataId = bannerObject.optInt("id", adRequest.id);
                                String url = bannerObject.optString("url");
                                if (!TextUtils.isEmpty(url)) {
                                    AdRequest additionDataRequest = new AdRequest(url, null);
                                    additionDataRequest.redirectCount = newRedirectsCount;
                                    additionDataRequest.id = additionalDataId;

                                    // These three fall back to the new request's own initial
                                    // values when the banner lacks the keys.
                                    additionDataRequest.doAfter = bannerObject.optBoolean("doAfter",
                                            additionDataRequest.doAfter);
                                    additionDataRequest.doOnEmptyResponseFromId = bannerObject.optInt("doOnEmptyResponseFromId",
                                            additionDataRequest.doOnEmptyResponseFromId);
                                    additionDataRequest.midrollPoint = bannerObject.optBoolean("isMidrollPoint",
                                            additionDataRequest.midrollPoint);

                                    //check current request delay value
                                    float allowCloseDelay = adRequest.allowCloseDelay;
                                    // A negative delay means the current request has not fixed
                                    // one. Example: with a parent delay of -1 and a banner value
                                    // of 3.5 the result is 3.5, while a parent delay of 2 stays 2
                                    // whatever the banner says.
                                    if (allowCloseDelay < 0) {
                                        //get from additionalData object
                                        allowCloseDelay = (float) bannerObject.optDouble("allowCloseDelay",
                                                additionDataRequest.allowCloseDelay);
                                    }
                                    additionDataRequest.allowCloseDelay = allowCloseDelay;

                                    // Each flag follows the same rule. A non-null parent value
                                    // wins; otherwise the banner's key is used if present;
                                    // otherwise the flag stays null. Example: parent allowClose
                                    // null and banner "allowClose": false gives Boolean.FALSE.
                                    additionDataRequest.allowClose =
                                            adRequest.allowClose == null && bannerObject.has("allowClose") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("allowClose")) : adRequest.allowClose;

                                    additionDataRequest.hasPause =
                                            adRequest.hasPause == null && bannerObject.has("hasPause") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("hasPause")) : adRequest.hasPause;

                                    additionDataRequest.allowSeek =
                                            adRequest.allowSeek == null && bannerObject.has("allowSeek") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("allowSeek")) : adRequest.allowSeek;

                                    additionDataRequest.allowSkip =
                                            adRequest.allowSkip == null && bannerObject.has("allowSkip") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("allowSkip")) : adRequest.allowSkip;

                                    additionDataRequest.allowTrackChange =
                                            adRequest.allowTrackChange == null && bannerObject.has("allowTrackChange") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("allowTrackChange")) : adRequest.allowTrackChange;

                                    additionDataRequest.openInBrowser =
                                            adRequest.openInBrowser == null && bannerObject.has("openInBrowser") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("openInBrowser")) : adRequest.openInBrowser;

                                    additionDataRequest.directLink =
                                            adRequest.directLink == null && bannerObject.has("directLink") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("directLink")) : adRequest.directLink;

                                    additionDataRequest.allowReplay =
                                            adRequest.allowReplay == null && bannerObject.has("allowReplay") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("allowReplay")) : adRequest.allowReplay;

                                    additionDataRequest.allowBackButton =
                                            adRequest.allowBackButton == null && bannerObject.has("allowBackButton") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("allowBackButton")) : adRequest.allowBackButton;

                                    additionDataRequest.automute =
                                            adRequest.automute == null && bannerObject.has("automute") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("automute")) : adRequest.automute;

                                    additionDataRequest.autoplay =
                                            adRequest.autoplay == null && bannerObject.has("autoplay") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("autoplay")) : adRequest.autoplay;

                                    // A negative style or clickArea on the parent lets the banner
                                    // supply one, falling back to the new request's default when
                                    // the key is missing.
                                    int additionStyle = adRequest.style;
                                    if (additionStyle < 0) {
                                        additionStyle = bannerObject.optInt("style", additionDataRequest.style);
                                    }
                                    additionDataRequest.style = additionStyle;

                                    int additionalClickArea = adRequest.clickArea;
                                    if (additionalClickArea < 0) {
                                        additionalClickArea = bannerObject.optInt("clickArea",
                                                additionDataRequest.clickArea);
                                    }
                                    additionDataRequest.clickArea = additionalClickArea;

                                    // The banner's point is read only when the parent's is
                                    // negative. A negative banner value sends a "Bad value"
                                    // report, keyed by sourceId or else by url, and stores -1. If
                                    // the key is missing, the parent's negative value is kept.
                                    float additionalPoint = adRequest.point;
                                    if (additionalPoint < 0 && bannerObject.has("point")) {
                                        additionalPoint = (float) bannerObject.optDouble("point");
                                        if (additionalPoint < 0) {
                                            String sourceId = adRequest.sourceId;
                                            AdErrorReport report = new AdErrorReport("Bad value");
                                            report.message = "Wrong value -1.0 for point in additionalData object";
                                            report.slotId = placementConfig.slotId;
                                            report.id = sourceId == null ? adRequest.url : sourceId;
                                            report.send(context);
                                            additionalPoint = -1;
                                        }
                                    }
                                    additionDataRequest.point = additionalPoint;

                                    float additionalPointP = adRequest.pointP;
                                    // pointP must lie within 0 to 100 inclusive: 50 is kept, while
                                    // 150 or -3 sends a report and stores -1.
                                    if (additionalPointP < 0 && bannerObject.has("pointP")) {
                                        additionalPointP = (float) bannerObject.optDouble("pointP");
                                        if (additionalPointP < 0 || additionalPointP > 100) {
                                            String sourceId = adRequest.sourceId;
                                            AdErrorReport report = new AdErrorReport("Bad value");
                                            report.message = "Wrong value -1.0 for pointP in additionalData object";
                                            report.slotId = placementConfig.slotId;
                                            report.id = sourceId == null ? adRequest.url : sourceId;
                                            report.send(context);
                                            additionalPointP = -1f;
                                        }
                                    }
                                    additionDataRequest.pointP = additionalPointP;

                                    additionDataRequest.logErrors =
                                            adRequest.logErrors == null && bannerObject.has("logErrors") ?
                                                    Boolean.valueOf(bannerObject.optBoolean("logErrors")) : adRequest.logErrors;

                                    // merge stats inherited from the current request
                                    ArrayList trackingUrlsPrev = null;
                                    if (adRequest.inheritedStats != null) {
                                        trackingUrlsPrev = new ArrayList<>(adRequest.inheritedStats);
                                    }
                                    ArrayList trackingUrlsNext = additionDataRequest.inheritedStats;
                                    if (trackingUrlsNext == null) {
                                        additionDataRequest.inheritedStats = trackingUrlsPrev;

                                    } else if (trackingUrlsPrev != null) {
                                        trackingUrlsNext.addAll(trackingUrlsPrev);
                                    }

                                    // A banner "omdata" object is parsed on top of the parent's
                                    // omData; without one, the child gets the parent's omData
                                    // object itself.
                                    OmData omData = bannerObject.optJSONObject("omdata") == null
                                            ? adRequest.omData : new OmDataParser(placementConfig,
                                            adRequest.url, true, context)
                                            .parse(adRequest.omData, bannerObject.optJSONObject("omdata"));
                                    additionDataRequest.omData = omData;


                                    // Each statistics entry is parsed with -1, and entries that
                                    // are not objects or that fail to parse are dropped.
                                    JSONArray stats = bannerObject.optJSONArray("serviceStatistics");
                                    if (stats != null) {
                                        for (int i = 0; i < stats.length(); i++) {

                                            JSONObject statsObj = stats.optJSONObject(i);
                                            if (statsObj != null) {
                                                BaseStat baseStat = additionalDataParser.parseStat(statsObj, -1);
                                                if (baseStat != null) {
                                                    additionDataRequest.serviceStatistics.add(baseStat);
                                                }
                                            }
                                        }
                                    }

                                    // The new request's stat holder is filled from the banner,
                                    // tagged with the new id as a string.
                                    String code = String.valueOf(additionDataRequest.id);
                                    additionalDataParser.parseStats(additionDataRequest.statHolder, bannerObject, code, -1);

                                    // The parent's adChoices wins when present; otherwise the
                                    // banner's object is passed to B_2.a with a logErrors argument
                                    // that is true when the child's logErrors is null or true.
                                    additionDataRequest.adChoices = adRequest.adChoices == null
                                            && bannerObject.optJSONObject("adChoices") != null ? B_2.a(
                                            bannerObject.optJSONObject("adChoices"), null,
                                            additionDataRequest.sourceId, placementConfig.slotId,
                                            additionDataRequest.logErrors == null || additionDataRequest.logErrors
                                            , context)
                                            : adRequest.adChoices;

                                    additionDataRequest.advertisingLabel = adRequest.advertisingLabel == null &&
                                            bannerObject.has("advertisingLabel") ?
                                            bannerObject.optString("advertisingLabel") : adRequest.advertisingLabel;
                                    result = additionDataRequest;

                                } else {

                                    // A banner with no url passes NO_ADDITIONAL_DATA_URL to
                                    // callback.b and sends a "Required field" report naming the
                                    // id, keyed by sourceId or else by the request url.
                                    String message = "No url in additionalData Id = " + additionalDataId;

                                    callback.b(AdError.NO_ADDITIONAL_DATA_URL);
                                    String secId = adRequest.sourceId;
                                    AdErrorReport report = new AdErrorReport("Required field");
                                    report.message = message;
                                    report.slotId = placementConfig.slotId;
                                    report.id = secId == null ? adRequest.url : secId;
                                    report.send(context);
                                }


                            } else {
                                callback.b(AdError.REDIRECT_LIMIT_EXCEEDED);
                                DebugLog.log(null,
                                        "AdditionalDataParser: Got additional data, but max redirects limit exceeded");

                            }

                            // Only a fully built request is queued; the missing-url and limit
                            // paths leave subRequests untouched.
                            if (result != null) {
                                adRequest.subRequests.add(result);
                            }
                            return adResult;
                        }

                        // Parses the banner with the script value just stored; a null unit keeps
                        // any banner already held by the result.
                        AdUnit itemsUnit = new AdUnitParser(adRequest, placementConfig, context).parse(bannerObject, this.a, callback);
                        if (itemsUnit != null) {
                            adResult.banner = itemsUnit;
                        }


                    }


                } else {
                    callback.b(AdError.NO_VALID_BANNER);
                }
            } else {
                // Mediation is tried only when the placement enables it and the body has a
                // "mediation" object, and its result is stored only when non-null.
                if (placementConfig.mediationEnabled) {
                    JSONObject jsonObject = baseObject.optJSONObject("mediation");
                    if (jsonObject != null) {
                        V_2 mediationParser = new V_2(this, adRequest,
                                placementConfig, context);

                        MediationResult mediationResult = mediationParser.b(jsonObject, callback);
                        if (mediationResult != null) {
                            adResult.mediation = mediationResult;
                        }
                    }
                }
                // Runs whenever no section matched, even if mediation data was stored just above.
                callback.b(AdError.NO_SECTION);
            }
        }

        // May be null on the VAST path when lastResult was null and no ad was found.
        return adResult;
    }

}
