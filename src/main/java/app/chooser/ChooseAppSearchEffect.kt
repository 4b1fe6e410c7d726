/*
 * Filters a list of theme icons by a search query and passes the result to a callback, waiting out
 * a 200 ms debounce first, as a flow launched in the receiver scope.
 */
package app.chooser

import logging.AppLogger

import androidx.compose.runtime.snapshotFlow
import app.syneno.ThemeIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

fun CoroutineScope.ChooseAppSearchEffect(
    query: String,
    items: List<ThemeIcon>,
    onResult: (List<ThemeIcon>) -> Unit
) {
    snapshotFlow { query }
        .debounce(200)
        .map { q ->
            if (q.isEmpty()) items
            else items.filter {
                it.displayName.contains(q, ignoreCase = true)
            }
        }
        .onEach { result ->
            AppLogger.log("aaaa: ${result.size}")
            onResult(result)
        }
        .launchIn(this)
}
