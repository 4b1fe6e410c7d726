/*
 * Builds a FAQ screen with Compose. FaqScreen places FaqTopBar in the Scaffold's top slot and
 * FaqButtons in its body, and it can show load-state content in the bottom slot. FaqButtons stacks
 * three FaqItem rows, and each row forwards its tap to one of the caller's lambdas. These
 * functions do no navigation themselves and keep no screen state, so the caller's callbacks decide
 * what every tap does.
 */
package app.faq

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ad.banner.ui.LoadState
import ad.banner.ui.LoadStateContent
import app.ui.dimension.sdp
import components.TopBarHeight
import fendedor.ios.widget.topwidgets.R
import ui.theme.ColorPalette

@Composable
fun FaqButtons(
    modifier: Modifier,
    onWallpaperFAQClick: () -> Unit,
    onIconFAQClick: () -> Unit,
    onWidgetFAQClick: () -> Unit
): Unit {

    // The caller's modifier comes first in the chain, so the Scaffold padding passed in is applied
    // before the background and fill. The surface colour then covers only the area inside that
    // padding.
    Column(
        modifier = modifier
            .background(ColorPalette.surface)
            .fillMaxSize()
    ) {
        // The three rows appear in this fixed order: wallpaper, icon, widget. Each row forwards
        // its tap to its matching callback.
        FaqItem(itemText = R.string.faq_wallpaper, onItemClicked = { onWallpaperFAQClick() })

        FaqItem(itemText = R.string.faq_icon, onItemClicked = { onIconFAQClick() })

        FaqItem(itemText = R.string.faq_widget, onItemClicked = { onWidgetFAQClick() })

    }

}

@Composable
fun FaqItem(
    @StringRes itemText: Int, onItemClicked: () -> Unit
): Unit {

    // Because clickable comes before padding, the tap target is the whole padded full-width row
    // and not just the text.
    Row(
        modifier = Modifier
            .background(ColorPalette.surface)
            .clickable(onClick = onItemClicked)
            .fillMaxWidth()
            .padding(horizontal = 20.sdp, vertical = 20.sdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Giving the text weight(1f) lets it take all the width the arrow leaves, which pushes the
        // arrow to the row's end.
        Text(
            text = stringResource(id = itemText),
            modifier = Modifier.weight(1f),
            color = ColorPalette.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // The arrow reuses the item's string as its content description, so a screen reader
        // announces the same label as the text.
        Icon(
            painter = painterResource(R.drawable.ic_arrow),
            contentDescription = stringResource(id = itemText),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(24.sdp),
            tint = ColorPalette.tint
        )
    }
}

/**
    UI elements for Faq Screen
 **/
@Composable
fun FaqScreen(
    loadState: LoadState = LoadState.Init,
    loadingVisible: Boolean = false,
    showLoading: Boolean = false,
    onWallpaperFAQClick: () -> Unit,
    onIconFAQClick: () -> Unit,
    onWidgetFAQClick: () -> Unit,
    onNavigateUpClicked: () -> Unit
) {
    // The bottom bar appears only when loadingVisible is true and showLoading is false. With the
    // defaults (false, false), or with (true, true), the slot stays empty.
    Scaffold(
        topBar = {
            FaqTopBar(onNavigateUpClicked = { onNavigateUpClicked() })
        },
        bottomBar = {
            if (!showLoading && loadingVisible) {

                LoadStateContent(loadState)
            }
        }
    ) { paddingValues ->
        FaqButtons(
            modifier = Modifier.padding(paddingValues),
            onWallpaperFAQClick = onWallpaperFAQClick,
            onIconFAQClick = onIconFAQClick,
            onWidgetFAQClick = onWidgetFAQClick
        )
    }

}

@Composable
fun FaqTopBar(onNavigateUpClicked: () -> Unit) {
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    val statusBarHeight = remember { statusBarPadding.calculateTopPadding() }
    // statusBarsPadding comes before height and background. The row is therefore the status-bar
    // inset plus TopBarHeight tall, and the surface colour starts below the status bar.
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(TopBarHeight)
            .background(ColorPalette.surface),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(20.sdp))
        // The tap area is a 24.sdp box with an unbounded ripple of radius 24.sdp. The remembered
        // interaction source lasts across recompositions, and Role.Button tells accessibility
        // services that this is a button.
        Box(
            modifier = Modifier
                .size(24.sdp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 24.sdp),
                    role = Role.Button,
                    onClick = onNavigateUpClicked
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_back_arrow),
                contentDescription = "Back Arrow"
            )
        }
        // A 16.sdp gap separates the back arrow from the title. Together with the 20.sdp leading
        // spacer, it sets where the title begins.
        Spacer(modifier = Modifier.width(16.sdp))
        Text(
            text = stringResource(id = R.string.faq_title),
            color = ColorPalette.primary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
