/*
 * Builds a Material TopAppBar. The back arrow always calls onNavigateUpClicked, while the optional
 * action button comes before any caller-supplied actions in the same row. raised gives 4 dp of
 * elevation; otherwise the bar is flat.
 */
package app.widget2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Top bar with a back button, a title, an optional action button and trailing actions: the
 * composable that [ScreenComponents.TopBarWithNavigation] holds in recovered composer form, with
 * the same parameters (an [iconRes] of 0 shows the default action icon).
 */
@Composable
fun TopBarWithNavigation(
    showAction: Boolean = false,
    title: String,
    iconRes: Int = 0,
    backgroundColor: Color = Color.White,
    onActionClicked: (() -> Unit)? = null,
    raised: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    onNavigateUpClicked: () -> Unit,
) {
    // The "topBar" test tag lets UI tests find the bar.
    TopAppBar(
        title = { Text(text = title) },
        modifier = Modifier.testTag("topBar"),
        navigationIcon = {
            IconButton(onClick = onNavigateUpClicked) {
                // The description is the literal string "back", not a string resource.
                Icon(Icons.Filled.ArrowBack, contentDescription = "back")
            }
        },
        actions = {
            if (showAction && onActionClicked != null) {
                // The button needs both conditions: with showAction true but a null handler, no
                // action button is shown at all.
                IconButton(onClick = onActionClicked) {
                    // A nonzero iconRes is loaded through painterResource, so it must name a
                    // drawable resource.
                    if (iconRes != 0) {
                        Icon(painterResource(iconRes), contentDescription = null)
                    } else {
                        // With iconRes 0 the action shows the Share icon. Both action icons have
                        // no content description.
                        Icon(Icons.Filled.Share, contentDescription = null)
                    }
                }
            }
            actions()
        },
        backgroundColor = backgroundColor,
        elevation = if (raised) 4.dp else 0.dp,
    )
}
