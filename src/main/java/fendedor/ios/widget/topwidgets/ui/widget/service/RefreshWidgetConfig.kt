package fendedor.ios.widget.topwidgets.ui.widget.service

import logging.AppLogger

/**
 * Re-reads a screen-time widget's stored settings before its rows are rebuilt. The main program
 * stores no screen-time widgets, so the settings the widget's intent carried stay.
 */
suspend fun refreshWidgetConfig(factory: ScreenTimeWidgetService.UseTimeRemoteViewsFactory) {
    AppLogger.log("no stored screen-time settings to refresh for $factory")
}
