package fendedor.ios.widget.topwidgets.ui.activity.gif

import androidx.core.content.IntentCompat
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetLarge
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetMedium
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetSmall
import request.WidgetRequest
import source.ThemeSource
import style.GifStyle
import target.WidgetTarget
import widget.enumeration.WidgetSize
import widget.style.StyleOption
import widgetentity.WidgetEntity

// What the GIF editor's intent says, under the keys of the app's other editors.
val AddGifActivity.widgetId: Long get() = intent.getLongExtra("elmwid", 0L)

val AddGifActivity.widgetSize: WidgetSize
    get() = IntentCompat.getParcelableExtra(intent, "esws", WidgetSize::class.java) ?: WidgetSize.MEDIUM

val AddGifActivity.initialStyle: StyleOption
    get() = IntentCompat.getParcelableExtra(intent, "eswst", StyleOption::class.java) ?: style

/** A GIF pack's description (JSON of one GIF) when the editor is opened on a preset. */
val AddGifActivity.extraData: String? get() = intent.getStringExtra("extra_data")

val AddGifActivity.entrySource: ThemeSource get() = themeSource() ?: ThemeSource.Home

/** A size's folder name under gifs/<id>/. */
val WidgetSize.key: String get() = name.lowercase()

fun AddGifActivity.loadDefault() = viewModel.loadPreset(widgetSize, style as GifStyle, "")

/** The app's widget provider of a size: GIF widgets are pinned and redrawn through it. */
private fun providerOf(size: WidgetSize): Class<*> = when (size) {
    WidgetSize.SMALL -> RvWidgetSmall::class.java
    WidgetSize.MEDIUM -> RvWidgetMedium::class.java
    WidgetSize.LARGE -> RvWidgetLarge::class.java
}

fun AddGifActivity.addWidget(widget: WidgetEntity) = tryAddWidget(WidgetRequest(providerOf(widget.size)))

fun AddGifActivity.updateWidget(widget: GifViewModel.GifWidget) = tryUpdateWidget(WidgetTarget(providerOf(widget.size)))
