package app.tracking

import analytics.Analytics
import androidx.lifecycle.Lifecycle
import app.activity.coroutines.WidgetRoutes
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption

/** The analytics name of a widget editor screen: where it was opened from, then size_type_style. */
fun widgetScreenName(source: String, size: WidgetSize, type: WidgetType, style: StyleOption): String =
    "${source}_${WidgetRoutes.buildSuffix(size, type, style)}"

/** Reports a screen as shown each time it resumes. */
fun trackScreenEvent(screenName: String, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_RESUME) {
        Analytics.logEvent("screen", screenName)
    }
}
