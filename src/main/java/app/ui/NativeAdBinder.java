package app.ui;

import android.view.View;

import java.util.ArrayList;

import listeners.AdViewListener;
import stats.StatHolder;

/**
 * Interface describing binding of NativeAd to the View.
 */
public interface NativeAdBinder {

    /**
     * Return stat holder for the native card
     * @return stats.
     */
    StatHolder getStats();

    /**
     * Registers the container view of the ad.
     *
     * @param container      the view in which the registration is performed
     * @param clickableViews views which should make the card "clickable"
     * @param mode           registration mode
     * @param listener       listener for events of the ad
     */
    void registerView(final View container, ArrayList clickableViews, int mode, AdViewListener listener);

    /**
     * Unregisters the view.
     */
    void unregisterView();
}
