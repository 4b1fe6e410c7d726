/*
 * Hosts the calendar widget editor. On create it either loads an existing widget into the view
 * model (positive widget id) or seeds the view model with the activity's size and style, then
 * shows AddCalendarScreen. When the add or update button fires, the activity reads the view
 * model's current state to update the loaded widget or add a new entity, then logs analytics
 * events keyed by a cache key built from the same values.
 */
package fendedor.ios.widget.topwidgets.ui.activity.calendar

import analytics.Analytics
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.shortcut.BaseWidgetActivity
import app.jalrerex.MyWidgetEntity
import widget.style.CalendarStyle
import widget.style.StyleOption as WidgetStyle
import java.time.OffsetDateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.activity.coroutines.WidgetRoutes
import widget.enumeration.WidgetType

class AddCalendarActivity : BaseWidgetActivity() {
    private val viewModel: AddCalendarViewModel by viewModel()
    override val widgetType: WidgetType = WidgetType.Calendar
    private val calendarStyle: CalendarStyle = CalendarStyle.CalendarStyle1
    override val defaultWidgetStyle: WidgetStyle
        get() = calendarStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A positive id means an existing widget is being edited; any other value starts a new one
        // from the inherited size and style.
        if (widgetId > 0) {
            viewModel.loadWidget(widgetId)
        } else {
            viewModel.updateWidgetSize(widgetSize)
            viewModel.updateWidgetStyle(widgetStyle as CalendarStyle)
        }
        setContent {
            val isAddWidgetInProgressState = remember(isAddWidgetInProgress) {
                mutableStateOf(isAddWidgetInProgress)
            }

            AddCalendarScreen(
                vm = viewModel,
                isBidEnabled = isBidEnabled,
                onActionClick = { },
                onNavigateUpClicked = { onNavigateUpOrBackPressed() },
                onAddOrUpdateWidget = {
                    with(viewModel.state.value) {
                        // Inside with(...), widgetStyle, widgetSize and isWidgetSizeChanged
                        // resolve to the state snapshot rather than the activity's properties, so
                        // the user's current picks are saved; a non-null widget means loadWidget
                        // found one, so it is updated in place.
                        val widget = viewModel.widget
                        if (widget != null) {
                            tryUpdateWidgetOrDefault(
                                widget.copy(
                                    style = widgetStyle, size = widgetSize
                                )
                            )
                        } else {
                            // New widgets get an empty name and a creation time truncated to whole
                            // seconds.
                            val widgetEntity = MyWidgetEntity(
                                name = "",
                                type = widgetType,
                                style = widgetStyle.name,
                                size = widgetSize,
                                interactTime = OffsetDateTime.now().withNano(0),
                            )
                            addWidget(widgetEntity)
                        }

                        val cacheKey = WidgetRoutes.buildCacheKey(
                            navigationTarget.name.lowercase(), widgetSize, widgetType, widgetStyle
                        )

                        Analytics.logEvent(
                            "preview_add_click",
                            cacheKey
                        )

                        // Only the screen's size callback sets this flag, so the extra event fires
                        // only after the user changed the size at least once.
                        if (isWidgetSizeChanged) {
                            Analytics.logEvent(
                                "preview_size_click",
                                cacheKey
                            )
                        }
                    }
                },
                isAddWidgetInProgress = isAddWidgetInProgressState.value
            )
        }
    }

}
