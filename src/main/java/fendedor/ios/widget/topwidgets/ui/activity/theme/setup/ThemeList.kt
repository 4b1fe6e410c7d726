/*
 * Draws the theme setup screen from a UiState snapshot that the caller passes in, and sends every
 * user action back through the callback parameters. Tab switching is the one action that goes
 * straight to the view model. The selected tab's rows are built lazily. Each row is marked locked
 * or unlocked by applying the matching filter, built from the current state, to that row's data,
 * and SetupRow then picks the row's single action button. The subscribe entry and the banner
 * depend only on flags read from state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import ad.banner.ui.LoadState
import ad.banner.ui.LoadStateContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.widget2.WidgetSnackbarHostState
import content.ContentType

/**
 * The theme setup list: top bar (back, theme name, FAQ), the subscribe entry ("get all" with the
 * pro tag) for non-VIP users, the Wallpaper / Icon / Widget tabs and the rows of the selected tab.
 * A row the user may use (unlocked by the match filters) shows the install button and goes to
 * onTryItemClicked, a locked row the reward-ad unlock button and goes to onInstallClicked. The banner shows only when the remote config enables it for non-VIP users.
 */
@Composable
fun ThemeList(
    viewModel: SyneNoViewModel,
    snackbarState: WidgetSnackbarHostState,
    state: SyneNoViewModel.UiState,
    adState: LoadState,
    onInstallClicked: (SetupItem) -> Unit,
    onTryItemClicked: (SetupItem) -> Unit,
    onFaqClicked: () -> Unit,
    onEditIconClicked: (Int) -> Unit,
    onBackClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
) {
    // statusBarsPadding keeps the top bar below the status bar, and fillMaxSize gives the weighted
    // list a bounded height to share out.
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            IconButton(onClick = onBackClicked) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // The weight lets the name take all spare width, which pushes the FAQ button to the
            // right edge.
            Text(text = state.themeName, modifier = Modifier.weight(1f))
            IconButton(onClick = onFaqClicked) {
                Icon(Icons.Filled.Info, contentDescription = null)
            }
        }
        // "Get all" is offered only to free users with the switch on and at least one item still
        // locked (counts only, as SyneNoScreenKt's version of the screen compares them).
        val allUnlocked = state.unlockItems.size ==
            state.wallpapers.size + state.iconList.filterIsInstance<SetupCell.IconCell>().size + state.widgetList.size
        // For example, 3 wallpapers, 4 icon cells (other cell kinds in iconList are not counted)
        // and 2 widgets make 9, so 9 unlocked items hide the button and 8 show it.
        if (!state.isVip && state.isSubscribeEnabled && !allUnlocked) {
            ProTagButton(onClick = onSubscribeClicked)
        }
        val tabs = listOf(ContentType.Wallpaper, ContentType.Icon, ContentType.Widget)
        // indexOf gives -1 for any type outside the three tabs, and coerceAtLeast(0) keeps the
        // index valid by highlighting Wallpaper, the same list the when below falls back to.
        TabRow(selectedTabIndex = tabs.indexOf(state.contentType).coerceAtLeast(0)) {
            tabs.forEach { type ->
                Tab(
                    selected = state.contentType == type,
                    onClick = { viewModel.selectContentType(type) },
                    text = { Text(type.name) }
                )
            }
        }
        LazyColumn(modifier = Modifier.weight(1f)) {
            when (state.contentType) {
                // index is the position in iconList counting every cell, so onEditIconClicked gets
                // that position and not the icon's rank among IconCells; non-icon cells draw
                // nothing.
                ContentType.Icon -> itemsIndexed(state.iconList) { index, cell ->
                    if (cell is SetupCell.IconCell) {
                        // One item serves both callbacks, so use and unlock report the same
                        // object.
                        val item = SetupItem.IconItem(cell.icon)
                        SetupRow(
                            name = cell.icon.displayName,
                            unlocked = SyneNoIconMatchFilter(state)(cell.icon),
                            onEdit = { onEditIconClicked(index) },
                            onUse = { onTryItemClicked(item) },
                            onUnlock = { onInstallClicked(item) }
                        )
                    }
                }

                // Widget rows pass no onEdit, so their names cannot be tapped.
                ContentType.Widget -> itemsIndexed(state.widgetList) { _, widget ->
                    val item = SetupItem.WidgetItem(widget)
                    SetupRow(
                        name = widget.name,
                        unlocked = SyneNoWidgetMatchFilter(state)(widget),
                        onEdit = null,
                        onUse = { onTryItemClicked(item) },
                        onUnlock = { onInstallClicked(item) }
                    )
                }

                else -> itemsIndexed(state.wallpapers) { _, wallpaper ->
                    val item = SetupItem.WallpaperItem(wallpaper)
                    // Every content type other than Icon and Widget lands here and shows the
                    // wallpapers.
                    SetupRow(
                        name = wallpaper.name,
                        unlocked = SyneNoWallpaperMatchFilter(state)(wallpaper),
                        onEdit = null,
                        onUse = { onTryItemClicked(item) },
                        onUnlock = { onInstallClicked(item) }
                    )
                }
            }
        }
        // Drawn after the weighted list, so the banner stays pinned at the bottom and the list
        // shrinks to make room for it.
        if (state.isBannerAdEnabled && !state.isVip) {
            LoadStateContent(adState)
        }
    }
}

/**
 * One row with the name on the left and exactly one action on the right. Only rows given an onEdit
 * make their name clickable.
 */
@Composable
private fun SetupRow(
    name: String,
    unlocked: Boolean,
    onEdit: (() -> Unit)?,
    onUse: () -> Unit,
    onUnlock: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(
            text = name,
            modifier = Modifier.weight(1f).let { if (onEdit != null) it.clickable(onClick = onEdit) else it }
        )
        if (unlocked) ActionButton(onClick = onUse) else UnlockAdButton(onClick = onUnlock)
    }
}
