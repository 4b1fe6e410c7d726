/*
 * Converts each path string into a Uri and forwards it, one Uri per string; strings that already
 * carry a scheme pass through unchanged.
 */
package usecase

import android.net.Uri
import androidx.core.net.toUri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UriMappingFlow(private val upstream: Flow<String>) : Flow<Uri> {
    private class UriMapCollector(private val downstream: FlowCollector<Uri>) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            var uri = value.toUri()
            // путь без схемы считаем локальным файлом
            if (uri.scheme == null) uri = "file://${value}".toUri()
            downstream.emit(uri)
        }
    }

    /**
     * Cold: upstream runs again for each collection.
     */
    override suspend fun collect(collector: FlowCollector<Uri>) {
        upstream.collect(UriMapCollector(collector))
    }
}
