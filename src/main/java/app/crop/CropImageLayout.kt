/*
 * Shows a CropImageView inside a Compose Box and draws a dimmed overlay with a bordered crop
 * rectangle on top of it. Each time the Box is positioned, the largest rectangle of the requested
 * aspect ratio that fits inside the padding is computed, stored in state and reported to the
 * caller relative to the padded area. That state change recomposes, and the AndroidView update
 * block then either pushes the aspect ratio and rectangle into the view, when it already shows the
 * requested URI, or starts a background image load. The load listener applies the caller's matrix,
 * if any, and then calls onComplete.
 */
package app.crop

import android.graphics.Matrix
import android.net.Uri
import android.os.AsyncTask
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.vivo.ErrorLogger
import cropview.CropImageView
import cropview.LoadCallback
import imageload.ImageLoadTask
import kotlin.math.roundToInt

@Composable
fun CropImage(
    modifier: Modifier,
    aspectRatio: Float,
    uri: String?,
    matrix: Matrix? = null,
    padding: Dp = 16.dp,
    color: Color = Color(0x8C000000),
    backgroundColor: Color = Color.White,
    strokeWidth: Dp = 1.dp,
    onCropViewCreated: (CropImageView) -> Unit,
    onCropRectChanged: (Rect) -> Unit = NoOpRectListener.instance,
    onUriError: (String) -> Unit = NoOpStringListener.instance,
    onComplete: () -> Unit = NoOpAction.instance,
) {
    // Crop rectangle in Box coordinates, padding included; it stays Rect.Zero until the first
    // positioning pass, so at first the overlay dims the whole area.
    val (cropRect, setCropRect) = remember { mutableStateOf(Rect.Zero) }
    // Shadows the Dp parameter with whole pixels, so the rectangle math and the view's setPadding
    // use the same value.
    val padding = with(LocalDensity.current) { padding.roundToPx() }
    val strokeWidthPx = with(LocalDensity.current) { strokeWidth.toPx() }
    // Latest-value holders let the long-lived factory, update and listener lambdas read current
    // arguments instead of the ones captured at first composition.
    val currentMatrix = rememberUpdatedState(matrix)
    val currentAspectRatio by rememberUpdatedState(aspectRatio)
    // Passed as State so the drawer reads the rectangle at draw time and redraws when it changes.
    val cropRectState = rememberUpdatedState(cropRect)
    val currentUri by rememberUpdatedState(uri)

    Box(
        modifier = modifier
            .background(Color.Black)
            .fillMaxSize()
            .drawWithCache {
                onDrawWithContent(
                    CropOverlayDrawer(
                        color = color,
                        strokeWidth = strokeWidthPx,
                        cropRect = cropRectState,
                        backgroundColor = backgroundColor
                    )
                )
            }
            .onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInRoot()
                // Example: a 1080x1920 px Box with 48 px padding leaves 984x1824 for the
                // rectangle.
                val doublePadding = padding * 2
                val availableWidth = bounds.width.roundToInt() - doublePadding
                val availableHeight = bounds.height.roundToInt() - doublePadding
                // Largest rectangle with the target aspect ratio that fits inside the padded bounds, centered
                val fittedHeight = (availableWidth / aspectRatio).roundToInt()
                // If the full-width height overflows, height becomes the limit: a 1920x1080 Box
                // leaves 1824x984, and aspectRatio 1 gives fittedHeight 1824 > 984, so fittedWidth
                // is 984 and left = (1824 - 984) / 2 + 48 = 468.
                val rect = if (fittedHeight > availableHeight) {
                    val fittedWidth = (availableHeight * aspectRatio).roundToInt()
                    val left = (availableWidth - fittedWidth) / 2 + padding
                    Rect(
                        left.toFloat(),
                        padding.toFloat(),
                        (fittedWidth + left).toFloat(),
                        (availableHeight + padding).toFloat()
                    )
                } else {
                    // Width is the limit here: with 984x1824 available and aspectRatio 1, top =
                    // (1824 - 984) / 2 + 48 = 468, giving Rect(48, 468, 1032, 1452).
                    val top = (availableHeight - fittedHeight) / 2 + padding
                    Rect(
                        padding.toFloat(),
                        top.toFloat(),
                        (availableWidth + padding).toFloat(),
                        (fittedHeight + top).toFloat()
                    )
                }
                // Updating state triggers recomposition, which runs the update block that hands
                // this rectangle to the view.
                setCropRect(rect)
                // Reported rectangle is relative to the padded content area
                val offset = padding.toFloat()
                // Padding is subtracted from every edge, so Rect(48, 468, 1032, 1452) is reported
                // as Rect(0, 420, 984, 1404).
                onCropRectChanged(
                    Rect(rect.left - offset, rect.top - offset, rect.right - offset, rect.bottom - offset)
                )
            }
    ) {
        // The factory runs when the view is created; later argument changes reach the view only
        // through update.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                CropImageView(context).apply {
                    scaleEnabled = true
                    rotateEnabled = true
                    gestureEnabled = true
                    doubleTapScaleSteps = 8
                    setImageMatrixListener(ImageMatrixCallback(onUriError))
                    setPadding(padding, padding, padding, padding)
                    // The caller gets the view after gestures and padding are set, but before the
                    // load listener is attached and before any load starts.
                    onCropViewCreated(this)

                    // Receives the matrix State rather than its value, so the matrix that is
                    // current when the callback fires is applied.
                    setLoadListener(
                        ImageMatrixListener(
                            imageView = this,
                            onComplete = onComplete,
                            matrixState = currentMatrix
                        )
                    )

                    // Loads the initial image only when the view does not already report this URI.
                    // imageUri is set before the task starts, and the task gets getMaxBitmapSize
                    // for both size arguments and runs on AsyncTask's shared thread pool.
                    try {
                        currentUri?.let { uriString ->
                            val tentativeUri = Uri.parse(uriString)
                            if (tentativeUri != null && this.getCurrentUri() != tentativeUri) {
                                val maxSize = this.getMaxBitmapSize()
                                this.imageUri = tentativeUri
                                ImageLoadTask(
                                    this.context,
                                    tentativeUri,
                                    maxSize,
                                    maxSize,
                                    LoadCallback(this)
                                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                            }
                        }
                    } catch (th: Throwable) {
                        // Any failure, including one from parsing, is logged and not rethrown, so
                        // composition carries on.
                        ErrorLogger.logError(null, th)
                    }
                }
            },
            update = { view ->
                try {
                    currentUri?.let { uriString ->
                        val tentativeUri = Uri.parse(uriString)
                        if (tentativeUri != null) {
                            // For the same URI, only the latest aspect ratio and crop rectangle
                            // are synced; a different URI starts a fresh load in the same way as
                            // the factory.
                            if (view.getCurrentUri() == tentativeUri) {
                                view.setTargetAspectRatio(currentAspectRatio)
                                view.setCropRect(cropRectState.value.toAndroidRectF())
                            } else {
                                val maxSize = view.getMaxBitmapSize()
                                view.imageUri = tentativeUri
                                ImageLoadTask(
                                    view.context,
                                    tentativeUri,
                                    maxSize,
                                    maxSize,
                                    LoadCallback(view)
                                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                            }
                        }
                    }
                } catch (th: Throwable) {
                    ErrorLogger.logError(null, th)
                }
            }
        )
    }
}
