/*
 * Receives the GoogleMap once the maps library reports it ready and passes it to the activity
 * through setMap, after checking the activity reference for null.
 */
package app.map;

import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements [OnMapReadyCallback]
 */
public final class MapReadyListener implements OnMapReadyCallback {
    public final MapActivity activity;

    public MapReadyListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override // OnMapReadyCallback
  public final void onMapReady(GoogleMap map) {
      MapActivity mapActivity = this.activity;
      Intrinsics.checkNotNullParameter(mapActivity, "this$0");
      mapActivity.setMap(map);

  }
}
