package dialog

/** Stand-in for the in-house upgrade library (see stubs/upgrade): what an UpgradeDialog tells its owner. */
interface UpgradeDialogListener {
    fun onReady()

    fun onShow(dialog: UpgradeDialog)

    fun onIgnore()

    fun onUpdateClick()

    fun onDismiss()
}
