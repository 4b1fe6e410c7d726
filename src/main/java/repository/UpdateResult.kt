/*
 * Outcome of a pin request: a failure with an optional cause, or a success.
 */
package repository

sealed class UpdateResult {
    data class Failure(val cause: Throwable?) : UpdateResult()
    data class Success(val isAdded: Boolean) : UpdateResult()
}
