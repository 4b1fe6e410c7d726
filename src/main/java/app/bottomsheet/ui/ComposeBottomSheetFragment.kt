/*
 * Bottom sheet dialog fragment that hosts Compose content from subclasses, with constructor flags
 * applied at set points in the lifecycle. onCreateDialog configures the behavior, cancelability,
 * soft-input mode and show listener. onCreate sets the dialog theme and may dismiss a restored
 * instance. onCreateView builds a ComposeView tied to this fragment's owners. onStart forces
 * wrap-content height and posts a peek-height update. A "kb_csism" flag written in
 * onSaveInstanceState marks restored instances, and showSafely and dismissSafely tolerate state
 * loss and swallow exceptions.
 */
package app.bottomsheet.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import theme.AppTheme as MyApplicationTheme
import fendedor.ios.widget.topwidgets.R

@Suppress("unused")
abstract class ComposeBottomSheetFragment(
    val skipCollapsed: Boolean = false,
    val hideable: Boolean = true,
    val cancelable: Boolean = true,
    val fitToContents: Boolean = true,
    val wrapHeight: Boolean = true,
    val dismissOnRestore: Boolean = true,
    val adjustResize: Boolean = false,
    val expanded: Boolean = false,
    val allowScreenshots: Boolean = true
) : BottomSheetDialogFragment(), DialogInterface.OnShowListener {
    val visibleState = mutableStateOf(false)

    /**
     * Runs after super.onStart has shown the dialog, so the sheet view exists; any exception,
     * including a failed dialog cast, is printed and ignored.
     */
    override fun onStart() {
        try {
            super.onStart()
            if (wrapHeight) {
                (dialog as BottomSheetDialog).run {
                    // Lets the Material sheet container size to its content instead of its default
                    // height.
                    this.findViewById<View>(R.id.design_bottom_sheet)?.run {
                        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                view?.run {
                    // Queued on the view rather than run now, so it runs after onStart returns.
                    post(PeekHeightUpdater(this@ComposeBottomSheetFragment))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.skipCollapsed = this@ComposeBottomSheetFragment.skipCollapsed
            behavior.isHideable = this@ComposeBottomSheetFragment.hideable
            // Set on the fragment too, so DialogFragment, which applies its own flag to the
            // dialog, keeps the same value.
            setCancelable(this@ComposeBottomSheetFragment.cancelable)
            this@ComposeBottomSheetFragment.isCancelable = this@ComposeBottomSheetFragment.cancelable
            if (adjustResize) {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }

            setOnShowListener(DialogShowListener(this@ComposeBottomSheetFragment))
        }
    }

    fun dismissSafely() {
        try {
            dismissAllowingStateLoss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun showSafely(fragmentManager: FragmentManager) {
        try {
            val ft = fragmentManager.beginTransaction()
            // Removing first lets this instance be shown again if it is still attached; show then
            // commits a normal transaction, which can throw after state is saved, and the fallback
            // adds the fragment with state loss allowed.
            ft.remove(this)
            ft.commitAllowingStateLoss()
            show(fragmentManager, javaClass.simpleName)
        } catch (ex: Exception) {
            ex.printStackTrace()
            try {
                val ft = fragmentManager.beginTransaction()
                ft.add(this, javaClass.simpleName)
                ft.commitAllowingStateLoss()
            } catch (ex1: Exception) {
                ex1.printStackTrace()
            }

        }
    }

    override fun onCancel(dialog: DialogInterface) {
        Log.d("ComposeBottomSheet", "onCancel")
    }

    override fun onDismiss(dialog: DialogInterface) {
        Log.d("ComposeBottomSheet", "onDismiss")
        super.onDismiss(dialog)
    }

    override fun onShow(di: DialogInterface?) {
        Log.d("ComposeBottomSheet", "onShow")
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Marker read in onCreate to tell a restored instance from a new one.
        bundle.putBoolean("kb_csism", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment $this to 0, 2131951849")
        }
        // Must precede dialog creation for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.ComposeBottomSheetDialogTheme)
        // savedInstanceState is null on first creation, so only a restored sheet is dismissed.
        if (dismissOnRestore && savedInstanceState?.getBoolean("kb_csism") == true) {
            dismissSafely()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Owners are set by hand because the view sits in the dialog window, where Compose
            // cannot find them by walking up from the activity.
            setViewTreeLifecycleOwner(viewLifecycleOwner)
            setViewTreeViewModelStoreOwner(this@ComposeBottomSheetFragment)
            setViewTreeSavedStateRegistryOwner(this@ComposeBottomSheetFragment)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            if (!allowScreenshots) {
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            setContent {
                MyApplicationTheme {
                    SheetSurfaceContent(this@ComposeBottomSheetFragment)
                }
            }
        }
    }

    // Composable content of the sheet, supplied by subclasses.
    abstract fun content(): @Composable () -> Unit
}
