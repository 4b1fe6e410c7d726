package compose.pointer

import platform.ViewConfiguration
import unit.DensityScope

interface ComposeScope : DensityScope {
    /**
     * Runs the block with a MapViewModel receiver and returns its result.
     */
    suspend fun <R> runInScope(block: suspend MapViewModel.() -> R): R

    fun currentTimeNanos(): Long

    val viewConfiguration: ViewConfiguration
}
