package app.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp

internal object ButtonComposables {

    /**
     * The RowScope receiver matches the content slot of row-based buttons such as Material Button,
     * so this lambda can be passed there directly.
     */
    val button: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.cancel),
            modifier = Modifier
                .fillMaxWidth()
                .padding(scaledDp(4)),
            fontSize = scaledSp(18),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

    val blackRippleButton: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.ok),
            modifier = Modifier
                .fillMaxWidth()
                .padding(scaledDp(4)),
            fontSize = scaledSp(18),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

}
