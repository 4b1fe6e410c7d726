package app.widget2

interface ToastData {
    fun dismiss()
    /**
     * Nullable, so a toast may carry no action.
     */
    val action: ItemCategory?
    val duration: MessageDuration
    val message: String
    val status: MessageSeverity
    val title: String?
    val type: MessageDisplay
}

/** The snackbar host's name for a shown message (WidgetSnackbarHostState, WidgetSnackbarHost). */
typealias SnackbarData = ToastData
