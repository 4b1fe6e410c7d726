package bitmap

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.widget.domain.GenerateBitmap
import dto.MyWidgetDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import org.koin.compose.koinInject

/**
 * Draws the weather widget of [data] as the home screen shows it, through the program's own
 * [GenerateBitmap], off the main thread; nothing is shown until the bitmap is ready.
 */
@Composable
fun WeatherBitmap(
    data: MyWidgetDto,
    debugTag: String,
    modifier: Modifier = Modifier,
) {
    val generateBitmap: GenerateBitmap = koinInject()
    val bitmap by produceState<Bitmap?>(null, data) {
        value = withContext(Dispatchers.Default) {
            runCatching { generateBitmap(data, preview = true) }
                .onFailure { AppLogger.log("$debugTag: ${it.message}") }
                .getOrNull()
        }
    }
    Box(modifier) {
        bitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = debugTag,
                contentScale = ContentScale.Fit,
            )
        }
    }
}
