/*
 * Outcomes of a widget update: success, timeout or failure.
 */
package app.widget.domain

sealed interface UpdateResult {
    data object Success : UpdateResult
    data object Timeout : UpdateResult
    data object Failure : UpdateResult
}
