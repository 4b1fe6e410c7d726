/*
 * Holds composable lambdas as vals on an object, so each one is created once when the object is
 * first used, and that same instance is shared by every caller. The first two take no receiver.
 * The tryOutButton ones need a RowScope receiver, so they can only be passed to a content slot
 * scoped to a Row.
 */
package app.addfriend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

public object PreviewComposables {
    val debugThemePreviewLambda: @Composable () -> Unit = {
        Text("Debug - ThemePreview")
    }

    /**
     * The null argument is the icon's content description.
     */
    val themePreviewLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Close, null)
    }

    val tryOutButtonLambda: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    val tryOutButtonLambda1: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    val tryOutButtonLambda2: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    val tryOutButtonLambda3: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }

    val tryOutButtonLambda4: @Composable RowScope.() -> Unit = {
        Text("Try out")
    }
}
