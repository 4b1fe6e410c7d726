/*
 * Draws a weather widget preview in a row whose two side spacers and centre box share a total
 * weight of 375. The widget size picks a target weight and aspect ratio, and a spring transition
 * animates both, so the card resizes smoothly when the size changes. Inside the box, an optional
 * theme image lies under the widget snapshot, and a black overlay fades while the transition runs.
 */
package app.weather.coroutines

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import backgrounds.roundedBackground
import app.ui.dimension.scaledDp
import dto.MyWidgetDto
import images.AsyncThemeImage
import modifiers.snapshotFrame
import shapes.roundedCorners

@Composable
fun WeatherCard(
    weatherDto: MyWidgetDto,
    modifier: Modifier,
    themeName: String? = null,
) {
    // Целевые вес и соотношение сторон карточки для размера виджета
    val (weight, ratio) = when (weatherDto.size) {
        app.bg_boarding.WidgetSize.Medium -> 148f to 1f
        // The ratio equals 321 / 148, so a Large card is as tall as a Medium one.
        app.bg_boarding.WidgetSize.Large -> 321f to 2.16891891891891891891f
        app.bg_boarding.WidgetSize.Small -> 198f to 0.99f
    }

    // Keyed on the pair, so a size change animates from the current values instead of jumping.
    val transition = updateTransition(
        targetState = weight to ratio,
        label = "weightAndRatio"
    )
    // The returned pair holds the current animated values, read again on each frame.
    val weightAndRatio = transition.run {
        val weight by animateFloat(
            transitionSpec = { spring() },
            targetValueByState = { it.first }
        )
        val ratio by animateFloat(
            transitionSpec = { spring() },
            targetValueByState = { it.second }
        )
        weight to ratio
    }

    Row(
        modifier = modifier.padding(top = scaledDp(24), bottom = scaledDp(28)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Takes half of what remains of 375, which keeps the card centred; Small gives (375 - 198)
        // / 2 = 88.5.
        Spacer(
            Modifier
                .weight((375 - weightAndRatio.first) / 2, true)
        )
        // Height follows from the weighted width, because width constraints are tried first.
        Box(
            Modifier
                .weight(weightAndRatio.first, true)
                .aspectRatio(weightAndRatio.second, false)
                .snapshotFrame(scaledDp(16), scaledDp(30), scaledDp(10), scaledDp(15))
        ) {
            // Recreated whenever weatherDto changes, so the snapshot shows the current dto.
            val snapshot = remember(weatherDto) {
                mutableStateOf(weatherDto)
            }
            // Box stacks children in order, so the theme image sits beneath the snapshot.
            if (themeName != null) {
                val context = LocalContext.current
                Box {
                    // Theme "dark" would resolve to filesDir/themes/dark.
                    val backgroundFile = context.filesDir
                        .absolutePath
                        .plus("/themes/")
                        .plus(themeName)
                    AsyncThemeImage(
                        backgroundFile,
                        "Transparent background",
                        modifier = Modifier
                            .fillMaxWidth()
                            .roundedCorners(16),
                        contentScale = ContentScale.FillHeight
                    )
                }
            }
            AsyncThemeImage(
                snapshot.value,
                "weather-snapshot",
                modifier = Modifier
                    .fillMaxWidth()
                    .roundedCorners(16),
                contentScale = ContentScale.Crop
            )
            // ▒ Полупрозрачный оверлей — только если идёт анимация
            if (transition.isRunning) {
                // Alpha falls from 1 to 0 with play time; halfway through gives 0.5. A NaN result
                // or a thrown error gives a fully opaque overlay.
                val alpha = runCatching {
                    (1f - transition.playTimeNanos.toFloat() / transition.totalDurationNanos)
                        .takeIf { !it.isNaN() }
                        ?.coerceIn(0f, 1f)
                }.getOrNull() ?: 1f
                // Uses the card's size and 16 radius, so the dim layer covers only the card.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .roundedBackground(16, Color.Black.copy(alpha = alpha))
                )
            }
        }
        // Mirrors the left spacer, so the card stays centred.
        Spacer(
            Modifier
                .weight((375 - weightAndRatio.first) / 2, true)
        )
    }
}
