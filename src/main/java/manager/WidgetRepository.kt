package manager

import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo

/**
 * The user's widgets from the widget database (WidgetDistanceUploader).
 */
class WidgetRepository(val widgetRepo: WidgetRepo) {
    /** Emits the enabled widgets again whenever they change. */
    fun observeWidgets() = widgetRepo.myWidgetDao().observeEnabled(true)
}
