/*
 * Holds the close icon as a composable lambda value that can be passed wherever content is
 * expected.
 */
package app.permission

import androidx.compose.runtime.Composable

internal object CloseButtonComposables {
    val closeIconContent: @Composable () -> Unit = { CloseIconComposable() }
}
