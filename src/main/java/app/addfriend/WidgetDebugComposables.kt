/*
 * Holds fixed composable lambdas for a widget debug screen: a title, a close icon and a button
 * label. Each is created once, with the object.
 */
package app.addfriend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

object WidgetDebugComposables {

    val titleLambda: @Composable () -> Unit = { Text(text = "Debug - Widgets") }

    /**
     * A null contentDescription leaves the icon without a label for accessibility services.
     */
    val contentLambda: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }

    /**
     * The RowScope receiver lets this be passed as a Button's content.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = { Text(text = "Try out") }
}
