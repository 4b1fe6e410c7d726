/*
 * Forwards paid-revenue events for a loaded rewarded ad to DurationProvider, taking the context,
 * ad unit id and common config from the RewardedLoadCallback it was built with. It also implements
 * zzchm, whose zza callback calls zzX on the c field of ref when that field is non-null.
 */
package app.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzchm;

import java.lang.ref.SoftReference;

public final class PaidEventListener implements OnPaidEventListener, zzchm {

    public final Object ref;

    public PaidEventListener(Object ref) {
        this.ref = ref;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        // The cast requires ref to be a RewardedLoadCallback, as it is when
        // RewardedLoadCallback.onAdLoaded builds this listener with itself.
        RewardedLoadCallback loadCallback = (RewardedLoadCallback) ref;
        // This reads owner.rewardedAd when the event arrives. A cleared ad or missing
        // response info is sent as an empty string.
        DurationProvider.reportPaidEvent(
                loadCallback.context,
                value,
                loadCallback.owner.adUnitId,
                loadCallback.owner.rewardedAd != null && loadCallback.owner.rewardedAd.getResponseInfo() != null ? loadCallback.owner.rewardedAd.getResponseInfo().a() : "",
                "AdmobVideo",
                loadCallback.owner.commonConfig
        );
    }

    @Override
    public void zza(boolean flag, int code, String message, String detail) {
        zzcgb target = ((y8.o_2) this.ref).c;
        if (target != null) {
            target.zzX();
        }

    }

    public PaidEventListener(Activity activity) {
        ref = new SoftReference<>(activity);
        new SoftReference<>(null);
    }
}
