/*
 * Reads the date editor's launch extras with fallbacks and maps a widget size to the widget
 * provider class used to pin or update it. The size defaults to MEDIUM, the style to
 * getWidgetStyle(), the source to ThemeSource.Home, and the crop size follows the widget size.
 */
package fendedor.ios.widget.topwidgets.ui.activity.date

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetLarge
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetMedium
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetSmall
import request.WidgetRequest
import source.ThemeSource
import target.WidgetTarget
import widget.enumeration.WidgetSize
import widget.style.StyleOption
import widgetentity.WidgetEntity

// What the date editor's intent says, under the keys of the app's other editors.
fun AddDateActivity.getWidgetId(): Long = intent.getLongExtra("elmwid", 0L)

/**
 * A missing "esws" extra falls back to MEDIUM, and cropWidth and cropHeight follow whatever this
 * returns.
 */
fun AddDateActivity.getWidgetSize(): WidgetSize =
    IntentCompat.getParcelableExtra(intent, "esws", WidgetSize::class.java) ?: WidgetSize.MEDIUM

fun AddDateActivity.getSelectedStyle(): StyleOption =
    IntentCompat.getParcelableExtra(intent, "eswst", StyleOption::class.java) ?: getWidgetStyle()

fun AddDateActivity.getWidgetSource(): ThemeSource = themeSource() ?: ThemeSource.Home

/**
 * Reads the value at call time and does not follow later billing changes.
 */
fun AddDateActivity.isPremium(): Boolean = billingRepo.isPremium.value

fun AddDateActivity.setComposeContent(content: @Composable () -> Unit) = setContent(content = content)

/** The photo is cropped to the widget's size. */
val AddDateActivity.cropWidth: Int get() = getWidgetSize().width

val AddDateActivity.cropHeight: Int get() = getWidgetSize().height

/**
 * The when covers every size without an else, so a new WidgetSize value will not compile here
 * until it is given a provider.
 */
private fun providerOf(size: WidgetSize): Class<*> = when (size) {
    WidgetSize.SMALL -> RvWidgetSmall::class.java
    WidgetSize.MEDIUM -> RvWidgetMedium::class.java
    WidgetSize.LARGE -> RvWidgetLarge::class.java
}

/**
 * Only the entity's size reaches the request, by choosing the provider class; the rest of the
 * entity is not passed on.
 */
fun AddDateActivity.addWidget(widget: WidgetEntity) = tryAddWidget(WidgetRequest(providerOf(widget.size)))

fun AddDateActivity.updateWidget(widget: AddDateViewModel.DateWidget) = tryUpdateWidget(WidgetTarget(providerOf(widget.size)))
