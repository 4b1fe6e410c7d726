/*
 * Runs a theme query for the view model. The query is fetched through ThemeFetchBlock on IO, each
 * result goes to ThemeFetchResult, and failures go to ThemeFetchError.
 */
package app.theme

import app.data.ThemeFetchBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ThemeQueryAction(val viewModel: ThemeViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        val target = viewModel
        val repository = target.repository
        // Each call starts a new collection in the view model's scope.
        flow(ThemeFetchBlock(repository, query))
            .flowOn(Dispatchers.IO)
            .onEach(ThemeFetchResult())
            .catch(ThemeFetchError())
            .flowOn(Dispatchers.IO)
            .launchIn(target.scope)
    }
}
