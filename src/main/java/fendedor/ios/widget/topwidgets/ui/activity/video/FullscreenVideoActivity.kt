/*
 * Shows a media player full screen in a black frame with its control panel, titled from the
 * "title" intent extra. The player is handed over through the static sharedPlayer field, which the
 * caller must set before starting this activity. If it is null, the activity finishes at once. The
 * player is never created or released here: onDestroy only detaches it and clears the shared
 * reference. The control panel's fullscreen switch closes the activity.
 */
package fendedor.ios.widget.topwidgets.ui.activity.video

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.Player
import fendedor.ios.widget.topwidgets.ui.component.video.ControllerPlayerView
import com.solrelix.baselib.base.BaseActivity2

class FullscreenVideoActivity : BaseActivity2() {

    lateinit var playerView: ControllerPlayerView
    /**
     * Falls back to an empty title when the extra is absent.
     */
    private val videoTitle by lazy {
        this.intent.getStringExtra("title").orEmpty()
    }

    companion object {
        /**
         * Volatile makes a reference written on one thread visible to reads on other threads.
         */
        @Volatile
        var sharedPlayer: Player? = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The compat controller picks the API 30 or the older insets implementation itself.
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Hide status and navigation bars; a swipe shows them transiently
        insetsController.hide(3)
        insetsController.setSystemBarsBehavior(2)
        val layout = FrameLayout(this).apply {
            setBackgroundColor(android.graphics.Color.BLACK)
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        playerView = ControllerPlayerView(this)
        playerView.layoutParams = android.view.ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
        layout.addView(playerView)
        setContentView(layout)
        playerView.setControllerEnabled(true)
        playerView.controlPanel.show()
        // playerView is already assigned by this point, so onDestroy can still use the lateinit
        // field after this early finish.
        val player = sharedPlayer
        if (player == null) {
            finish()
            return
        }

        playerView.player = player
        playerView.playerView.setBackgroundColor(android.graphics.Color.BLACK)
        playerView.controlPanel.apply {
            setFullscreenMode(true)
            setTitle(videoTitle)
            setFullScreenSwitchCallback {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the recreated activity reads sharedPlayer again in
        // onCreate, so clearing it here would make that new instance finish immediately.
        if (!isChangingConfigurations) {
            sharedPlayer = null
        }
        // Only unbinds the view from the player; the player itself keeps running.
        playerView.player = null
    }
}
