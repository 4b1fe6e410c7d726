/*
 * Draws the theme preview screen in Compose through two entry points that share one private body.
 * ThemePreviewUiStateHolder takes a ready UiState, makes the main button request a download by the
 * theme's key, and lays a snackbar host over the body. ThemePreviewScreen collects the view
 * model's state itself and, on a tap, picks editing or downloading from the current download
 * state. The body draws the top bar, the screenshot pager, the author, the progress bar and the
 * action button, and it changes only when a new UiState arrives.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.widget2.WidgetSnackbarHost
import app.widget2.WidgetSnackbarHostState
import coil.size.Size
import endpoint.ThemeEndpoints
import fendedor.ios.widget.topwidgets.R
import themedto.ThemeAuthorDto
import themedto.ThemeLiteDto

/** Screenshots of a theme are served beside its package, by the theme server. */
internal fun screenshotBaseUrl(): String = ThemeEndpoints.baseUrl()

/**
 * The theme preview as the activity shows it: [uiState] drawn by [ThemePreviewBody], the download
 * button asks [onDownloadTheme] for the theme's key, and messages appear in [snackbarHostState].
 */
@Composable
internal fun ThemePreviewUiStateHolder(
    uiState: ThemePreviewViewModel.UiState,
    snackbarHostState: WidgetSnackbarHostState,
    onDownloadTheme: (String) -> Unit,
    onClickBack: () -> Unit,
    onClickTurnOnFeature: () -> Unit,
    onShowWarningToast: () -> Unit,
) {
    // The snackbar host is the Box's second child, so it is drawn above the preview body.
    Box(modifier = Modifier.fillMaxSize()) {
        // Here the button always asks for a download by theme.key, whatever the download state is;
        // the edit route exists only in ThemePreviewScreen.
        ThemePreviewBody(
            uiState = uiState,
            onClickBack = onClickBack,
            onClickTurnOnFeature = onClickTurnOnFeature,
            onAction = { theme -> onDownloadTheme(theme.key) },
        )
        WidgetSnackbarHost(snackbarHostState)
    }
}

/**
 * The theme preview read from [viewModel] (ThemePreviewContent): a downloaded theme opens its setup
 * through [onEditTheme], any other goes to [onThemeItemClicked], which downloads it.
 */
@Composable
internal fun ThemePreviewScreen(
    viewModel: ThemePreviewViewModel,
    snackbarManager: WidgetSnackbarHostState,
    onClickBack: () -> Unit,
    onClickTurnOnFeature: () -> Unit,
    onShowWarningToast: () -> Unit,
    onLaunchThemeNotice: () -> Unit,
    onThemeItemClicked: (ThemeLiteDto) -> Unit,
    onEditTheme: (Long) -> Unit,
    onBlockTheme: (ThemeAuthorDto, String) -> Unit,
) {
    // collectAsState recomposes on each new state, so the onAction lambda below is rebuilt with
    // the latest downloadState.
    val uiState by viewModel.state.collectAsState()
    // On a tap, DownloadSuccess hands its themeId to onEditTheme, and any other state goes to
    // onThemeItemClicked; the body disables the button while Downloading, so that state does not
    // reach this branch from a tap.
    ThemePreviewBody(
        uiState = uiState,
        onClickBack = onClickBack,
        onClickTurnOnFeature = onClickTurnOnFeature,
        onAction = { theme ->
            val downloadState = uiState.downloadState
            if (downloadState is DownloadState.DownloadSuccess) onEditTheme(downloadState.themeId)
            else onThemeItemClicked(theme)
        },
    )
}

/**
 * Back button and theme name on top, the theme's screenshots in an endless pager (starting at
 * [ThemePreviewViewModel.UiState.wallpaperIndex]), the author, and the download button that shows
 * the download's progress. An empty screen shows only the bar.
 */
@Composable
private fun ThemePreviewBody(
    uiState: ThemePreviewViewModel.UiState,
    onClickBack: () -> Unit,
    onClickTurnOnFeature: () -> Unit,
    onAction: (ThemeLiteDto) -> Unit,
) {
    // The context is read here in composition and handed to every pager page.
    val context = LocalContext.current
    // theme may be null; the title then shows an empty string, and the pager, author, progress bar
    // and button are all skipped.
    val theme = uiState.theme
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClickBack, modifier = Modifier.testTag("back")) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back", tint = Color.White)
            }
            // weight(1f) gives the name all the width left over, which keeps the back and info
            // buttons at the two edges.
            Text(
                text = theme?.name ?: "",
                color = Color.White,
                fontSize = 18.sp,
                modifier = Modifier.weight(1f)
            )
            IconButton(onClick = onClickTurnOnFeature) {
                Icon(Icons.Filled.Info, contentDescription = "faq", tint = Color.White)
            }
        }
        // This Box takes all the height the bar and the bottom part leave free, so the author and
        // button stay at the bottom even when no pager is drawn.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The non-empty check keeps pageSeed at 1 or more, so coerceIn(0, pageSeed - 1) has a
            // valid range; an empty list would make it coerceIn(0, -1), which throws.
            if (theme != null && theme.screenshots.isNotEmpty()) {
                val pageSeed = theme.screenshots.size
                // The start page is 16383 plus the clamped index: with 3 screenshots and
                // wallpaperIndex 7, the index is clamped to 2 and the pager opens on page 16385.
                val pagerState = rememberPagerState(
                    initialPage = 16383 + uiState.wallpaperIndex.coerceIn(0, pageSeed - 1),
                    pageCount = MaxPageCountProvider()
                )
                // remember keeps a single Size state across recompositions, and every page built
                // below shares it.
                val imageConfig = remember { mutableStateOf(Size.ORIGINAL) }
                // The page content is built once per pair of screenshot count and theme and
                // rebuilt when either changes; the pager calls it with its own scope and the page
                // index.
                val page = remember(pageSeed, theme) {
                    ThemePreviewPagerPage(pageSeed, theme, context, imageConfig)
                }
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
                    page(this, index)
                }
            }
        }
        if (theme != null) {
            Text(
                text = theme.author.name,
                color = Color.White.copy(alpha = 0.7f),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
            )
            // The progress is divided by 100 before it reaches the indicator, so a progress of 45
            // fills 0.45 of the bar.
            val downloadState = uiState.downloadState
            if (downloadState is DownloadState.Downloading) {
                LinearProgressIndicator(
                    progress = downloadState.progress / 100f,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
                )
            }
            // The button is disabled while Downloading, so a second tap cannot start another
            // download before the first one ends.
            Button(
                onClick = { onAction(theme) },
                enabled = downloadState !is DownloadState.Downloading,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White, contentColor = Color.Black),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp)
                    .height(56.dp)
                    .testTag("themeAction")
            ) {
                // The label follows the same download state: downloading while in progress, apply
                // after success, and download for any other state, null included.
                Text(
                    text = when (downloadState) {
                        is DownloadState.Downloading -> stringResource(R.string.download_ing)
                        is DownloadState.DownloadSuccess -> stringResource(R.string.apply)
                        else -> stringResource(R.string.theme_preview_download)
                    },
                    fontSize = 18.sp
                )
            }
        }
    }
}
