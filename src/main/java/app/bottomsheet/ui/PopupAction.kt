package app.bottomsheet.ui

/** What happened to a permission tips sheet, as its analytics events name it. */
enum class PopupAction {
    Show,
    Close,
    Continue,
}
