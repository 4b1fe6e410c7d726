package app.widget2

/** Where a snackbar message is shown: as a short toast, or as an in-app notification card. */
enum class MessageDisplay {
    Toast,
    Notification,
}
