/*
 * Carries one message for the snackbar. By default it is a short success toast.
 */
package app.widget2

data class SnackBarInfo(
    override val title: String? = null,
    override val message: String,
    override val status: MessageSeverity = MessageSeverity.Success,
    override val type: MessageDisplay = MessageDisplay.Toast,
    override val duration: MessageDuration = MessageDuration.Short,
    val onDismissed: ((MessageResult) -> Unit)? = null,
    val notificationType: ItemCategory = ItemCategory.Theme,
) : SnackbarData {
    override val action: ItemCategory
        get() = notificationType

    /**
     * Reports Dismissed to onDismissed when a callback is set, and does nothing otherwise. The
     * action getter simply mirrors notificationType.
     */
    override fun dismiss() {
        onDismissed?.invoke(MessageResult.Dismissed)
    }
}
