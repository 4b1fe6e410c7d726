/*
 * Selects the local user on the map filter. It builds a new pair of Triple entries with true for
 * the boy entry and false for the girl entry, stores them in the shared holder and in MapActivity,
 * logs the local user's coordinates, then moves the map camera to the local user's parsed latitude
 * and longitude.
 */
package app.map;

import android.view.View;

import bc.Triple;

import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity;

import com.google.android.gms.maps.model.LatLng;

import dto.LocationPoint;

import logging.AppLogger;

import app.tracker.req.WidgetInfo;

import pc.Intrinsics;
import pc.x_2;

/**
 * Implements [android.view.View.OnClickListener]
 */
public final class MapBoyFilterClickListener implements View.OnClickListener {
    public final x_2 selectedList;
    public final Triple boySelected;
    public final Triple girlSelected;
    public final MapActivity activity;

    public MapBoyFilterClickListener(x_2 selectedList, Triple triple, Triple triple2, MapActivity mapActivity) {
        this.selectedList = selectedList;
        this.boySelected = triple;
        this.girlSelected = triple2;
        this.activity = mapActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = MapActivity.defaultIndex;
        x_2 selectedList = this.selectedList;
        Intrinsics.f(selectedList, "$selectedList");
        Triple boySelected = this.boySelected;
        Intrinsics.f(boySelected, "$boySelected");
        Triple girlSelected = this.girlSelected;
        Intrinsics.f(girlSelected, "$girlSelected");
        MapActivity mapActivity = this.activity;
        Intrinsics.f(mapActivity, "this$0");
        Triple[] pairs = new Triple[]{Triple.a(boySelected, true, null, null, 6), Triple.a(girlSelected, false, null, null, 6)};
        // The same array goes to selectedList.a and to MapActivity.setVisibilityPairs, so both
        // hold this selection.
        selectedList.a = pairs;
        MapActivity.setVisibilityPairs(pairs);
        AppLogger.Companion logger = AppLogger.INSTANCE;
        LocationPoint locationPoint = mapActivity.getViewModel().getState().getValue().localUser.info;
        logger.log(String.valueOf(locationPoint != null ? locationPoint.coordinates : null));
        S.f_2 map = mapActivity.map;
        // When map is still null the selection is still saved, but the camera does not move.
        if (map != null) {
            LocationPoint locationPoint2 = mapActivity.getViewModel().getState().getValue().localUser.info;
            Double d = null;
            WidgetInfo.Coordinates trackerInfo;
            String str;
            // Latitude is null when the local info, its coordinates or the latitude text is
            // missing, and the click then ends without a camera move.
            Double latitude = (locationPoint2 == null || (trackerInfo = locationPoint2.coordinates) == null || (str = trackerInfo.latitude) == null) ? null : Double.valueOf(Double.parseDouble(str));
            if (latitude == null) {
                return;
            }
            double doubleValue = latitude.doubleValue();
            LocationPoint locationPoint3 = mapActivity.getViewModel().getState().getValue().localUser.info;
            WidgetInfo.Coordinates trackerInfo2;
            String str2;
            if (locationPoint3 != null && (trackerInfo2 = locationPoint3.coordinates) != null && (str2 = trackerInfo2.longitude) != null) {
                d = Double.valueOf(Double.parseDouble(str2));
            }
            Intrinsics.c(d);
            // E.g. latitude text "52.5" and longitude text "13.4" give LatLng(52.5, 13.4), which
            // S.e_2.c turns into the update applied by map.c.
            map.c(S.e_2.c(new LatLng(doubleValue, d.doubleValue())));
        }
    }
}
