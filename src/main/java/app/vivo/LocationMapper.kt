/*
 * Maps a Location to TrackerInfo, passing longitude before latitude as strings.
 */
package app.vivo

import android.location.Location
import app.tracker.req.WidgetInfo

fun Location.toGeoPoint(): WidgetInfo.TrackerInfo =
    WidgetInfo.TrackerInfo(longitude.toString(), latitude.toString())
