/*
 * Declares one shared IllegalArgumentException object, so every throw reuses the same instance.
 */
package app.exception

object UserIDNotExistException : IllegalArgumentException()
