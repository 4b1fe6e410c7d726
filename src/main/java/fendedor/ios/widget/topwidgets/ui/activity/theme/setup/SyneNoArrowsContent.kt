/*
 * Lays out three ThemeOptionItem entries, for wallpaper, icon and widget, inside a constraint
 * scope, and marks as selected the one whose ContentType matches uiState.contentType. One
 * remembered toolbarPx value is created first and handed to ArrowPosition, DensityArrowMapper,
 * WidgetConstraint and all three tab click actions, so they all share the same state. The three
 * constraint references come from one destructuring call, and each later item's constraint
 * receives a reference used by an earlier item. Each item's content lambda forwards the callbacks
 * to its own content composable.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import content.ContentType
import app.ui.dimension.DimensionUtils
import fendedor.ios.widget.topwidgets.R

@Composable
fun SyneNoArrowsContent(
    constraintScope: Z0.p_2,
    onClose: () -> Unit,
    uiState: SyneNoViewModel.UiState,
    density: Density,
    onItemClick: (SetupItem) -> Unit,
    viewModel: SyneNoViewModel,
    arrowSpacing: Float,
    onWallpaperAction: (SetupItem) -> Unit,
    onPreviewAction: (SetupItem) -> Unit,
    onCustomizeAction: (SetupItem) -> Unit,
    wallpaperArrowPosition: Q.j0_2,
    iconArrowPosition: Q.j0_2,
    onArrowTap: (SetupItem) -> Unit,
    selectedItem: Q.l0_2<SetupItem?>
) {
    constraintScope.d()
    // Remembered with no key, so the same instance survives every recomposition of this
    // composable.
    val toolbarPx = remember { O3.w_2.e(0) }
    // Takes dimension 68 from DimensionUtils, converts it to pixels with the current composition
    // density and truncates the result to Int.
    val offsetLimit = with(LocalDensity.current) {
        DimensionUtils.getDimensionInComposition(68).toPx()
    }.toInt()
    // Keyed only on contentType, so other uiState changes keep the instance built with the earlier
    // uiState, while switching tab builds a new one.
    val arrowPosition = remember(uiState.contentType) {
        ArrowPosition(uiState, offsetLimit, toolbarPx)
    }
    // Order matters here: the first reference places the wallpaper item, the second the icon item
    // and the third the widget item.
    val (wallpaperAnchor, wallpaperSelector, iconSelector) = constraintScope.c()
    val wallpaperDensityListener = remember(density) {
        DensityArrowMapper(density, toolbarPx)
    }
    val wallpaperModifier = Z0.p_2.a(
        Modifier,
        wallpaperAnchor,
        wallpaperDensityListener
    )
    // At most one of the three selected flags is true, because contentType is compared with a
    // different value each time.
    val wallpaperSelected = uiState.contentType == ContentType.Wallpaper
    ThemeOptionItem(
        modifier = wallpaperModifier,
        density = 0f,
        selected = wallpaperSelected,
        labelResId = R.string.theme_option_wallpaper,
        imageResId = R.drawable.img_theme_wallpaper_arrow,
        imageContentDescription = "theme_wallpaper_arrow",
        longTapAction = WallpaperTabClickAction(viewModel, uiState, toolbarPx),
        upPositionAction = null,
        contentFactory = {
            WallpaperContent(
                arrowSpacing,
                uiState,
                onWallpaperAction,
                viewModel,
                onPreviewAction,
                onCustomizeAction
            )
        }
    )
    val iconModifier = Z0.p_2.a(
        Modifier,
        wallpaperSelector,
        IconConstraint(wallpaperAnchor, uiState, iconSelector)
    )
    val iconSelected = uiState.contentType == ContentType.Icon
    ThemeOptionItem(
        modifier = iconModifier,
        density = 0f,
        selected = iconSelected,
        labelResId = R.string.theme_option_icon,
        imageResId = R.drawable.img_theme_icon_arrow,
        imageContentDescription = "theme_icon_arrow",
        longTapAction = IconTabClickAction(viewModel, toolbarPx),
        upPositionAction = remember(onItemClick) { ArrowTapAdapter(onItemClick) },
        contentFactory = {
            IconContent(
                arrowPosition,
                uiState,
                wallpaperArrowPosition,
                iconArrowPosition,
                onPreviewAction,
                onCustomizeAction,
                onArrowTap,
                selectedItem
            )
        }
    )
    val widgetModifier = Z0.p_2.a(
        Modifier,
        iconSelector,
        WidgetConstraint(uiState, density, wallpaperSelector, toolbarPx)
    )
    val widgetSelected = uiState.contentType == ContentType.Widget
    ThemeOptionItem(
        modifier = widgetModifier,
        density = 0f,
        selected = widgetSelected,
        labelResId = R.string.tab_widgets,
        imageResId = R.drawable.img_theme_widget_arrow,
        imageContentDescription = "theme_widget_arrow",
        longTapAction = WidgetTabClickAction(viewModel, toolbarPx),
        upPositionAction = null,
        contentFactory = {
            WidgetContent(
                uiState,
                onPreviewAction,
                onCustomizeAction
            )
        }
    )
}
