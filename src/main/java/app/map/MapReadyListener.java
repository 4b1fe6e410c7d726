package app.map;

import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity;

import pc.Intrinsics;

/**
 * Implements [X8.c_2]
 */
public final class MapReadyListener implements X8.c_2 {
    public final MapActivity activity;

    public MapReadyListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override // X8.c_2
  public final void a(S.f_2 map) {
      final int i = MapActivity.defaultIndex;
      MapActivity mapActivity = this.activity;
      Intrinsics.f(mapActivity, "this$0");
      // The filter listeners skip camera moves while this field is still null.
      mapActivity.map = map;

  }
}
