package ad.banner.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The banner slot under the home's bottom bar: a banner-high placeholder while the banner loads or
 * once it loaded (the ad view draws over it), nothing before loading or after a failure.
 */
@Composable
fun LoadingContent(loadState: LoadState) {
    when (loadState) {
        LoadState.Loading, is LoadState.LoadSuccess -> Box(
            Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(MaterialTheme.colors.surface)
        )
        LoadState.Init, is LoadState.LoadFailed -> Unit
    }
}
