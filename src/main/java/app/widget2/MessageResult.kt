package app.widget2

/** How a shown snackbar ended: dismissed (timed out or swiped), or its action was tapped. */
enum class MessageResult {
    Dismissed,
    ActionPerformed,
}
