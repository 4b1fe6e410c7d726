/*
 * Builds the widget preview screen. WidgetScreen collects the view model's state, picks a title
 * from the widget type and passes size, photo, edit flag and loading flag into WidgetContent
 * inside a TabbedSheet. WidgetContent stacks WidgetPreview above WidgetActionButton. WidgetPreview
 * animates width and aspect ratio when the size changes and fades a white overlay over the photo
 * while that animation runs. The button sends taps through the OneClickWrapper taken from
 * composition locals and shows a loading animation instead of its label while loading.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.widgets

import click.OneClickWrapper
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import clipping.roundedClip
import coil.compose.AsyncImage
import app.widget2.LoopReverseAnimation
import app.widget2.TabbedSheet
import app.widget2.TopBarWithNavigation
import widget.enumeration.WidgetSize
import debugging.debugModifier
import app.ui.dimension.scaledDp
import app.ui.modifier.roundedBackground
import app.ui.local.LocalOneClickWrapper
import shadows.widgetShadow
import fendedor.ios.widget.topwidgets.R

/**
 * Bottom panel with rounded top corners holding a single full-width button. Its label depends on
 * isEdit, and it is disabled while isLoading is true.
 */
@Composable
fun WidgetActionButton(
    modifier: Modifier = Modifier,
    isEdit: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // The tap never calls onClick directly; it is handed to this wrapper's run with false as the
    // second argument.
    val buttonScope: OneClickWrapper = LocalOneClickWrapper.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colors.surface,
                shape = RoundedCornerShape(
                    topStart = scaledDp(16),
                    topEnd = scaledDp(16),
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
    ) {
        // Because enabled is !isLoading, a loading button takes the gray disabled colors and
        // ignores taps, so the action cannot be started twice from here.
        Button(
            onClick = {
                buttonScope.run({ onClick() }, false)
            },
            modifier = Modifier
                .padding(horizontal = scaledDp(20))
                .padding(top = scaledDp(12), bottom = scaledDp(24))
                .fillMaxWidth()
                .heightIn(min = scaledDp(56)),
            enabled = !isLoading,
            shape = RoundedCornerShape(16),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Black,
                contentColor = Color.White,
                disabledBackgroundColor = Color(0xFFA2A8AD),
                disabledContentColor = Color.White
            )
        ) {
            // While loading, the looping animation replaces the text entirely, so the button keeps
            // its minimum 56 scaled-dp height rather than its text height.
            if (isLoading) {
                LoopReverseAnimation(imageRes = R.raw.loading_dots)
            } else {
                // The same button serves both flows: the update label when editing an existing
                // widget, the add label otherwise.
                Text(
                    text = stringResource(if (isEdit) R.string.update_widget else R.string.add_widget),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.sp
                )
            }
        }
        // Extra bottom space below the button, added on top of the button's own 24 scaled-dp
        // bottom padding.
        Spacer(modifier = Modifier.height(scaledDp(16)))
    }
}

@Composable
fun WidgetScreen(
    vm: ThemeWidgetsPreviewViewModel,
    isDebug: Boolean = false,
    isEdit: Boolean = false,
    onDebugClicked: () -> Unit,
    onNavigateUpClicked: () -> Unit,
    onAddOrUpdateWidget: () -> Unit,
    isLoadingVisible: Boolean = false,
) {
    // Keyed on isLoadingVisible, so the state is recreated with the new value whenever the caller
    // changes the flag; it always mirrors the parameter.
    val isLoading = remember(isLoadingVisible) { mutableStateOf(isLoadingVisible) }
    // State collection pauses when the lifecycle drops below its active state, so the title and
    // preview follow the view model only while the screen is visible.
    val uiState by vm.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The title is chosen by enum ordinal, so ordinals 0 to 5 must stay in this order. Any other
    // ordinal throws, which means adding a widget type needs a new branch here.
    val titleRes = when (uiState.widgetType.ordinal) {
        0 -> R.string.widget_type_photo
        1 -> R.string.widget_category_clock
        2 -> R.string.widget_category_xpanel
        3 -> R.string.widget_category_weather
        4 -> R.string.widget_category_calendar
        5 -> R.string.widget_type_distance
        else -> throw NoWhenBranchMatchedException()
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The content reads its edit flag, size and photo from uiState. The loading flag comes
        // from the local state above.
        TabbedSheet(
            topBar = {
                TopBarWithNavigation(
                    title = stringResource(titleRes),
                    onNavigateUpClicked = onNavigateUpClicked,
                    onActionClicked = onDebugClicked,
                    showAction = isDebug,
                )
            },
            content = { paddingValue ->
                val size: WidgetSize = uiState.widgetSize
                WidgetContent(
                    padding = paddingValue,
                    isEdit = uiState.isEdit,
                    size = size,
                    isDebug = isDebug,
                    photo = uiState.photo,
                    isLoading = isLoading.value,
                    onAction = onAddOrUpdateWidget
                )
            }
        )
    }
}

/**
 * Centers a photo card whose width and shape depend on the widget size, out of a reference row
 * width of 375 units.
 */
@Composable
fun WidgetPreview(
    modifier: Modifier = Modifier,
    size: WidgetSize = WidgetSize.MEDIUM,
    photo: String,
) {
    // Target width (out of 375) and aspect ratio of the preview for each widget size
    val weightAndRatio = when (size.ordinal) {
        // Ordinal 0 gives width 148 at ratio 1, so the card is square. The side spacers each get
        // (375 − 148) / 2 = 113.5, so the card takes 148/375 of the row.
        0 -> 148f to 1f
        // Ordinal 1: 321 / 2.1689188 ≈ 148, so this card is as tall as the ordinal-0 card but
        // wider.
        1 -> 321f to 2.1689188f
        // Ordinal 2: 198 wide at ratio 0.99 gives a height of 200.
        2 -> 198f to 0.99f
        else -> throw NoWhenBranchMatchedException()
    }
    // A single transition drives both values, so a size change animates width and ratio together.
    // isRunning and the play-time fields below read this same transition.
    val t1 = updateTransition(weightAndRatio, label = "weightAndRatio")
    val width by t1.animateFloat { it.first }
    val ratio by t1.animateFloat { it.second }
    Row(
        modifier = modifier.padding(top = scaledDp(24), bottom = scaledDp(28)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two spacers share whatever width the card leaves. This keeps the card centered, and
        // their weights shrink as the animated width grows.
        Spacer(modifier = Modifier.weight((375f - width) / 2, true))
        Box(
            modifier = Modifier
                .weight(width, true)
                .aspectRatio(ratio, false)
                .widgetShadow(scaledDp(16), scaledDp(30), scaledDp(10), scaledDp(15))
        ) {
            // Keyed on photo, so a new photo string replaces the model and AsyncImage loads the
            // new image.
            val photoState = remember(photo) { mutableStateOf(photo) }
            AsyncImage(
                model = photoState.value,
                contentDescription = "photo-snapshot",
                modifier = Modifier.fillMaxSize().roundedClip(16),
                contentScale = ContentScale.Crop
            )
            // Alpha is 1 − playTime/totalDuration, so halfway through the animation it is 0.5. A
            // NaN result, for example 0/0 with zero duration, or any thrown exception falls back
            // to fully opaque.
            if (t1.isRunning) {
                // White overlay fading out while the size transition runs
                val overlayAlpha = runCatching {
                    (1 - t1.playTimeNanos.toFloat() / t1.totalDurationNanos)
                        .takeIf { !it.isNaN() }
                        ?.coerceIn(0f, 1f)
                }.getOrNull() ?: 1f
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .roundedBackground(16, Color.White.copy(alpha = overlayAlpha))
                )
            }
        }
        Spacer(modifier = Modifier.weight((375f - width) / 2, true))
    }
}

/**
 * Fills the sheet's padding area. The preview takes all remaining height, and the button wraps its
 * content at the bottom.
 */
@Composable
fun WidgetContent(
    padding: PaddingValues = PaddingValues(0.dp),
    isEdit: Boolean = false,
    isDebug: Boolean,
    size: WidgetSize = WidgetSize.MEDIUM,
    onClick: (String) -> Unit = {},
    photo: String = "",
    isLoading: Boolean = false,
    onAction: () -> Unit = {}
) = Column(
    modifier = debugModifier(3, isDebug).padding(padding)
) {
    // With weight 1f the preview absorbs the leftover height, so the button is always measured
    // first at its natural height.
    WidgetPreview(
        modifier = Modifier.weight(1f),
        size = size,
        photo = photo
    )
    WidgetActionButton(
        modifier = Modifier.wrapContentHeight(),
        isEdit = isEdit,
        isLoading = isLoading,
        onClick = onAction
    )
}
