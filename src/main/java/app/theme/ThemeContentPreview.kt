/*
 * A parameterless composable that only renders ThemeListPreview.
 */
package app.theme

import androidx.compose.runtime.Composable

@Composable
fun ThemeContentPreview() {
    ThemeListPreview()
}
