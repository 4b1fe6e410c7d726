package widget

import app.home.model.WidgetCategory

/** A tab of the home widget data (SimpleTab.tabType, WidgetCell.Title): a widget category. */
typealias TabType = WidgetCategory

/** The Widgets tab's category chips as its view model holds them. */
typealias WidgetTab = WidgetCategory
