package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import widget.enumeration.WidgetSize

/**
 * Default no-op size callback of [UnitSettingsCard].
 */
val NoopDistanceUnitCallback: (WidgetSize) -> Unit = { _: WidgetSize -> }
