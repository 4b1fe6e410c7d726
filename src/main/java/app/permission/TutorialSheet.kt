/*
 * Shows a tutorial whose page number the caller owns. This composable only reads the page, and the
 * button hands each step to PageAdvanceAction together with the page, the kind, both callbacks, a
 * coroutine scope and visibleState. Effects keyed on the player and the page load the matching
 * video into the caller's player. The player is stopped, never released, when it changes or the
 * sheet leaves.
 */
package app.permission

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.ui.dimension.adaptiveDp
import fendedor.ios.widget.topwidgets.R
import java.io.File

/**
 * The tutorial of a theme kind. Page 0 names the kind; pages 1 to tutorialCount each play the
 * kind's video "<kind>_tutorialN", which LoadingViewModel copies into files/tutorial, in the
 * caller's [player]. The button steps to the next page and, on the last one, closes the sheet.
 */
@Composable
fun BottomSheet(
    appWidgetType: ThemeCategory,
    page: Int,
    onPageChange: (Int) -> Unit,
    onDismiss: () -> Unit,
    player: ExoPlayer?,
) {
    val context = LocalContext.current
    // This scope lasts across recompositions and is cancelled when the sheet leaves composition;
    // it is only passed to PageAdvanceAction.
    val scope = rememberCoroutineScope()
    // True for 100 ms after each page step, so a double tap does not skip a page.
    val visibleState = remember { mutableStateOf(false) }

    // The effect relaunches on every page or player change. Page 0 and a null player load nothing.
    LaunchedEffect(player, page) {
        if (player != null && page > 0) {
            // The file name is the lowercase kind name plus the page, with no extension; WALLPAPER
            // on page 2 reads files/tutorial/wallpaper_tutorial2.
            val video = File(File(context.filesDir, "tutorial"), "${appWidgetType.name.lowercase()}_tutorial$page")
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(video)))
            // setMediaItem replaces the previous page's video, and prepare must run before play
            // for the new item to load.
            player.prepare()
            player.play()
        }
    }
    DisposableEffect(player) {
        onDispose { player?.stop() }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = adaptiveDp(20), vertical = adaptiveDp(16)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The when has no else branch, so adding a ThemeCategory fails to compile until it is
        // given a title string.
        Text(
            text = stringResource(
                when (appWidgetType) {
                    ThemeCategory.WIDGETS -> R.string.faq_widget
                    ThemeCategory.WALLPAPER -> R.string.faq_wallpaper
                    ThemeCategory.ICON -> R.string.faq_icon
                }
            ),
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
        )
        // This is the same test as the effect's, so the video view appears only when a video was
        // loaded.
        if (player != null && page > 0) {
            // factory builds the PlayerView once, and update reattaches the current player on each
            // recomposition; the 9:16 ratio gives a portrait frame.
            AndroidView(
                factory = { PlayerView(it) },
                update = { it.player = player },
                modifier = Modifier
                    .padding(top = adaptiveDp(16))
                    .fillMaxWidth()
                    .aspectRatio(9f / 16f)
            )
        }
        Button(
            onClick = PageAdvanceAction(page, appWidgetType, onDismiss, onPageChange, scope, visibleState),
            enabled = !visibleState.value,
            modifier = Modifier
                .padding(top = adaptiveDp(24))
                .fillMaxWidth()
        ) {
            // The label switches on the last page. A kind with tutorialCount 0 is already on its
            // last page at page 0, so it shows theme_explain_button at once; a page above the
            // count shows "next".
            Text(text = stringResource(if (page == appWidgetType.tutorialCount) R.string.theme_explain_button else R.string.next))
        }
    }
}
