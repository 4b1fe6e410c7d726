/*
 * Relays the earned-reward event to the owner's mediation listener after logging it; the reward
 * item itself is not passed on.
 */
package app.admob;

import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import logging.AdLog;

public final class RewardListener implements OnUserEarnedRewardListener {

    public final AdmobRewardedAd owner;
    public final Context context;

    public RewardListener(AdmobRewardedAd owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        AdLog.getInstance().log("AdmobVideo:onRewarded");
        // Read when the reward arrives, so it reaches the listener of the latest load.
        if (owner.listener != null) {
            owner.listener.onRewarded(context);
        }
    }
}
