/*
 * Refreshes both users on the map: logs an analytics event, requests widget info for the remote
 * user when an id is known, updates the local location only while GPS is enabled, and plays the
 * button's animation when the clicked view is a LottieAnimationView.
 */
package app.map;

import analytics.Analytics;

import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.map.DiscardUiStateFirst;
import fendedor.ios.widget.topwidgets.ui.activity.map.DiscardUiStateSecond;
import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements [android.view.View.OnClickListener]
 */
public final class MapRefreshClickListener implements View.OnClickListener {
    public final MapActivity activity;

    public MapRefreshClickListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MapActivity mapActivity = this.activity;
        Intrinsics.checkNotNullParameter(mapActivity, "this$0");
        Analytics.logEvent("distance_map_refresh_click", null);
        Number number = mapActivity.getViewModel().getState().getValue().getRemoteUser().getId();
        // Without a remote id only the widget request is skipped; the local update and the
        // animation still run.
        if (number != null) {
            mapActivity.getViewModel().getWidgetInfo(number.intValue(), DiscardUiStateFirst.INSTANCE);
        }
        // The GPS flag is read from the current state value each time the button is clicked.
        if (mapActivity.getViewModel().getState().getValue().isGpsEnabled()) {
            mapActivity.getViewModel().updateLocalUserLocation(DiscardUiStateSecond.INSTANCE);
        }
        if (view instanceof LottieAnimationView) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) view;
            lottieAnimationView.playAnimation();
            lottieAnimationView.setRepeatMode(1);
        }
    }
}
