/*
 * Severity levels that Logger maps onto Log.d, Log.i, Log.w and Log.e.
 */
package message

enum class LogLevel { Debug, Info, Warn, Error }
