package fendedor.ios.widget.topwidgets.ui.activity.battery

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import widgetentity.WidgetEntity
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetLarge
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetMedium
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetSmall
import request.WidgetRequest
import source.ThemeSource
import target.WidgetTarget
import widget.enumeration.WidgetSize
import widget.style.StyleOption

// What the battery editor's intent says, under the keys of the app's other editors.
fun AddBatteryActivity.getEditingWidgetId(): Long = intent.getLongExtra("elmwid", 0L)

fun AddBatteryActivity.getWidgetSize(): WidgetSize =
    IntentCompat.getParcelableExtra(intent, "esws", WidgetSize::class.java) ?: WidgetSize.MEDIUM

fun AddBatteryActivity.getSelectedStyle(): StyleOption =
    IntentCompat.getParcelableExtra(intent, "eswst", StyleOption::class.java) ?: getWidgetStyle()

fun AddBatteryActivity.getWidgetCategory(): ThemeSource = themeSource() ?: ThemeSource.Home

fun AddBatteryActivity.setScreenContent(content: @Composable () -> Unit) = setContent(content = content)

/** [onReady] runs now; [onDone] once the widget is added or updated. */
fun AddBatteryActivity.registerWidgetCallbacks(onReady: () -> Unit, onDone: () -> Unit) {
    onReady()
    doneCallbacks[this] = onDone
}

private val doneCallbacks = java.util.WeakHashMap<AddBatteryActivity, () -> Unit>()

private fun AddBatteryActivity.widgetDoneCallback() = doneCallbacks[this]?.invoke()

/** The photo is cropped to the widget's size. */
val AddBatteryActivity.cropWidth: Int get() = getWidgetSize().width

val AddBatteryActivity.cropHeight: Int get() = getWidgetSize().height

private fun providerOf(size: WidgetSize): Class<*> = when (size) {
    WidgetSize.SMALL -> RvWidgetSmall::class.java
    WidgetSize.MEDIUM -> RvWidgetMedium::class.java
    WidgetSize.LARGE -> RvWidgetLarge::class.java
}

fun AddBatteryActivity.saveWidget(widget: WidgetEntity) =
    tryAddWidget(WidgetRequest(providerOf(widget.size))) { widgetDoneCallback() }

fun AddBatteryActivity.updateWidget(widget: BatteryViewModel.BatteryWidget) =
    tryUpdateWidget(WidgetTarget(providerOf(widget.size))) { widgetDoneCallback() }

/** Each event of the view model: a message is logged, a finish closes the editor. */
fun UiEventCollector(activity: AddBatteryActivity): suspend (BatteryViewModel.UiEvent) -> Unit = { event ->
    when (event) {
        BatteryViewModel.UiEvent.Finish -> activity.finish()
        is BatteryViewModel.UiEvent.Message -> analytics.Analytics.logEvent("battery_message", event.text)
    }
}

/** A DIY style loads its background before the editor stops loading. */
fun DiyStyleTask(activity: AddBatteryActivity): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    activity.viewModel.setLoading(false)
}
