/*
 * Turns each list of excluded author ids from the upstream flow into one flat list of theme
 * previews, reading the current sections from the data source at that moment.
 */
package app.theme.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import themedto.ThemeLiteDto

class PreviewThemesFlow(
    private val upstream: Flow<List<Any?>>,
    private val previewSource: ThemeDataSource,
) : Flow<List<ThemeLiteDto>> {

    // Flattens all sections and drops items whose author id is in the emitted list
    override suspend fun collect(collector: FlowCollector<List<ThemeLiteDto>>) {
        // Output is produced only on upstream emissions; a change to the sections alone emits
        // nothing until the next id list arrives.
        upstream.collect { authorIds ->
            val allPreviews =
                previewSource.themes.value.fold(emptyList<ThemeLiteDto>()) { acc, section ->
                    acc.plus(section.themes)
                }
            val filtered = allPreviews
                .filterNot { authorIds.contains(it.author.id) }

            collector.emit(filtered)
        }
    }
}
