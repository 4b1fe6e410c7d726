/*
 * Unchecked exception that carries only a message, for use-case failures.
 */
package app.widget.domain

class UseCaseException(msg: String) : RuntimeException(msg)
