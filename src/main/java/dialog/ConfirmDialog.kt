/*
 * Shows a two-button AlertDialog whose icon, title, labels and optional message come from a
 * serializable Config kept in the fragment arguments, next to the two cancel flags. showDialog
 * stores the three callbacks and shows the fragment. onCreateDialog reads the arguments each time,
 * wires the left button as negative and the right as positive, and applies the outside-touch rule.
 * onCancel reports back presses and outside taps through onClose. DownloadErrorDialog shows a
 * one-button message that a download failed.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import fendedor.ios.widget.topwidgets.R
import java.io.Serializable

/**
 * A two-button confirmation: the left button keeps things as they are, the right one goes ahead;
 * closing it any other way runs onClose.
 */
class ConfirmDialog() : DialogFragment() {

    /** Keeps its settings in the arguments, so the fragment manager can recreate the dialog. */
    constructor(config: Config, cancelable: Boolean, cancelOnTouchOutside: Boolean) : this() {
        arguments = bundleOf("config" to config, "cancelable" to cancelable, "cancelOnTouchOutside" to cancelOnTouchOutside)
    }

    /**
     * These getters read the arguments on every access, so they throw for an instance made with
     * the no-argument constructor and never given arguments.
     */
    private val config get() = BundleCompat.getSerializable(requireArguments(), "config", Config::class.java)!!
    private val cancelable get() = requireArguments().getBoolean("cancelable")
    private val cancelOnTouchOutside get() = requireArguments().getBoolean("cancelOnTouchOutside")

    class Config(
        @DrawableRes val imgId: Int,
        @StringRes val titleId: Int,
        @StringRes val btnTxtId: Int,
        @StringRes val btn2TxtId: Int,
        @StringRes val contentId: Int = 0
    ) : Serializable

    private var onClose: () -> Unit = {}
    private var onLeftBtnClick: () -> Unit = {}
    private var onRightBtnClick: () -> Unit = {}

    fun showDialog(
        manager: FragmentManager,
        onClose: () -> Unit = {},
        onLeftBtnClick: () -> Unit = {},
        onRightBtnClick: () -> Unit = {}
    ) {
        this.onClose = onClose
        this.onLeftBtnClick = onLeftBtnClick
        this.onRightBtnClick = onRightBtnClick
        show(manager, "ConfirmDialog")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With cancelable false, back presses and outside taps do not close the dialog, so
        // onCancel and onClose never run.
        isCancelable = cancelable
        val builder = AlertDialog.Builder(requireContext())
            .setIcon(config.imgId)
            .setTitle(config.titleId)
            .setNegativeButton(config.btnTxtId) { _, _ -> onLeftBtnClick() }
            .setPositiveButton(config.btn2TxtId) { _, _ -> onRightBtnClick() }
        // A content id of 0, the Config default, means no message.
        if (config.contentId != 0) builder.setMessage(config.contentId)
        return builder.create().apply { setCanceledOnTouchOutside(cancelOnTouchOutside) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only cancellation reaches this method; the two buttons run their own callbacks instead.
        onClose()
    }
}

/** Tells the user that a download failed. */
object DownloadErrorDialog {
    fun show(activity: FragmentActivity) {
        // OK has no listener, so it only closes the dialog.
        AlertDialog.Builder(activity)
            .setMessage(R.string.download_failed)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
