/*
 * Handles the map screen's back button: logs an analytics event, starts MainActivity2 when the
 * launching intent carried a deep-link route, then finishes the map activity.
 */
package app.map;

import analytics.Analytics;

import android.content.Intent;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity;

import logging.AppLogger;

import pc.Intrinsics;

/**
 * Implements [android.view.View.OnClickListener]
 */
public final class MapBackClickListener implements View.OnClickListener {
    public final MapActivity activity;

    public MapBackClickListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override // android.view.View.OnClickListener

  public final void onClick(View view) {
      final int i = MapActivity.defaultIndex;
      MapActivity mapActivity = this.activity;
      Intrinsics.f(mapActivity, "this$0");
      Analytics.logEvent("distance_map_back", null);
            final String deepLink = mapActivity.getIntent().getStringExtra("extra_deeplink_route");
            if (deepLink != null) {
                AppLogger.Companion logger = AppLogger.INSTANCE;
                logger.tag("DeepLink");
                logger.log("startWithDeepLink: " + deepLink);
                Intent intent = new Intent(mapActivity, MainActivity2.class);
                intent.setFlags(268468224);
                // The route is put back on the new intent only when xc.k_2.y returns false for it;
                // MainActivity2 starts either way once a route is present.
                if (!xc.k_2.y(deepLink)) {
                    intent.putExtra("extra_deeplink_route", deepLink);
                }
                mapActivity.startActivity(intent);
            }

            // Finish runs whether or not a route was present, so without one the back button just
            // closes this screen.
            mapActivity.finish();


  }
}
