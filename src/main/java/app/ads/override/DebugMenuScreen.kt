/*
 * Builds the debug menu page as a white TabbedSheet with a top bar showing the debug title and a
 * back button, and a body with one tappable row per DebugMenuItems entry. onBack goes to the top
 * bar, and onItemClicked goes down to the rows. Each row's click runs an ItemClickAction that
 * passes its DebugScreen back to the caller. No navigation state is kept here, so the caller
 * decides what a back press or row click does.
 */
package app.ads.override

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.debug.DebugScreen
import fendedor.ios.widget.topwidgets.R
import theme.AppColors
import app.widget2.TabbedSheet

@Composable
fun DebugMenuScreen(
    onBack: () -> Unit,
    onItemClicked: (DebugScreen) -> Unit
) {
    TabbedSheet(
        modifier = Modifier.background(Color.White),
        topBar = { DebugMenuScreenTopBar(onBack) },
        content = { paddingValues -> DebugMenuScreenContent(paddingValues, onItemClicked) }
    )
}

@Composable
private fun DebugMenuScreenTopBar(
    onBack: () -> Unit
) {
    // The status-bar insets are passed to TopAppBar so that its content is padded clear of the
    // status bar.
    val insets = WindowInsets.statusBars
    TopAppBar(
        title = DebugBarLambdas.titleContent,
        windowInsets = insets,
        navigationIcon = { DebugBackBarContent(onBack)() }
    )
}

@Composable
private fun DebugMenuScreenContent(
    paddingValues: PaddingValues,
    onItemClicked: (DebugScreen) -> Unit
) {
    // The background is applied before the padding, so it fills the whole box while the list is
    // inset by the sheet's paddingValues.
    Box(
        modifier = Modifier
            .background(AppColors.pageBackground)
            .padding(paddingValues)
    ) {
        // Clipping comes after the 10dp padding, so the stacked rows get rounded 16dp outer
        // corners as one card.
        Column(
            modifier = Modifier
                .padding(10.dp)
                .clip(RoundedCornerShape(16.dp))
        ) {
            DebugMenuItems.forEach { screen ->
                val onClick = remember(onItemClicked, screen) { ItemClickAction(onItemClicked, screen) }
                DebugMenuItem(screen.title, onClick)
            }
        }
    }
}

@Composable
fun DebugMenuItem(title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .background(Color.LightGray)
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 20.dp, end = 20.dp),
            text = title,
            color = Color.DarkGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Icon(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(24.dp),
            painter = painterResource(R.drawable.arrow_forward_24dp),
            contentDescription = ""
        )
    }
}

/**
 * The array order is the order in which the rows appear in the menu.
 */
internal val DebugMenuItems = arrayOf(
    DebugScreen.DeviceInfoScreen,
    DebugScreen.DebugOverrideConfigScreen,
    DebugScreen.DebugUIScreen
)
