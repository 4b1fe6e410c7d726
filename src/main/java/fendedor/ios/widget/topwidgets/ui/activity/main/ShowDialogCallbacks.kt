package fendedor.ios.widget.topwidgets.ui.activity.main

/**
 * The home prompts' close callbacks (each gets whether the prompt ended with a yes), as
 * DialogDisplay passes `{ activity.dismissDialogs(it) }` to the dialogs' adapters.
 */
typealias ShowDialogCallbackA = (Boolean) -> Unit

typealias ShowDialogCallbackB = (Boolean) -> Unit

typealias ShowDialogCallbackC = (Boolean) -> Unit

typealias ShowDialogCallbackF = (Boolean) -> Unit
