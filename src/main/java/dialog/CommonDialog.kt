/*
 * Builds a platform AlertDialog from the resource ids in Config and sends each button to the
 * callback that showDialog stored. The callbacks start as no-ops, so they must be set through
 * showDialog before the dialog is created.
 */
package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A confirm dialog of an icon, a title, an optional message and a confirm and a cancel button
 * (resource ids in [Config]).
 */
class CommonDialog(
    private val config: Config? = null,
    private val cancelable: Boolean = true,
    private val showClose: Boolean = true,
) : DialogFragment() {

    class Config(val icon: Int, val title: Int, val message: Int, val confirm: Int, val cancel: Int) {
        constructor(icon: Int, title: Int, confirm: Int, cancel: Int) : this(icon, title, 0, confirm, cancel)
    }

    private var onConfirm: () -> Unit = {}
    private var onCancel: () -> Unit = {}
    private var onDismiss: () -> Unit = {}

    fun showDialog(
        fragmentManager: FragmentManager,
        onConfirm: () -> Unit = {},
        onCancel: () -> Unit = {},
        onDismiss: () -> Unit = {},
    ) {
        this.onConfirm = onConfirm
        this.onCancel = onCancel
        this.onDismiss = onDismiss
        show(fragmentManager, "CommonDialog")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = cancelable
        // Without a config there is nothing to show, so it returns the base dialog and dismisses
        // the fragment at once, state loss allowed.
        val config = config ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        val builder = AlertDialog.Builder(requireContext())
            .setIcon(config.icon)
            .setTitle(config.title)
            .setPositiveButton(config.confirm) { _, _ -> onConfirm() }
            .setNegativeButton(config.cancel) { _, _ -> onCancel() }
        // A message id of 0, which the four-argument Config constructor passes, leaves the dialog
        // without a message.
        if (config.message != 0) builder.setMessage(config.message)
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after every close, button clicks included, so onDismiss follows onConfirm or
        // onCancel.
        onDismiss()
    }
}
