package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import fendedor.ios.widget.topwidgets.R

/**
 * A two-button confirmation: the left button keeps things as they are, the right one goes ahead;
 * closing it any other way runs onClose.
 */
class ConfirmDialog(
    private val config: Config,
    private val cancelable: Boolean,
    private val cancelOnTouchOutside: Boolean
) : DialogFragment() {

    class Config(
        @DrawableRes val imgId: Int,
        @StringRes val titleId: Int,
        @StringRes val btnTxtId: Int,
        @StringRes val btn2TxtId: Int,
        @StringRes val contentId: Int = 0
    )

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
        isCancelable = cancelable
        val builder = AlertDialog.Builder(requireContext())
            .setIcon(config.imgId)
            .setTitle(config.titleId)
            .setNegativeButton(config.btnTxtId) { _, _ -> onLeftBtnClick() }
            .setPositiveButton(config.btn2TxtId) { _, _ -> onRightBtnClick() }
        if (config.contentId != 0) builder.setMessage(config.contentId)
        return builder.create().apply { setCanceledOnTouchOutside(cancelOnTouchOutside) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onClose()
    }
}

/** Tells the user that a download failed. */
object DownloadErrorDialog {
    fun show(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.download_failed)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
