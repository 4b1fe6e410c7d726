/*
 * Declares a composable that takes an Android Context parameter.
 */
package app.widget2

import android.content.Context
import androidx.compose.runtime.Composable

@Composable
fun ContextPreview(
    context: Context
) {

}
