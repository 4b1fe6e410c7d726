/*
 * Activity that creates or edits a clock widget through AddClockViewModel. A positive widgetId
 * loads the stored widget into the view model; otherwise the view model is seeded with the size
 * and style held by BaseWidgetActivity. The Compose screen renders from the view model, and its
 * add callback reads the current uiStateFlow value. It updates the loaded widget if widgetData is
 * present, or adds a new one, then logs analytics.
 */
package fendedor.ios.widget.topwidgets.ui.activity.clock

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.activity.coroutines.WidgetRoutes
import app.shortcut.BaseWidgetActivity
import app.jalrerex.MyWidgetEntity
import widget.enumeration.WidgetType
import widget.style.ClockStyle
import widget.style.StyleOption
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Handles widget clock creation.
 */
class AddClockActivity : BaseWidgetActivity() {

    val viewModel: AddClockViewModel by viewModel()

    override val widgetType: WidgetType = WidgetType.Clock

    override val defaultWidgetStyle: StyleOption = ClockStyle.Realism1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A positive id means an existing widget is being edited, so its stored data replaces the
        // defaults.
        if (widgetId > 0) {
            // Loading runs on the IO dispatcher inside viewModelScope, so it is cancelled with the
            // view model rather than the activity.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadData(widgetId)
            }
        } else {
            viewModel.setWidgetSize(widgetSize)
            // The cast requires the base class style to be a ClockStyle, which defaultWidgetStyle
            // supplies.
            viewModel.setClockStyle(widgetStyle as ClockStyle)
        }
        setContent {
            // Keyed on isAddWidgetInProgress, so a fresh state holder is created whenever that
            // value differs on recomposition.
            val isAddWidgetButtonEnabledState = remember(isAddWidgetInProgress) {
                mutableStateOf(isAddWidgetInProgress)
            }

            AddClockScreen(
                vm = viewModel,
                isBidEnabled = isBidEnabled,
                onActionClicked = {},
                onNavigateUpClicked = ::onNavigateUpOrBackPressed,
                onAddOrUpdateWidget = {
                    val uiState = viewModel.uiStateFlow.value

                    val widgetData = viewModel.widgetData
                    if (widgetData != null) {
                        // Editing keeps the loaded entity and replaces only its style and size
                        // with the values chosen on screen.
                        tryUpdateWidgetOrDefault(
                            widgetData.copy(
                                style = uiState.widgetStyle,
                                size = uiState.widgetSize,
                            ),
                        )
                    } else {
                        // The new entity stores the style by name, and its interactTime is
                        // truncated to whole seconds.
                        addWidget(
                            MyWidgetEntity(
                                id = 0,
                                name = "",
                                type = widgetType,
                                style = uiState.widgetStyle.name,
                                size = uiState.widgetSize,
                                interactTime = OffsetDateTime.now().withNano(0),
                            ),
                        )
                    }

                    val eventName = "preview_add_click"
                    val eventParam = WidgetRoutes.buildCacheKey(
                        navigationTarget.name.lowercase(),
                        uiState.widgetSize,
                        widgetType,
                        uiState.widgetStyle
                    )

                    Analytics.logEvent(eventName, eventParam)

                    if (uiState.isWidgetSizeChanged) {
                        // Uses the same cache-key parameter as the add event, logged only when the
                        // UI state flags a size change.
                        Analytics.logEvent("preview_size_click", eventParam)
                    }
                },
                isAddWidgetInProgress = isAddWidgetButtonEnabledState.value,
            )
        }
    }
}
