package app.widget2

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.widget.domain.GenerateBitmap
import dto.MyWidgetDto
import dto.WidgetExtraData
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.CalendarStyle
import widget.style.StyleOption

/** Preview of a calendar widget of [style] and [widgetSize], drawn for the current month. */
@Composable
fun CalendarWidget(style: CalendarStyle, widgetSize: WidgetSize) {
    WidgetBitmapPreview(type = WidgetType.Calendar, style = style, widgetSize = widgetSize)
}

/**
 * Draws a widget of [type], [style] and [widgetSize] as the home screen shows it now, through the
 * program's own [GenerateBitmap] (with the current time and the widget's [extraData], such as the
 * X-Panel's device status), off the main thread; nothing is shown until the bitmap is ready or
 * when the style has no renderer. Not in preview mode: the time and date that the home screen's
 * clock views lay over the bitmap are drawn into it.
 */
@Composable
fun WidgetBitmapPreview(
    type: WidgetType,
    style: StyleOption,
    widgetSize: WidgetSize,
    modifier: Modifier = Modifier.fillMaxSize(),
    extraData: WidgetExtraData? = null,
) {
    val generateBitmap: GenerateBitmap = koinInject()
    val bitmap by produceState<Bitmap?>(null, type, style, widgetSize, extraData) {
        value = withContext(Dispatchers.Default) {
            val now = OffsetDateTime.now()
            runCatching {
                generateBitmap(
                    MyWidgetDto(type = type, style = style, size = widgetSize, extraData = extraData, updateTime = now, interactTime = now),
                    preview = false,
                )
            }.getOrNull()
        }
    }
    Box(modifier) {
        bitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = style.label(),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
