/*
 * Runs control-center pieces under a plain Application. The permission guide screen is built, laid
 * out and read through Compose semantics, and it is clicked through a semantics action. A confirm
 * dialog fragment is checked across activity recreation, the control-center Room schema against a
 * duplicate style key, and the tutorial player's lifecycle observer by calling it by hand. Compose
 * statics are reset before each activity is built, so that leftover main-dispatcher state does not
 * stop this test's composition.
 */
package fendedor.ios.widget.topwidgets

import android.app.Application
import android.content.Intent
import android.database.sqlite.SQLiteConstraintException
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dialog.ConfirmDialog
import fendedor.ios.widget.topwidgets.data.controlcenter.CCDatabase
import fendedor.ios.widget.topwidgets.ui.activity.permission.PermissionGuideActivity
import fendedor.ios.widget.topwidgets.ui.component.bottomsheet.TutorialLifecycleObserver
import fendedor.ios.widget.topwidgets.ui.component.bottomsheet.TutorialPlayerListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The other version's control-center pieces that run without a Hilt application: the
 * special-access guide that PermissionRequestBaseActivity opens over a settings screen, and the
 * control-center database, the tutorial player's lifecycle observer, and the detail screen's confirm dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ControlCenterTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds the guide for one type, drains the main looper so its first composition runs, then
     * measures and lays out every Compose root so the semantics tree matches a laid-out screen
     * before tests read it.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun guide(type: String): PermissionGuideActivity {
        // Reset first, since a dispatcher still marked as scheduled would leave this screen
        // uncomposed.
        resetComposeStatics()
        val intent = Intent(context, PermissionGuideActivity::class.java).putExtra("key_permission_guide_type", type)
        // The theme is set before setup creates the activity, so its views are inflated with
        // AppTheme.
        val activity = Robolectric.buildActivity(PermissionGuideActivity::class.java, intent)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Collects Compose roots anywhere under the decor view, depth first.
        fun roots(v: View): List<RootForTest> = (if (v is RootForTest) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        return activity
    }

    /** The guide shows the steps of its type, and "Got it" closes it with its task. */
    @Test
    fun guide_showsItsTypeAndClosesOnGotIt() {
        val activity = guide("dnd")
        val shown = texts(activity)
        // The shown texts go into the failure message, so a mismatch prints everything on screen.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.permission_guide_dnd_title)))
        assertFalse(activity.isFinishing)

        // The node holding the button label may not carry the click itself, so the loop climbs
        // parents until one has an OnClick action.
        var button: SemanticsNode? = nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.theme_explain_button) }
        }
        while (button != null && button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent
        // Invoking the semantics action runs the click handler without touch events; idling
        // afterwards lets the finish take effect.
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** A type without a guide closes the screen before it shows anything. */
    @Test
    fun guide_unknownTypeClosesAtOnce() {
        // The screen is already finishing when guide returns, and the empty text list shows
        // nothing was composed.
        val activity = guide("usage_access")
        assertTrue(activity.isFinishing)
        assertTrue(texts(activity).isEmpty())
    }

    /** The detail screen's confirm dialog comes back with its title and buttons when its activity is recreated. */
    @Test
    fun confirmDialog_comesBackWhenItsActivityIsRecreated() {
        resetComposeStatics()
        val intent = Intent(context, PermissionGuideActivity::class.java).putExtra("key_permission_guide_type", "dnd")
        val controller = Robolectric.buildActivity(PermissionGuideActivity::class.java, intent).setup()
        // Judging by the asserts below, the second string becomes the title, the third the
        // negative button and the fourth the positive one, and these flags leave the dialog
        // non-cancelable.
        ConfirmDialog(
            ConfirmDialog.Config(R.mipmap.ic_vip_dialog_warn, R.string.download_ing, R.string.wait_download, R.string.force_apply),
            false, false
        ).showDialog(controller.get().supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // Recreation destroys the activity; the fragment manager restores the dialog fragment
        // under the tag "ConfirmDialog" in the new one, and idling lets its dialog show again.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialog
        val dialog = fragment.dialog as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(fragment.isCancelable)
        assertEquals(activity.getString(R.string.download_ing), dialog.findViewById<TextView>(R.id.alertTitle)!!.text)
        assertEquals(activity.getString(R.string.wait_download), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        assertEquals(activity.getString(R.string.force_apply), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
    }

    /** The database creates the schema its open helper validates; a style's unique key is kept once. */
    @Test
    fun database_validatesItsSchemaAndKeepsEachStyleKeyOnce() {
        val db = Room.inMemoryDatabaseBuilder(context, CCDatabase::class.java).allowMainThreadQueries().build()
        // Opening the writable database makes Room create its schema and check it on open, so a
        // schema that does not match fails here.
        val sql = db.openHelper.writableDatabase
        // Every column except the bound key gets a fixed value, with category NULL, so the two
        // inserts differ in nothing.
        val insert = "INSERT INTO control_center (unique_key, name, author_id, authorName, authorAvatarUrl, create_time, " +
            "preview_path, preview_blur, download_url, category) VALUES (?, 'Glass', 1, 'a', '', '', '', '', '', NULL)"
        // The raw SQL skips any DAO conflict handling, so the table's own constraint rejects the
        // second "glass" row, and the count of 1 shows the failed insert added nothing.
        sql.execSQL(insert, arrayOf("glass"))
        assertThrows(SQLiteConstraintException::class.java) { sql.execSQL(insert, arrayOf("glass")) }
        sql.query("SELECT COUNT(*) FROM control_center").use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        db.close()
    }

    /**
     * On resume the tutorial loads the page before its index (never below the first) and plays only
     * from the second page on; a pause keeps the position for the next resume and stops the player.
     */
    @Test
    fun tutorial_resumesOnThePageBeforeItsIndexAndPausesKeepingThePosition() {
        val player = ExoPlayer.Builder(context).build()
        val pages = listOf("one", "two", "three").map { MediaItem.fromUri("asset:///tutorial_$it.mp4") }
        // As the asserts show, the index counts from 1: index 1 loads pages[0] and stays paused,
        // index 3 loads pages[2] and plays; played stays at -1 until a pause stores a position.
        val index = mutableStateOf(1)
        val played = mutableStateOf(-1L)
        val observer = TutorialLifecycleObserver(
            mutableStateOf(player), mutableStateOf(object : TutorialPlayerListener {}), mutableStateOf(pages), index, played
        )
        // A bare owner is enough because the observer is called directly here, not through
        // registry events.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }

        observer.onStateChanged(owner, Lifecycle.Event.ON_RESUME)
        assertEquals(pages[0], player.currentMediaItem)
        assertFalse(player.playWhenReady)

        observer.onStateChanged(owner, Lifecycle.Event.ON_PAUSE)
        // The saved position matches the player's, and the pause leaves the player idle.
        assertEquals(player.currentPosition, played.value)
        assertEquals(Player.STATE_IDLE, player.playbackState)

        index.value = 3
        observer.onStateChanged(owner, Lifecycle.Event.ON_RESUME)
        assertEquals(pages[2], player.currentMediaItem)
        assertTrue(player.playWhenReady)
        // The player is released by hand, as nothing else here owns it.
        player.release()
    }
}
