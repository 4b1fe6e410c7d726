/*
 * Abstract repository base that makes each subclass supply widget preferences, a widget cache and
 * a widget DAO.
 */
package fendedor.ios.widget.topwidgets.data

import repository.BaseRepo
import storage.WidgetCache
import storage.WidgetDao
import storage.WidgetPreferences

abstract class WidgetRepo : BaseRepo() {
    abstract val preferences: WidgetPreferences

    abstract val cache: WidgetCache

    abstract val widgetDao: WidgetDao
}
