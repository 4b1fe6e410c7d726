/*
 * Builds the page content for an endless theme image pager. Each page is mapped to an image index
 * by offsetting from startPage and startIndex and then wrapping by the image count. An image
 * request and an overlay flag are remembered per index. The image is drawn over a logo
 * placeholder. An ImageLoadListener sets the flag that shows a bottom gradient strip.
 * PageIndexMapper repeats the same page-to-index formula and must stay in step with it.
 */
package app.theme

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.config.ImageServer
import app.ui.dimension.scaledDp
import app.model.ThemeItem
import app.state.ThemeState
import app.util.wrapIndex
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import fendedor.ios.widget.topwidgets.R

/**
 * Page content for the endless theme image pager: the pager page is mapped onto the
 * image list, the image is drawn over the brand logo, and a bottom gradient is shown
 * while the image listener reports it.
 */
fun themePageContent(
    startPage: Int,
    startIndex: Int,
    state: ThemeState.Loaded,
    context: Context,
    imageSize: Size,
    onImageClick: (ThemeItem, Int) -> Unit,
): @Composable PagerScope.(page: Int) -> Unit = { page ->
    val index = wrapIndex(page - startPage + startIndex, state.theme.images.size)
    val request = remember(index) {
        // The request is keyed on index, so it is rebuilt only when the page maps to another
        // image. getOrNull keeps an index outside the list from throwing.
        ImageRequest.Builder(context)
            .data(ImageServer.baseUrl() + state.theme.images.getOrNull(index)?.path)
            .size(imageSize)
            .build()
    }
    val showOverlay = remember(index) { mutableStateOf(false) }
    Box(
        modifier = Modifier.aspectRatio(0.4622093f, true),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Box draws children in order, so the logo sits underneath and stays visible until the
        // image covers it.
        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.drawable.ic_widgets_brand_logo),
                contentDescription = "widgets_brand_logo",
            )
            // The listener is remembered on the per-index flag, so it is replaced whenever the
            // page moves to a new image.
            AsyncImage(
                model = request,
                contentDescription = "theme_image$index",
                modifier = Modifier.clickable(onClick = ThemeImageClick(onImageClick, state, index)),
                onState = remember(showOverlay) { ImageLoadListener(showOverlay) },
                contentScale = ContentScale.Crop,
            )
        }
        // The flag starts false for every new index, so the gradient appears only after the
        // listener sets it.
        if (showOverlay.value) {
            // A strip 30 scaled dp tall that fades from transparent to 60% black. The outer
            // BottomCenter alignment places it at the bottom.
            Box(
                Modifier
                    .height(scaledDp(30))
                    .fillMaxWidth(1.0f)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f))
                        )
                    )
            )
        }
    }
}

/** Maps a pager page onto an index of the theme's image list. */
class PageIndexMapper(
    val startPage: Int,
    val startIndex: Int,
    val state: ThemeState.Loaded,
) : (Int) -> Int {
    /**
     * For example, page 1003 with startPage 1000 and startIndex 2 gives 5 before wrapping by the
     * list size.
     */
    override fun invoke(page: Int): Int =
        wrapIndex(page - startPage + startIndex, state.theme.images.size)
}
