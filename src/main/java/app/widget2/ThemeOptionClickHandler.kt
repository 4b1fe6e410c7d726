package app.widget2

/** Listener of the wheel picker sheet (WheelPickerFragment.viewModel): told when the panel closes. */
interface ThemeOptionClickHandler {
    fun onClose()
}
