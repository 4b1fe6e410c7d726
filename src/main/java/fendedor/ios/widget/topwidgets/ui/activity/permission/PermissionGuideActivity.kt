/*
 * Shows a permission guide chosen by a string type passed through the intent. start() puts the
 * type into the launch intent, and onCreate reads it back and looks up a matching config. When no
 * config matches, it closes the task without drawing anything. Every finish also removes the task.
 */
package fendedor.ios.widget.topwidgets.ui.activity.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.solrelix.baselib.base.BaseActivity2
import insets.setApplyInsets
import preview.PreviewContainer

class PermissionGuideActivity : BaseActivity2() {

    companion object {
        private const val KEY_PERMISSION_GUIDE_TYPE = "key_permission_guide_type"

        /**
         * A null type is still stored and is read back below as an empty string.
         */
        fun start(context: Context, type: String?) {
            val intent = Intent(context, PermissionGuideActivity::class.java)
            intent.putExtra(KEY_PERMISSION_GUIDE_TYPE, type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setApplyInsets(this)

        // 获取类型
        val type = intent?.getStringExtra(KEY_PERMISSION_GUIDE_TYPE) ?: ""
        // When no config exists for the type, the method returns before setContent, so no screen
        // is composed.
        val config = PermissionGuideConfig.forType(type) ?: run {
            finishAndRemoveTask()
            return
        }
        setContent {
            PreviewContainer {
                PermissionGuideScreen(config, this)
            }
        }
    }

    /**
     * Routes every finish, from the screen or from back navigation, through finishAndRemoveTask so
     * the whole task closes.
     */
    override fun finish() {
        // 清空任务
        finishAndRemoveTask()
    }

}
