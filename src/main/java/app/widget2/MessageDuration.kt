package app.widget2

/** How long a snackbar message stays: short, long, or until it is dismissed. */
enum class MessageDuration {
    Short,
    Long,
    Indefinite,
}
