package fendedor.ios.widget.topwidgets.ui.activity.weatherclock

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import permissionutils.PermissionManager
import java.util.WeakHashMap
import widget.enumeration.WidgetSize
import widget.style.StyleOption

// What the weather-clock editor's intent says, under the keys of the app's other editors.
fun AddWeatherClockActivity.getWidgetId(): Long = intent.getLongExtra("elmwid", 0L)

fun AddWeatherClockActivity.getDefaultWidgetSize(): WidgetSize =
    IntentCompat.getParcelableExtra(intent, "esws", WidgetSize::class.java) ?: WidgetSize.MEDIUM

fun AddWeatherClockActivity.getInitialStyle(): StyleOption =
    IntentCompat.getParcelableExtra(intent, "eswst", StyleOption::class.java) ?: getWidgetStyle()

fun AddWeatherClockActivity.setScreenContent(content: @Composable () -> Unit) = setContent(content = content)

val AddWeatherClockActivity.permissionManager: PermissionManager get() = PermissionManager(this)

/** Shown when a permission is refused; the system photo picker asks for none. */
val AddWeatherClockActivity.permissionDialog: (() -> Unit)? get() = null

/** The toolbar's Back and Cities buttons. */
class ToolbarActions(val onBack: () -> Unit, val onCities: () -> Unit)

private val toolbars = WeakHashMap<AddWeatherClockActivity, ToolbarActions>()

fun AddWeatherClockActivity.setToolbarActions(onBack: () -> Unit, onCities: () -> Unit) {
    toolbars[this] = ToolbarActions(onBack, onCities)
}

val AddWeatherClockActivity.toolbarActions: ToolbarActions? get() = toolbars[this]
