/*
 * Turns full-screen events of a loaded rewarded ad into mediation listener calls and
 * FullScreenTracker updates. Both the dismiss and failure paths end in owner.destroy, so each ad
 * is shown at most once.
 */
package app.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import debug.DebugLog;
import logging.AdLog;
import model.AdInfo;
import tracker.FullScreenTracker;

public final class RewardedAdCallback extends FullScreenContentCallback {

    public final AdmobRewardedAd owner;
    public final Context context;
    public final Activity activity;

    public RewardedAdCallback(AdmobRewardedAd owner, Context context, Activity activity) {
        this.owner = owner;
        this.context = context;
        this.activity = activity;
    }

    public void onAdClicked() {
        super.onAdClicked();

        if (owner.listener != null) {
            // Clicks are tagged "A"/"RV" with the owner's ad unit id.
            AdInfo adInfo = new AdInfo("A", "RV", owner.adUnitId);
            owner.listener.onAdClick(context, adInfo);
        }

        DebugLog.log("AdmobVideo:onAdClicked");
    }

    public void onAdDismissedFullScreenContent() {
        AdLog.getInstance().log("AdmobVideo:onAdDismissedFullScreenContent");

        // Pairs with the tracker onShow in AdmobRewardedAd.show, which is skipped under the same
        // limited flag.
        if (!owner.isLimitedAds) {
            FullScreenTracker.getInstance().onDismiss(context);
        }

        if (owner.listener != null) {
            owner.listener.onAdClosed(context);
        }

        // Clears owner.rewardedAd, so isLoaded turns false until the next load.
        owner.destroy(activity);
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);

        if (!owner.isLimitedAds) {
            FullScreenTracker.getInstance().onDismiss(context);
        }

        AdLog.getInstance().log("AdmobVideo:onAdFailedToShowFullScreenContent:" + adError.getCode() + " -> " + adError.getMessage());
        if (owner.listener != null) {
            // A failure to show reaches the listener as a close, not as a load error.
            owner.listener.onAdClosed(context);
        }

        owner.destroy(activity);
    }

    public void onAdImpression() {
        super.onAdImpression();
        DebugLog.log("AdmobVideo:onAdImpression");
    }

    public void onAdShowedFullScreenContent() {
        AdLog.getInstance().log("AdmobVideo:onAdShowedFullScreenContent");
        if (owner.listener != null) {
            owner.listener.onAdShowed(context);
        }
    }
}
