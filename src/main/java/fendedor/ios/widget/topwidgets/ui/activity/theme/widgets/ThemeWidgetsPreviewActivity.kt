/*
 * Shows a widget preview screen and saves the previewed widget. onCreate starts loading in the
 * injected view model, either a saved widget by widgetId or theme data by timeWidgetId, and then
 * composes WidgetScreen around it. When the add button is clicked, the current view model state is
 * read: the loaded widget is updated if one exists, otherwise a new widget is built and added. An
 * analytics event is logged in both cases.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.widgets

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import dto.MyWidgetDto
import widget.enumeration.WidgetType
import kotlinx.coroutines.launch
import app.event.mapper.EventMapper
import org.koin.android.ext.android.inject
import app.shortcut.BaseWidgetActivity
import widget.style.BasicStyle
import widget.style.StyleOption
import app.activity.coroutines.WidgetRoutes.buildCacheKey
import java.time.OffsetDateTime

class ThemeWidgetsPreviewActivity : BaseWidgetActivity() {
    companion object {
        const val DEFAULT_INDEX: Int = 0

        /**
         * The caller's extras are copied unchanged onto the launch intent.
         */
        fun start(context: Context, extras: Bundle) {
            context.startActivity(Intent(context, ThemeWidgetsPreviewActivity::class.java).putExtras(extras))
        }
    }

    private val defaultStyle: StyleOption = BasicStyle.DEFAULT

    override val defaultWidgetStyle: StyleOption
        get() = defaultStyle

    /**
     * Lazy, so photoType is read on first access rather than while the activity is being
     * constructed.
     */
    private val previewModel: WidgetType by lazy {
        photoType
    }

    override val defaultPhotoType: WidgetType
        get() = previewModel

    private val viewModel: ThemeWidgetsPreviewViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A positive widgetId loads that saved widget, and loadData marks the state as an edit.
        // Otherwise timeWidgetId is used, and nothing is loaded when that is also null.
        if (widgetId > 0L) {
            viewModel.loadData(widgetId)
        } else {
            timeWidgetId?.let {
                // Launched in viewModelScope, so the load is cancelled together with the view
                // model rather than with this activity.
                viewModel.viewModelScope.launch {
                    viewModel.loadThemeData(it)
                }
            }
        }


        setContent {
            // Keyed on isAddWidgetInProgress, so a fresh state holding the current flag is created
            // whenever a recomposition sees that flag change.
            val isAddInProgress = remember(isAddWidgetInProgress) { mutableStateOf(this@ThemeWidgetsPreviewActivity.isAddWidgetInProgress) }
            WidgetScreen(vm = viewModel,
                onDebugClicked = NoOpAction,
                onNavigateUpClicked = {
                    onNavigateUpOrBackPressed()
                },
                onAddOrUpdateWidget = {
                    val activity = this@ThemeWidgetsPreviewActivity
                    val state = activity.viewModel.state.value
                    if (activity.viewModel.currentTheme != null) {
                        activity.tryUpdateWidget(
                            widget = activity.viewModel.currentTheme!!.copy(
                                style = state.widgetStyle,
                                size = state.widgetSize,
                                extraData = if (state.widgetType == WidgetType.Photo || state.widgetType == WidgetType.XPanel) state.extraData else null
                            ))
                    } else {
                        val type = state.widgetType
                        // A new widget is built. createTime is cut to whole seconds by
                        // withNano(0), and themeWidgetId becomes null when no timeWidgetId was
                        // supplied.
                        val widget = MyWidgetDto(
                            type = type,
                            style = state.widgetStyle,
                            size = state.widgetSize,
                            extraData = if (state.widgetType == WidgetType.Photo || state.widgetType == WidgetType.XPanel) state.extraData else null,
                            createTime = OffsetDateTime.now().withNano(0),
                            themeWidgetId = activity.timeWidgetId?.toString()
                        )
                        activity.addWidget(
                            widgetInfo = EventMapper.toEntity(widget)
                        )
                    }
                    val from = activity.navigationTarget.name.lowercase()
                    val to = state.widgetType
                    val style = state.widgetStyle
                    // Log the event
                    Analytics.logEvent("preview_add_click", buildCacheKey(from, state.widgetSize, to, style))
                },
                isLoadingVisible = isAddInProgress.value
            )
        }
    }
}
