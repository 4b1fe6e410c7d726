/*
 * Runnable that loads an interstitial ad for one ad unit. The context, unit id, request and
 * callback are captured at construction. When it runs, it builds a new SDK loader from the context
 * and unit id and hands that loader the request data and the callback.
 */
package app.ads2;

import android.content.Context;

import ads.BaseAdRequest;

import com.google.android.gms.internal.ads.zzbmc;
import com.google.android.gms.internal.ads.zzbty;

public final class InterstitialLoadRunnable implements Runnable {
    public final InterstitialLoadCallback loadCallback;
    public final String adUnitId;
    public final Context context;
    public final AdLoadRequest request;

    public InterstitialLoadRunnable(Context context, String str, AdLoadRequest adLoadRequest, InterstitialLoadCallback loadCallback) {
        this.context = context;
        this.adUnitId = str;
        this.request = adLoadRequest;
        this.loadCallback = loadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        String str = this.adUnitId;
        BaseAdRequest adRequest = this.request;
        InterstitialLoadCallback loadCallback = this.loadCallback;
        try {
            new zzbmc(context, str).zza(adRequest.requestData, loadCallback);
        } catch (IllegalStateException e) {
            // An IllegalStateException from building or running the loader is reported with the
            // captured context under the AdManagerInterstitialAd.load tag and is not rethrown.
            zzbty.zza(context).zzf(e, "AdManagerInterstitialAd.load");
        }
    }
}
