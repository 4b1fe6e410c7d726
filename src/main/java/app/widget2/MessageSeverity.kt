package app.widget2

/** How a snackbar message reads: a success (tick icon), a warning, or a running task (spinner). */
enum class MessageSeverity {
    Success,
    Warn,
    Loading,
}
