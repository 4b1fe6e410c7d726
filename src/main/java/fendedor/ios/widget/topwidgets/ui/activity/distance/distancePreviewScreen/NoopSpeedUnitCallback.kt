/*
 * Default distance-unit callback of UnitSettingsCard that ignores the chosen unit.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import app.tracker.DistanceUnit

val NoopSpeedUnitCallback: (DistanceUnit) -> Unit = { _: DistanceUnit -> }
