/*
 * Shows a permission guide screen chosen by a type string passed in the launch intent.
 * Launcher.start puts the type in an extra, and onCreate reads it back to look up a
 * PermissionGuideItem. If no item matches, the activity closes. Otherwise it renders the guide in
 * AppTheme.
 */
package fendedor.ios.widget.topwidgets.ui.activity.controlcenter.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.solrelix.baselib.base.BaseActivity2

import theme.AppTheme

class PermissionGuideActivity : BaseActivity2() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    object Launcher {
        @JvmStatic
        fun start(context: Context, type: String?) {
            context.startActivity(Intent(context, PermissionGuideActivity::class.java).apply {
                // This key must match the one onCreate reads.
                putExtra("key_permission_guide_type", type)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // A missing extra becomes an empty string before lookup.
        val guideItem = PermissionGuideItem.obtain(intent?.getStringExtra("key_permission_guide_type") ?: "") ?: run {
            // No guide matches the requested type
            finishAndRemoveTask()
            return
        }

        setContent {
            AppTheme {
                PermissionGuideScreen(guideItem, this@PermissionGuideActivity)
            }
        }
    }

    /**
     * Any finish call, including one from the screen, also removes the task.
     */
    override fun finish() {
        finishAndRemoveTask()
    }
}
