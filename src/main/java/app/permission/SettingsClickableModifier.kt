/*
 * Makes an element open this app's own details page in system settings, throttled so a burst of
 * taps yields one Intent. Each tap builds an ACTION_APPLICATION_DETAILS_SETTINGS Intent with a
 * package: URI for context.packageName and hands it to onResult, which decides what to do with it.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.launch

fun Modifier.settingsClickableModifier(
    context: Context,
    onResult: (Intent) -> Unit
): Modifier = composed {
    // The flag lives in remember inside composed, so each modified element keeps its own throttle
    // state across recompositions.
    val coroutineScope = rememberCoroutineScope()
    val (clickable, setClickable) = remember {
        mutableStateOf(true)
    }

    clickable(
        enabled = true,
        onClick = {
            // Further clicks are ignored until the delay has re-enabled them
            if (!clickable) return@clickable
            setClickable(false)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            onResult(intent)
            coroutineScope.launch {
                // After 300 ms the flag is set back to true, and taps within that window hit the
                // early return above.
                throttleClickDelayCoroutine(300, setClickable)
            }
        }
    )
}
