/*
 * Runs FullscreenVideoActivity under Robolectric with a plain Application, handing it a player
 * through the static sharedPlayer field before launch. Each test builds an ExoPlayer and applies
 * the app theme before setup. It drives the activity through its lifecycle and releases the player
 * at the end.
 */
package fendedor.ios.widget.topwidgets

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import fendedor.ios.widget.topwidgets.ui.activity.video.FullscreenVideoActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The other-version screens that run without Hilt (FullscreenVideoActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreensTest {

    /**
     * Walks the view tree depth-first and collects every TextView, so labels can be found by their
     * text without view ids.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The fullscreen player plays the shared player under the video's title, its switch closes the screen and
     * closing drops the shared player; with no shared player the screen closes at once.
     */
    @Test
    fun fullscreenVideoPlaysTheSharedPlayerAndClosesWithoutOne() {
        val app = RuntimeEnvironment.getApplication()
        val player = ExoPlayer.Builder(app).build()
        FullscreenVideoActivity.sharedPlayer = player
        val intent = Intent(app, FullscreenVideoActivity::class.java).putExtra("title", "Clock widget")
        val controller = Robolectric.buildActivity(FullscreenVideoActivity::class.java, intent)
        // The theme is set on the activity before it is created, so its layout inflates with the
        // app's styles.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        assertSame(player, activity.playerView.player)
        val views = texts(activity.window.decorView)
        assertTrue(views.any { it.text == "Clock widget" && it.isShown })
        // Finds the exit switch by its label and clicks it; the screen should then be finishing.
        views.first { it.text == "Exit fullscreen" }.performClick()
        assertTrue(activity.isFinishing)
        // Running the rest of the lifecycle is what drops the shared player, so the null check
        // comes after destroy.
        controller.pause().stop().destroy()
        assertNull(FullscreenVideoActivity.sharedPlayer)
        player.release()

        // Built with no intent extras while sharedPlayer is null after the destroy above, so setup
        // should leave it finishing at once.
        val empty = Robolectric.buildActivity(FullscreenVideoActivity::class.java)
        empty.get().setTheme(R.style.AppTheme)
        assertTrue(empty.setup().get().isFinishing)
    }

    /** Turning the device recreates the fullscreen player, which goes on with the shared player. */
    @Test
    fun fullscreenVideoKeepsTheSharedPlayerWhenTheDeviceTurns() {
        val app = RuntimeEnvironment.getApplication()
        val player = ExoPlayer.Builder(app).build()
        FullscreenVideoActivity.sharedPlayer = player
        val controller = Robolectric.buildActivity(FullscreenVideoActivity::class.java, Intent(app, FullscreenVideoActivity::class.java))
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        // recreate() destroys and rebuilds the activity as a configuration change does; the static
        // player survives and is attached to the new view.
        val turned = controller.recreate().get()
        assertTrue(!turned.isFinishing)
        assertSame(player, turned.playerView.player)
        controller.pause().stop().destroy()
        player.release()
    }
}
