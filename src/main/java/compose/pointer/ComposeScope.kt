package compose.pointer

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density

interface ComposeScope : Density {
    /**
     * Runs the block with an AwaitPointerEventScope receiver and returns its result.
     */
    suspend fun <R> runInScope(block: suspend AwaitPointerEventScope.() -> R): R

    fun currentTimeNanos(): Long

    val viewConfiguration: ViewConfiguration
}
