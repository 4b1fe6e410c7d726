/*
 * Draws one pager page for a theme. The page number is wrapped into a screenshot index, and two
 * Coil images are stacked in a Box. The first is the screenshot's blur image, cropped over a
 * half-transparent black background, and the second is its path image, fitted on top. Each request
 * prefixes screenshotBaseUrl() and is sized from imageConfig.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import themedto.ThemeLiteDto

class ThemePreviewPagerPage(
    private val pageSeed: Int,
    private val theme: ThemeLiteDto,
    private val context: Context,
    private val imageConfig: MutableState<Size>,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        Box {
            // The index runs from 0 until pageSeed. A pageSeed above the screenshot count makes
            // the lookups below throw, and a pageSeed of 0 makes floorMod throw.
            val index = PageIndexMapper(pageSeed = pageSeed).invoke(page)

            // The request is keyed on index and theme, so pages sharing an index reuse it, and a
            // later change to imageConfig alone does not rebuild it.
            val blurPicReq by remember(index, theme) {
                val screenshot = theme.screenshots[index]
                mutableStateOf(
                    ImageRequest.Builder(context)
                        .data(screenshotBaseUrl() + screenshot.blur)
                        .size(imageConfig.value)
                        .crossfade(true)
                        .build()
                )
            }

            AsyncImage(
                model = blurPicReq,
                contentDescription = "${theme.key}_screenshot_blur_$page",
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
                contentScale = ContentScale.Crop,
            )

            val picReq by remember(index, theme) {
                val screenshot = theme.screenshots[index]
                mutableStateOf(
                    ImageRequest.Builder(context)
                        .data(screenshotBaseUrl() + screenshot.path)
                        .size(imageConfig.value)
                        .crossfade(true)
                        .build()
                )
            }

            AsyncImage(
                model = picReq,
                contentDescription = "${theme.key}_screenshot_$page",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
