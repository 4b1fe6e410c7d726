/*
 * Runnable that loads an ad into a container view by passing the request's data to that view's ad
 * loader when it runs; the view and request are both captured at construction.
 */
package app.ads2;

import ads.BaseAdRequest;

import com.google.android.gms.internal.ads.zzbty;

public final class AdLoadRunnable implements Runnable {
    public final AdContainerView adView;
    public final AdLoadRequest request;

    public AdLoadRunnable(AdContainerView adContainerView, AdLoadRequest adLoadRequest) {
        this.adView = adContainerView;
        this.request = adLoadRequest;
    }

    @Override
    public final void run() {
        AdLoadRequest adLoadRequest = this.request;
        AdContainerView adContainerView = this.adView;
        adContainerView.getClass();
        final BaseAdRequest adRequest = adLoadRequest;
        try {
            adContainerView.adLoader.loadAd(adRequest.requestData);
        } catch (IllegalStateException e) {
            // An IllegalStateException from loadAd is reported under the AdManagerAdView.loadAd
            // tag with the view's context instead of being rethrown, so run returns normally.
            zzbty.zza(adContainerView.getContext()).zzf(e, "AdManagerAdView.loadAd");
        }
    }
}
