/*
 * Builds ShortCutTransparentActivity under Robolectric, then reads its Compose semantics tree to
 * check the hand image, the "Add to Home screen" text and a single show log. It then clicks OK and
 * checks that the activity finishes.
 */
package fendedor.ios.widget.topwidgets

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import fendedor.ios.widget.topwidgets.ui.activity.ShortCutTransparentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The transparent hint screens drawn over the system settings (ShortCutTransparentActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransparentScreensTest {

    @After
    fun tearDown() = resetComposeStatics()

    /** The shortcut hint logs its showing once, points the hand at its row once laid out, and OK closes it. */
    @Test
    fun shortcutHintShowsHandAndClosesOnOk() {
        val controller = Robolectric.buildActivity(ShortCutTransparentActivity::class.java)
        // The theme is set on the not-yet-created activity because it must be in place before
        // setup() runs onCreate.
        controller.get().setTheme(R.style.TransparentActivityTheme)
        val activity = controller.setup().get()
        // Running the main looper's queued work lets layout finish before the semantics tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = nodes(activity.window.decorView)
        val described = nodes.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(described.toString(), "ic_hand" in described)
        assertTrue(texts(activity).toString(), "Add to Home screen" in texts(activity))
        // The check wants exactly one entry, so a second logging of the show event fails it.
        assertEquals(1, ShadowLog.getLogs().count { it.msg == "shortcuts_settings_show" })

        var ok: SemanticsNode? = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "OK" } }
        // The "OK" text node may not be clickable itself, so this climbs through its parents to
        // the first one with OnClick. If none has it, ok ends null and the next line throws.
        while (ok != null && ok.config.getOrNull(SemanticsActions.OnClick) == null) ok = ok.parent
        ok!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling again lets work posted by the click run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
