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
import androidx.fragment.app.a_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import r3.f_2
import theme.MyApplicationTheme
import y0.s1_2

/**
 * Sheet behaviour is fixed per instance by these constructor flags, and subclasses supply only
 * content(). All public entry points catch and print exceptions instead of throwing.
 */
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

    override fun J() {
        try {
            super.J()
            // Only the view with this id is set to WRAP_CONTENT. The peak height update is posted
            // so that it runs after this call returns, not inside it.
            if (wrapHeight) {
                (B0 as BottomSheetDialog).run {
                    this.d().f<View>(2131362027)?.run {
                        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                Z?.run {
                    post(PeekHeightUpdater(this@ComposeBottomSheetFragment))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This cast assumes the superclass always builds a BottomSheetDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            h().E = this@ComposeBottomSheetFragment.skipCollapsed
            h().D = this@ComposeBottomSheetFragment.hideable
            setCancelable(this@ComposeBottomSheetFragment.cancelable)
            if (adjustResize) {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }

            // The listener is set last, after behaviour, cancelable and soft input mode are
            // configured.
            setOnShowListener(DialogShowListener(this@ComposeBottomSheetFragment))
        }
    }

    fun dismissSafely() {
        try {
            a0()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The tag is the class simple name, so two instances of one subclass share a tag.
     */
    fun showSafely(fragmentManager: FragmentManager) {
        try {
            val ft = a_2(fragmentManager)
            ft.g(this)
            ft.d(true)
            Z(fragmentManager, javaClass.simpleName)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // If the first attempt throws, a second transaction with the same tag is tried. A
            // failure there is only printed.
            try {
                val ft = a_2(fragmentManager)
                ft.e(0, this, javaClass.simpleName, 1)
                ft.d(true)
            } catch (ex1: Exception) {
                ex1.printStackTrace()
            }

        }
    }

    override fun onCancel(dialog: DialogInterface) {
        N6.d_2.a.a("onCancel")
    }

    override fun onDismiss(dialog: DialogInterface) {
        N6.d_2.a.a("onDismiss")
        // super runs so the fragment's own dismissal handling still happens. onCancel only logs.
        super.onDismiss(dialog)
    }

    override fun onShow(di: DialogInterface?) {
        N6.d_2.a.a("onShow")
    }

    override fun I(bundle: Bundle) {
        super.I(bundle)
        // This marker lets w() tell a restore apart from a first creation.
        bundle.putBoolean("kb_csism", true)
    }

    override fun w(savedInstanceState: Bundle?) {
        super.w(savedInstanceState)
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment $this to 0, 2131951849")
        }
        u0 = 0
        v0 = 2131951849
        // On a restore with dismissOnRestore set, the sheet removes itself instead of reappearing.
        if (dismissOnRestore && savedInstanceState?.getBoolean("kb_csism") == true) {
            dismissSafely()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(R()).apply {
            f0_2.b(this, f0_2.a(this))
            g0_2.b(this, g0_2.a(this))
            f_2.b(this, f_2.a(this))
            setViewCompositionStrategy(s1_2.a_2.a)
            // Both branches set the flag explicitly, so the window always matches this instance's
            // allowScreenshots value.
            if (!allowScreenshots) {
                B0?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                B0?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            setContent {
                MyApplicationTheme {
                    SheetSurfaceContent(this@ComposeBottomSheetFragment)
                }
            }
        }
    }

    // Composable content of the sheet, supplied by subclasses.
    abstract fun content(): Y.a_2
}
