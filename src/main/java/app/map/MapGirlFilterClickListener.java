/*
 * Selects the remote user on the map filter. It builds a new pair of Triple entries with false for
 * the boy entry and true for the girl entry, stores them in the shared holder and in MapActivity,
 * then moves the map camera to the remote user's coordinates. The camera moves only when both
 * coordinate texts are present and parse as numbers.
 */
package app.map;

import android.view.View;

import bc.Triple;

import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity;

import com.google.android.gms.maps.model.LatLng;

import dto.MockSecondUserInfo;

import app.tracker.req.WidgetInfo;

import pc.Intrinsics;
import pc.x_2;

/**
 * Implements [android.view.View.OnClickListener]
 */
public final class MapGirlFilterClickListener implements View.OnClickListener {
    public final x_2 selectedList;
    public final Triple boySelected;
    public final Triple girlSelected;
    public final MapActivity activity;

    public MapGirlFilterClickListener(x_2 selectedList, Triple triple, Triple triple2, MapActivity mapActivity) {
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
        Triple[] pairs = new Triple[]{Triple.a(boySelected, false, null, null, 6), Triple.a(girlSelected, true, null, null, 6)};
        // The same array goes to selectedList.a and to MapActivity.setVisibilityPairs, so both
        // hold this selection.
        selectedList.a = pairs;
        MapActivity.setVisibilityPairs(pairs);
        S.f_2 map = mapActivity.map;
        Double d = null;
        // When map is still null the selection is still saved, but the camera does not move.
        if (map != null) {
            MockSecondUserInfo mockSecondUserInfo = mapActivity.getViewModel().getState().getValue().remoteUser.info;
            WidgetInfo.Coordinates trackerInfo;
            String str;
            // This is null when the remote info, coordinates or latitude is missing, or when the
            // text is not a number.
            Double latitude = (mockSecondUserInfo == null || (trackerInfo = mockSecondUserInfo.coordinates) == null || (str = trackerInfo.latitude) == null) ? null : parseCoordinate(str);
            if (latitude == null) {
                return;
            }
            double doubleValue = latitude.doubleValue();
            MockSecondUserInfo mockSecondUserInfo2 = mapActivity.getViewModel().getState().getValue().remoteUser.info;
            WidgetInfo.Coordinates trackerInfo2;
            String str2;
            if (mockSecondUserInfo2 != null && (trackerInfo2 = mockSecondUserInfo2.coordinates) != null && (str2 = trackerInfo2.longitude) != null) {
                d = parseCoordinate(str2);
            }
            // A missing or non-numeric longitude also ends the click, so a camera update is only
            // built from two parsed numbers.
            if (d == null) {
                return;
            }
            map.c(S.e_2.c(new LatLng(doubleValue, d.doubleValue())));
        }
    }

    /**
     * Returns null instead of throwing when Double.parseDouble rejects the text; e.g. "12.5" gives
     * 12.5 and "abc" gives null.
     */
    private static Double parseCoordinate(String str) {
        try {
            return Double.valueOf(Double.parseDouble(str));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
