/*
 * Receives the rewarded ad load result. On failure it forwards the SDK error code and message to
 * the owner's listener. On success it stores the ad on the owner, attaches the full-screen
 * callback, notifies the listener, then attaches a PaidEventListener.
 */
package app.admob;

import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import logging.AdLog;
import model.AdError;
import model.AdInfo;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final AdmobRewardedAd owner;
    public final FullScreenContentCallback callback;
    public final Context context;

    public RewardedLoadCallback(AdmobRewardedAd owner, RewardedAdCallback callback, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        // For example, code 3 with message "No fill" is logged as "AdmobVideo:onAdFailedToLoad:3
        // -> No fill" and sent with error code 0.
        AdLog.getInstance().log("AdmobVideo:onAdFailedToLoad:" + loadAdError.getCode() + " -> " + loadAdError.getMessage());
        if (owner.listener != null) {
            owner.listener.onAdLoadError(
                    context,
                    new AdError("AdmobVideo:onAdFailedToLoad errorCode:" + loadAdError.getCode() + " -> " + loadAdError.getMessage(), 0)
            );
        }
    }

    public void onAdLoaded(RewardedAd ad) {
        super.onAdLoaded(ad);

        // The ad is stored and its callback attached before the listener hears of it, so a show
        // triggered from onAdLoad already finds the ad and gets its events.
        owner.rewardedAd = ad;
        owner.rewardedAd.setFullScreenContentCallback(callback);

        AdLog.getInstance().log("AdmobVideo:onAdLoaded");
        if (owner.listener != null) {
            final AdInfo adInfo = new AdInfo("A", "RV", owner.adUnitId);

            owner.listener.onAdLoad(context, null, adInfo);

            // Checked again because onAdLoad may call destroy, which clears the field; with no
            // listener, no paid listener is attached.
            if (owner.rewardedAd != null) {
                owner.rewardedAd.setOnPaidEventListener(new PaidEventListener(this));
            }
        }
    }
}
