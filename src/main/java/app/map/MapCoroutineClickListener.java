/*
 * On click, launches ToastStateCollector for the map activity through c0_2.c, in the scope that
 * q0.d_2.b returns for that activity, with both middle arguments null.
 */
package app.map;

import android.view.View;

import b9.c0_2;

import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity;
import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity.ToastStateCollector;

import pc.Intrinsics;

/**
 * Implements [android.view.View.OnClickListener]
 */
public final class MapCoroutineClickListener implements View.OnClickListener {
  public final MapActivity activity;

  public MapCoroutineClickListener(MapActivity mapActivity) {
    this.activity = mapActivity;
  }

  @Override

    public final void onClick(View view) {
      final int i = MapActivity.defaultIndex;
      MapActivity mapActivity = this.activity;
      Intrinsics.f(mapActivity, "this$0");
      c0_2.c(q0.d_2.b(mapActivity), null, null, new ToastStateCollector(mapActivity, null), 3);
    }
}
